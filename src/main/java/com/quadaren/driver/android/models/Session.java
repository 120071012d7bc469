/*
 * Carries login input, either email and password or an Oauth object, plus the session token read
 * from a server reply. toApiParams picks one of the two credential sets and then adds device
 * parameters.
 */
package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Session extends Model {
    public String email;
    public String password;
    public String sessionToken;
    public Oauth oauth;

    public Session() {
    }

    public Session(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public Session(Oauth oauth) {
        this.oauth = oauth;
    }

    public Session(JSONObject jsonObject) {
        super(jsonObject);

        try {
            this.sessionToken = jsonObject.getString("session_token");
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public Map<String, String> toApiParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();

        // Without Oauth, credentials go under "session[email]" and "session[password]". With
        // Oauth, those keys are absent.
        if (oauth == null) {
            params.put("session[email]", email);
            params.put("session[password]", password);
        } else {
            params.putAll(oauth.toApiParams(context));
        }

        // Device parameters are added last, so any key they share with the credentials replaces
        // the credential value.
        params.putAll(deviceParams(context));

        return params;
    }
}
