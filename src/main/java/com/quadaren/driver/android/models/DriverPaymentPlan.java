/*
 * Builds a payment plan from a server JSON object. It copies "_id" into the id inherited from
 * Model, then copies the three title strings and pay_dialog_html, each only when its key is
 * present and non-null. Any exception is reported to Crashlytics and the partly filled object is
 * kept.
 */
package com.quadaren.driver.android.models;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

public class DriverPaymentPlan extends Model {

    private static String TAG = "DriverPaymentPlan";
    public String plan_tittle;
    public String plan_tittle_2;
    public String plan_tittle_3;
    public String pay_dialog_html;

    public DriverPaymentPlan(JSONObject object) {
        super(object);
        // Parse all needed fields
        try {
            // "_id" has no isNull guard. If it is missing, getString throws and none of the fields
            // below are set.
            this.id = object.getString("_id");
            Log.d(TAG, "zz ******************** DriverPaymentPlan=" + object);

            if (!object.isNull("plan_tittle"))
                this.plan_tittle = object.getString("plan_tittle");
            if (!object.isNull("plan_tittle_2"))
                this.plan_tittle_2 = object.getString("plan_tittle_2");
            if (!object.isNull("plan_tittle_3"))
                this.plan_tittle_3 = object.getString("plan_tittle_3");
            if (!object.isNull("pay_dialog_html"))
                this.pay_dialog_html = object.getString("pay_dialog_html");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
