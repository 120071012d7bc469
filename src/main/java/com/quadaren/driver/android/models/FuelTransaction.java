/*
 * Builds a fuel transaction from a server JSON object, reading each key only if present, and
 * exposes its fields through getters and setters. The base constructor runs first and fills the
 * inherited id from "_id"; this class then fills its own id field, which hides the inherited one,
 * so getId returns the local copy.
 */
package com.quadaren.driver.android.models;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class FuelTransaction extends Model {

    private static final String TAG = FuelTransaction.class.getSimpleName();

    /**
     * Hides Model.id; both are set from "_id" by the JSON constructor, but setId changes only this
     * one.
     */
    String id;
    String created_at;
    String message;
    String fuel_station_id;
    int fuel_type;
    Money amount, amount_charged;

    // Empty constructor is required for Parceler library
    FuelTransaction() {
    }

    public FuelTransaction(JSONObject raw) {
        super(raw);
        // Any parse error is logged and swallowed; fields read before it keep their values and the
        // rest stay at defaults, e.g. fuel_type stays 0.
        try {
            Log.d(TAG, "zz ******************** FuelTransaction="+raw);
            if(raw.has("_id"))
                this.id = raw.getString("_id");
            if(raw.has("created_at"))
                this.created_at = raw.getString("created_at");
            if(raw.has("message"))
                this.message = raw.getString("message");
            if(raw.has("fuel_station_id"))
                this.fuel_station_id = raw.getString("fuel_station_id");
            if(raw.has("fuel_type"))
                this.fuel_type = raw.getInt("fuel_type");
            // A JSON null amount is skipped, leaving the field null rather than an empty Money.
            if(raw.has("amount") && !raw.isNull("amount"))
                this.amount = new Money(raw.getJSONObject("amount"));
            if(raw.has("amount_charged") && !raw.isNull("amount_charged"))
                this.amount_charged = new Money(raw.getJSONObject("amount_charged"));
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    /**
     * Returns this class's id, not the inherited one.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFuel_station_id() {
        return fuel_station_id;
    }

    public void setFuel_station_id(String fuel_station_id) {
        this.fuel_station_id = fuel_station_id;
    }

    public int getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(int fuel_type) {
        this.fuel_type = fuel_type;
    }

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Money getAmount_charged() {
        return amount_charged;
    }

    public void setAmount_charged(Money amount_charged) {
        this.amount_charged = amount_charged;
    }
}
