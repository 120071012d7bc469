/*
 * OAuth credential of a provider, token and optional uid that turns itself into form parameters
 * for API requests.
 */
package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Oauth extends Model {

    String token;
    String provider;
    String uid;

    public Oauth() {
    }

    /**
     * uid stays null here, so toApiParams will leave out oauth[uid].
     */
    public Oauth(String token, String provider) {
        this.token = token;
        this.provider = provider;
    }

    public Oauth(JSONObject jsonObject) {
        super(jsonObject);
        // getString throws on a missing key; the catch keeps the fields set so far, e.g. without
        // "uid", token and provider are kept and uid stays null.
        try {
            this.token = jsonObject.getString("oauth_token");
            this.provider = jsonObject.getString("provider");
            this.uid = jsonObject.getString("uid");
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public Map<String, String> toApiParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("oauth[provider]", provider);
        params.put("oauth[oauth_token]", token);
        if (uid != null) {
            params.put("oauth[uid]", uid);
        }
        return params;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
