/*
 * Holds a vehicle type's name from JSON, and is parcelable through TaxiType$$Parcelable. A failure
 * while reading is logged to Crashlytics and leaves name null.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * A vehicle type of a city; the id is Model's, from _id.
 */
@Parcel
public class TaxiType extends Model {
    String name;

    /**
     * TaxiType$$Parcelable.read uses this constructor before it fills name and id.
     */
    public TaxiType() {
    }

    public TaxiType(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("name"))
                this.name = raw.getString("name");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    /**
     * Sets the inherited id field, which the parcel wrapper also writes and reads.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
