/*
 * Parses a plan and balance payload into display text, HTML fragments, plan ids and a list of
 * DriverPaymentPlan objects. The constructor reads each key in a fixed order inside one try block.
 * The first missing or mistyped key stops parsing and leaves every later field at its default.
 */
package com.quadaren.driver.android.models;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmartPlusInfo extends Model {

    public double current_balance;
    public String info_html_view;
    public boolean show_upgrade_button;
    public String plans_text;
    /**
     * The list starts empty, so it is non-null even when parsing fails early.
     */
    public ArrayList<DriverPaymentPlan> driverPaymentPlans = new ArrayList<DriverPaymentPlan>();
    public String message;
    public String center_html;
    public String header_html;
    public int view;
    public String second_plan_html;
    public String second_driver_payment_plan_id;
    public String checkout_text;
    public String checkout_button_text;
    public String current_driver_payment_plan_id;
    /**
     * This is boxed, so it stays null when parsing fails before "error" is read, while the
     * primitive fields fall back to 0 or false.
     */
    public Boolean error;
    private static final String TAG = "SmartPlusInfo";

    public SmartPlusInfo(JSONObject jsonObject) {
        super(jsonObject);

        try {
            Log.d(TAG, "zz ******************** SmartPlusInfo="+jsonObject);
            this.view = jsonObject.getInt("view");
            this.current_balance = jsonObject.getDouble("current_balance");
            this.info_html_view = jsonObject.getString("info_html_view");
            this.show_upgrade_button = jsonObject.getBoolean("show_upgrade_button");
            this.plans_text = jsonObject.getString("plans_text");
            // The plans value is taken as text and parsed again as an array.
            JSONArray smartPlusInfoJsonArray = new JSONArray(jsonObject.getString("driver_payment_plans"));


            for (int i = 0; i < smartPlusInfoJsonArray.length(); i++) {
                // Each entry must be a JSON object. Any other entry raises ClassCastException,
                // which the catch also logs, and the list keeps only the plans added so far.
                JSONObject smartPlusInfoJson = (JSONObject) smartPlusInfoJsonArray.get(i);
                DriverPaymentPlan driverPaymentPlan = new DriverPaymentPlan(smartPlusInfoJson);
                driverPaymentPlans.add(driverPaymentPlan);
            }
            this.message = jsonObject.getString("message");
            this.error = jsonObject.getBoolean("error");
            this.center_html = jsonObject.getString("center_html");
            this.header_html = jsonObject.getString("header_html");

            this.second_plan_html = jsonObject.getString("second_plan_html");
            this.checkout_text = jsonObject.getString("checkout_text");
            this.checkout_button_text = jsonObject.getString("checkout_button_text");
            this.current_driver_payment_plan_id = jsonObject.getString("current_driver_payment_plan_id");
            this.second_driver_payment_plan_id = jsonObject.getString("second_driver_payment_plan_id");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
