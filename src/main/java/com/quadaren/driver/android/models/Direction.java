package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * ETA from directions/eta_here, and the eta_info bean of a Firebase booking. Both values are
 * display text, e.g. "2 km" and "14 min".
 */
@Parcel
public class Direction extends Model {
    public String distance;
    public String duration;

    public Direction() {
    }

    public Direction(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("distance"))
                this.distance = raw.getString("distance");
            if (raw.has("duration"))
                this.duration = raw.getString("duration");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
