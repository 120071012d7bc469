/*
 * Holds a voucher enterprise dependency's name. It is built either from a JSON object, where only
 * "name" is read, or empty through the no-argument constructor that the Parceler wrapper fills in.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class voucher_enterprise_dependency extends Model {

    private static String TAG = voucher_enterprise_dependency.class.getSimpleName();

    public String name;

    public voucher_enterprise_dependency(JSONObject object) {
        try {
            name = object.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public voucher_enterprise_dependency() {

    }

}
