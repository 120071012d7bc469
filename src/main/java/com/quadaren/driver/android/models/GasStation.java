/*
 * Holds a gas station's title and its created_at text as strings taken from JSON. An absent key
 * leaves its field null, and a failure is logged to Crashlytics, which leaves the later fields
 * unset.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

public class GasStation extends Model {
    String title;
    String created_at;

    public GasStation(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("title"))
                this.title = raw.getString("title");
            if (raw.has("created_at"))
                this.created_at = raw.getString("created_at");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }
}
