/*
 * Holds one account transaction (Money amounts, description, type and creation time), either
 * filled from JSON or left empty for the parcel wrapper.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class DriverAccountTransaction extends Model {

    public Money amount, driver_balance_after_transaction, extra_cost;
    public String description, created_at;
    public String TAG = "DriverAccountTransaction";
    public String type;


    public DriverAccountTransaction() {

    }




    public DriverAccountTransaction(JSONObject json) {
        super(json);
        try {
            if (json.has("description"))
                this.description = json.getString("description");

            if (json.has("type"))
                this.type = json.getString("type");

            // Each Money field needs its key present and non-null. A non-object value makes
            // getJSONObject throw, which skips the rest of the keys and logs the exception.
            if (json.has("amount") && !json.isNull("amount"))
                this.amount = new Money(json.getJSONObject("amount"));

            if (json.has("extra_cost") && !json.isNull("extra_cost"))
                this.extra_cost = new Money(json.getJSONObject("extra_cost"));

            if (json.has("driver_balance_after_transaction") && !json.isNull("driver_balance_after_transaction"))
                this.driver_balance_after_transaction = new Money(json.getJSONObject("driver_balance_after_transaction"));

            // isNull is also true for a missing key, so this single check skips both absent and
            // null dates.
            if(!json.isNull("created_at"))
                this.created_at = json.getString("created_at");


        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

}
