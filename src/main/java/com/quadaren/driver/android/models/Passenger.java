/*
 * Holds a rider's contact details and rating, plus voucher objects that the JSON constructor does
 * not set, so they stay null on that path.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Passenger extends Model {
    private static String TAG = "Passenger";
    public String email;
    public String name;
    public String mobile_phone;
    public Double rating;
    public voucher_enterprise voucher_enterprise;
    public int dialing_country_code;
    public String password_mask;
    public String security_code;
    public voucher_enterprise_dependency voucher_enterprise_dependency;

    public Passenger(){}

    public Passenger(JSONObject jsonObject) {
        super(jsonObject);
        // Keys are read in order, and a missing or mistyped key skips the rest. If "name" is
        // absent, name, password_mask, security_code and rating all stay unset, and the error is
        // logged, not thrown.
        try {
            this.dialing_country_code = jsonObject.getInt("dialing_country_code");
            this.email = jsonObject.getString("email");
            this.mobile_phone = jsonObject.getString("mobile_phone");
            this.name = jsonObject.getString("name");
            this.password_mask = jsonObject.getString("password_mask");
            this.security_code = jsonObject.getString("security_code");
            this.rating = jsonObject.getDouble("rating");

        } catch (JSONException e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

}
