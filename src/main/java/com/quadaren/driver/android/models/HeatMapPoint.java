/*
 * Holds a map point's latitude, longitude and time; the JSON constructor fills only the inherited
 * id.
 */
package com.quadaren.driver.android.models;

import org.json.JSONObject;

public class HeatMapPoint extends Model {

    public double lat;
    public double lon;
    public long created_at;

    public HeatMapPoint() {
    }


    public HeatMapPoint(JSONObject data) {
        super(data);
    }

}
