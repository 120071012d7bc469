/*
 * Turns a sensor batch into a flat JSON object whose values are all strings, built with Gson.
 */
package com.quadaren.driver.android.sensor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public class SensorUtils {

    private static Gson gson = new GsonBuilder().create();

    public static String SamplesBatchToJson(SensorSamplesBatch batch) {
        HashMap<String, String> hash = new HashMap();
        // String concatenation turns values into text, such as "n_samples":"42", and turns null
        // timestamps from an empty batch into "null". Gson leaves out null map entries by default,
        // so an empty batch has no compressed or deltas keys.
        hash.put("first_ts", "" + batch.getFirstUnixTs());
        hash.put("last_ts", "" + batch.getLastUnixTs());
        hash.put("n_samples", "" + batch.getNumberOfSamples());
        hash.put("is_overflowed", "" + batch.isOverflowed());
        hash.put("compressed", batch.getCompressedBase64());
        hash.put("deltas", batch.getDeltasBase64());

        return gson.toJson(hash);
    }

}
