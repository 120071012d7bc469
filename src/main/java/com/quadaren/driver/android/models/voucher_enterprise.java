/*
 * Holds a name read from JSON, with Parcel support through voucher_enterprise$$Parcelable.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class voucher_enterprise extends Model {
    private static String TAG = "voucher_enterprise";
    public String name;

    /**
     * Runs Model's no-argument constructor, not Model(JSONObject); a missing name is logged and
     * name stays null.
     */
    public voucher_enterprise(JSONObject object) {
        try {
            this.name = object.getString("name");

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }
    public voucher_enterprise() {
        super();
    }
}
