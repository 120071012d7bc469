/*
 * Holds a driver's account data, filled from a JSON object, from constructor arguments, or field
 * by field. toApiParams flattens it into form-style request parameters. The nested Taxi and Oauth
 * objects add their own parameters, and deviceParams(context) is added last. The Driver parcel
 * wrapper reads and writes the public and protected fields directly.
 */
package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * The parcel wrapper creates instances with the no-argument constructor and then assigns fields
 * directly, so that constructor and the field access it relies on must stay.
 */
@Parcel
    public class Driver extends Model {
    public String name;
    public String email;
    public String password;
    public String mobile_phone;
    public String daviplata_account_number;
    public String identification;
    public String photo_url;
    public String dialing_country_code;
    public Taxi taxi;
    public String driver_rating;
    /**
     * Raw photo bytes travel through the parcel but are never added to the API parameters.
     */
    public byte[] photo;
    public String city_id;
    public String referral_consecutive;
    public String consecutive;
    public String secret_word;


    /**
     * Returns the id declared in this class, not the one in Model.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This field hides Model's id. getId, setId and the JSON constructor all use this one, while
     * the parcel wrapper writes both copies.
     */
    public String id;

    public Driver() {
    }

    public String getConsecutive() {
        return consecutive;
    }

    public void setConsecutive(String consecutive) {
        this.consecutive = consecutive;
    }

    /**
     * Unlike the seven-argument constructor, this one also sets referral_consecutive and photo.
     * Any field not passed stays null.
     */
    public Driver(String identification, String name, String email, String password, String mobile_phone, String referral_consecutive, String city_id, Taxi taxi, byte[] photo) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.mobile_phone = mobile_phone;
        this.referral_consecutive = referral_consecutive;
        this.taxi = taxi;
        this.city_id = city_id;
        this.identification = identification;
        this.photo = photo;
    }

    public Driver(String identification, String name, String email, String password, String mobile_phone, String city_id, Taxi taxi) {
        this.name = name;
        this.email = email;
        this.password = password;
        this.mobile_phone = mobile_phone;
        this.city_id = city_id;
        this.identification = identification;
        this.taxi = taxi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getDaviplata_account_number() {
        return daviplata_account_number;
    }

    public void setDaviplata_account_number(String daviplata_account_number) {
        this.daviplata_account_number = daviplata_account_number;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getDriver_rating() {
        return driver_rating;
    }

    public void setDriver_rating(String driver_rating) {
        this.driver_rating = driver_rating;
    }

    public String getOld_password() {
        return old_password;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getPassword_mask() {
        return password_mask;
    }

    public void setPassword_mask(String password_mask) {
        this.password_mask = password_mask;
    }

    protected String old_password;
    protected String new_password;
    protected String password_mask;

    public Oauth getOauth() {
        return oauth;
    }

    public void setOauth(Oauth oauth) {
        this.oauth = oauth;
    }

    protected Oauth oauth;

    /**
     * Copies only the keys that are present. "driver_id" is checked after "id", so it wins when
     * both exist: {"id":"a","driver_id":"b"} leaves id as "b". Any exception stops the remaining
     * keys, leaving them at their defaults, and is logged to Crashlytics instead of being thrown.
     */
    public Driver(JSONObject json) {
        super(json);
        try {
            if (json.has("id"))
                this.id = json.getString("id");
            if (json.has("consecutive"))
                this.consecutive = json.getString("consecutive");
            if (json.has("driver_id"))
                this.id = json.getString("driver_id");
            if (json.has("name"))
                this.name = json.getString("name");
            if (json.has("email"))
                this.email = json.getString("email");
            if (json.has("mobile_phone"))
                this.mobile_phone = json.getString("mobile_phone");
            if (json.has("daviplata_account_number"))
                this.daviplata_account_number = json.getString("daviplata_account_number");
            if (json.has("driver_rating"))
                this.driver_rating = json.getString("driver_rating");
            if (json.has("photo_url"))
                this.photo_url = json.getString("photo_url");
            if (json.has("secret_word"))
                this.secret_word = json.getString("secret_word");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public Map<String, String> toApiParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("driver[name]", this.name);
        params.put("driver[email]", this.email);
        params.put("driver[mobile_phone]", this.mobile_phone);
        if (this.old_password != null && this.old_password.length() > 0) {
            params.put("driver[old_password]", this.old_password);
        }
        if (this.new_password != null && this.new_password.length() > 0) {
            params.put("driver[new_password]", this.new_password);
        }
        // putAll overwrites earlier keys with the same name, so the oauth, taxi and finally device
        // parameters take precedence over anything put before them.
        if (this.oauth != null) {
            params.putAll(oauth.toApiParams(context));
        }
        if (daviplata_account_number != null) {
            params.put("driver[daviplata_account_number]", daviplata_account_number);
        }
        if (identification != null) {
            params.put("driver[identification]", identification);
        }
        if (referral_consecutive != null) {
            params.put("driver[referral_consecutive]", referral_consecutive);
        }
        if (password != null) {
            params.put("driver[password]", password);
        }
        if (identification != null) {
            params.put("driver[identification]", identification);
        }
        if (city_id != null) {
            params.put("driver[city_id]", city_id);
        }
        if (secret_word != null) {
            params.put("driver[secret_word]", secret_word);
        }
        if (taxi != null) {
            params.putAll(taxi.toApiParams(context));
        }
        params.putAll(deviceParams(context));

        return params;
    }
}
