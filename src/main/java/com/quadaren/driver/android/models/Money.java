/*
 * Amount in integer cents with a currency symbol, built from JSON or left empty.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Money extends Model {

    public int cents;
    public String symbol;

    /**
     * Calls the no-argument base constructor, so the inherited id is not read from "_id"; missing
     * keys leave cents 0 and symbol null.
     */
    public Money(JSONObject rawData) {
        try {
            if (rawData.has("cents"))
                 this.cents = rawData.getInt("cents");
            if (rawData.has("symbol"))
                this.symbol = rawData.getString("symbol");
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public Money() {
    }

    public int getCents() {
        return cents;
    }

    public void setCents(int cents) {
        this.cents = cents;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }


}
