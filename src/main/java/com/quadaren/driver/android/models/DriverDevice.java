package com.quadaren.driver.android.models;

import org.json.JSONObject;

/**
 * Built by name from driver_devices replies (logout); only the id is kept.
 */
public class DriverDevice extends Model {

    public DriverDevice(JSONObject raw) {
        super(raw);
    }
}
