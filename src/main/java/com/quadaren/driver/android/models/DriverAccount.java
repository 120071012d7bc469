/*
 * Holds a driver's account summary (balance, pending bookings, flags and transaction history),
 * either built from a JSON object or left empty for the parcel wrapper.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class DriverAccount extends Model {
    /**
     * Starts as an empty list so the JSON constructor can append to it directly. The parcel reader
     * replaces it, with null if null was written.
     */
    public List<DriverAccountTransaction> driverAccountTransactionList = new ArrayList<>();
    public Money current_balance;
    public int pending_bookings;
    public Boolean stx_plus_available;
    public String name, _id;
    public Boolean send_to_daviplata_btn, send_to_taxicard_btn;

    /**
     * Copies keys in order. An exception, such as a value of the wrong type, stops the rest and is
     * logged, so later fields keep their defaults (0 bookings, null flags).
     */
    public DriverAccount(JSONObject json) {
        super(json);
        try {
            if (json.has("_id"))
                this._id = json.getString("_id");

            // optJSONObject returns null for a missing or non-object value, so only an object
            // builds a Money.
            if (json.has("current_balance") && json.optJSONObject("current_balance") != null)
                this.current_balance = new Money(json.optJSONObject("current_balance"));
            if (json.has("pending_bookings") && json.has("pending_bookings"))
                this.pending_bookings = json.getInt("pending_bookings");

            if (json.has("name") && json.has("name"))
                this.name = json.getString("name");

            if (json.has("stx_plus_available") && json.has("stx_plus_available"))
                this.stx_plus_available = json.getBoolean("stx_plus_available");

            if (json.has("send_to_taxicard_btn") && json.has("send_to_taxicard_btn"))
                this.send_to_taxicard_btn = json.getBoolean("send_to_taxicard_btn");

            if (json.has("send_to_daviplata_btn") && json.has("send_to_daviplata_btn"))
                this.send_to_daviplata_btn = json.getBoolean("send_to_daviplata_btn");


            // Each array element becomes a transaction appended in order. A failing element stops
            // the loop but keeps the transactions already added.
            if (json.has("transactions") && json.has("transactions")) {

                JSONArray jsonArray = json.getJSONArray("transactions");
                for (int i = 0; i < jsonArray.length(); i++) {
                    this.driverAccountTransactionList.add(new DriverAccountTransaction(jsonArray.getJSONObject(i)));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

    public DriverAccount() {
    }
}
