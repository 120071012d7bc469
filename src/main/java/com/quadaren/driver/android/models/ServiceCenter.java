/*
 * Holds a service center's name, address and origin_city as strings from JSON. Each key is read
 * only when present. An exception is printed and logged to Crashlytics, and any field not yet
 * reached stays null.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

public class ServiceCenter extends Model {
    String name;
    String address;
    String origin_city;

    public ServiceCenter(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("name"))
                this.name = raw.getString("name");
            if (raw.has("address"))
                this.address = raw.getString("address");
            if (raw.has("origin_city"))
                this.origin_city = raw.getString("origin_city");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getOrigin_city() {
        return origin_city;
    }
}
