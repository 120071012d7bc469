/*
 * Keeps the driver's session state in the private preferences file named by PREFS: the session
 * token, the push token, the profile JSON, and strings copied from the check-in reply. create
 * wraps the login request and stores the token from the returned Session before the caller hears
 * of it; isLoggedIn then only tests whether that token exists. checkIn sends device parameters by
 * PATCH to "checkin". On success it stores the driver's fields and passes a Booking, or null, to
 * the caller with the raw JSON. A 422 reply removes the token. getProfile caches the parsed Driver
 * in memory, and check-in replaces that cache.
 */
package com.quadaren.driver.android.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Session;

import org.json.JSONObject;

public class SessionManager extends Manager<Session> {
    private static SessionManager instance;
    /**
     * Every getter and setter here reads or writes this one file, and deleteAllPreferences empties
     * it.
     */
    private static final String PREFS = "stx.driver";
    /**
     * In-memory Driver filled on first use by getProfile and replaced by setProfile during
     * check-in.
     */
    private Driver profile;
    private static final String TAG = "SessionManager";
    private static final String SESSION_TOKEN = "token";
    /**
     * Written only by a successful check-in whose reply has a non-null driver_id.
     */
    private static final String DRIVER_ID = "DRIVER_ID";
    private static final String PUSH_TOKEN = "push_token";
    private static final String PROFILE = "profile";
    private static final String PROFILE_NAME = "profile_name";
    private static final String RATING = "rating";
    private static final String AUTO = "auto_assign";
    private static final String RAPPI_QR_URL = "rappi_url";
    private static final String AUCTION_TIME = "auction_waiting_time";
    private static final String LOAN_ACTIVE = "loan_active";

    public SessionManager() {
        resourcePath = "sessions";
        managedModel = "Session";
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }

    /**
     * Static, so it can be read without the singleton; returns null until a check-in has stored
     * the ID.
     */
    public static String getDriverId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(DRIVER_ID, null);
    }

    public String pushToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PUSH_TOKEN, null);
    }

    public String getProfileName(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PROFILE_NAME, null);
    }

    public String getDriverRating(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(RATING, null);
    }

    public String getAutoSetting(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(AUTO, null);
    }

    public String getRappiURL(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(RAPPI_QR_URL, null);
    }
    public String getAuctionTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(AUCTION_TIME, null);
    }
    public String getLoanActive(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(LOAN_ACTIVE, null);
    }

    public Driver getProfile(Context context) {
        if (profile == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            try {
                // With no stored profile, getString returns null and the JSONObject constructor
                // fails. The exception is caught, null is returned, and the next call tries again.
                JSONObject json = new JSONObject(prefs.getString(PROFILE, null));
                profile = new Driver(json);
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        return profile;
    }

    public boolean isLoggedIn(Context context) {
        // Tests only that a token is stored, not that the server still accepts it.
        return sessionToken(context) != null;
    }

    public void setProfileName(Context context, String name) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PROFILE_NAME, name);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }

    public void setPushToken(Context context, String pushToken) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PUSH_TOKEN, pushToken);
        editor.apply();
    }

    public void deleteSessionToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes only the token; the profile, driver ID and other strings stay stored.
        editor.remove(SESSION_TOKEN);
        editor.apply();
    }
    public void deleteAllPreferences(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the file, including the push token and driver ID.
        editor.clear();
        editor.apply();
    }

    @Override
    public void create(Model model, final ApiCallBack apiCallBack, String idKey) {
        // Passes null as idKey whatever the caller gave, and wraps the callback so the Session's
        // token is stored first.
        super.create(model, new ApiCallBack(apiCallBack) {
            @Override
            public void onSuccess(Model result) {
                Session session = (Session) result;
                // Stored before the caller's onSuccess, so isLoggedIn already returns true inside
                // that handler.
                setSessionToken(apiCallBack.delegate.getContext(), session.sessionToken);
                apiCallBack.onSuccess(session);
            }
        }, null);
    }

    public void checkIn(final ApiCallBack apiCallBack) {
        super.apiRequestJsonObject(Request.Method.PATCH,
                Model.deviceParams(apiCallBack.delegate.getContext()),
                "checkin",
                new ApiCallBack(apiCallBack) {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        try {

                            Log.d(TAG, "zz checkin jsonObject=" + jsonObject);

                            Booking booking = null;
                            // Driver fields are stored only when driver_id is present and
                            // non-null. If any later key is missing, getString throws and the
                            // catch below ends the handler. The setters already run keep their
                            // values, and the caller's onSuccess is not called.
                            if (!jsonObject.isNull("driver_id")) {
                                setProfile(apiCallBack.delegate.getContext(), jsonObject);
                                setProfileName(apiCallBack.delegate.getContext(), jsonObject.getString("name"));
                                setDriverRating(apiCallBack.delegate.getContext(), jsonObject.getString("driver_rating"));
                                setAutoSetting(apiCallBack.delegate.getContext(), jsonObject.getString("auto_assign"));
                                setRappiURL(apiCallBack.delegate.getContext(), jsonObject.getString("rappi_qr_url"));
                                setAuctionTime(apiCallBack.delegate.getContext(), jsonObject.getString("auction_waiting_time"));
                                setLoanActive(apiCallBack.delegate.getContext(),jsonObject.getString("loan_active"));
                                // Some values are stored twice. The name goes under PROFILE_NAME
                                // and "name", and the rating under RATING ("rating") and
                                // "driver_rating". Reading either key gives the same value.
                                SharedPreferences prefs = apiCallBack.delegate.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(DRIVER_ID, jsonObject.getString("driver_id"));
                                // These raw keys have no getter in this class.
                                editor.putString("can_book_reserved", jsonObject.getString("can_book_reserved"));
                                editor.putString("floating_service", jsonObject.getString("floating_service"));
                                editor.putString("name", jsonObject.getString("name"));
                                editor.putString("photo_url", jsonObject.getString("photo_url"));
                                editor.putString("driver_rating", jsonObject.getString("driver_rating"));
                                editor.putString("heat_map", jsonObject.getString("heat_map"));
                                editor.apply();
                                Log.d(TAG, "zz saved on PREF");
                            }

                            // booking stays null when the reply has no booking, and the caller
                            // receives that null.
                            if (!jsonObject.isNull("booking")) {
                                booking = new Booking(jsonObject.getJSONObject("booking"));
                            }
                            apiCallBack.onSuccess(booking, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }

                    @Override
                    public void onUnprocessableEntity(JSONObject jsonObject) {
                        super.onUnprocessableEntity(jsonObject);
                        // With the token removed, isLoggedIn returns false after the server
                        // rejects the check-in.
                        SessionManager.getInstance().deleteSessionToken(delegate.getContext());
                    }
                });
    }

    /**
     * Returns null when no token is stored; isLoggedIn relies on that.
     */
    String sessionToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(SESSION_TOKEN, null);
    }

    void setSessionToken(Context context, String sessionToken) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SESSION_TOKEN, sessionToken);
        editor.apply();
    }

    private void setProfile(Context context, JSONObject json) {
        try {
            // The Driver is built before the JSON is saved. If building it throws, the earlier
            // stored profile and cache stay unchanged.
            profile = new Driver(json);
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PROFILE, json.toString());
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    /**
     * Stored under "rating"; getDriverRating reads the same key.
     */
    private void setDriverRating(Context context, String driverRating) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(RATING, driverRating);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }

    }
    private void setAutoSetting(Context context, String autoAssign) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(AUTO, autoAssign);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
    /**
     * Stored under "rappi_url"; getRappiURL reads the same key.
     */
    private void setRappiURL(Context context, String rappiQrUrl) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(RAPPI_QR_URL, rappiQrUrl);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
   private void setAuctionTime(Context context, String auctionTime) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(AUCTION_TIME, auctionTime);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
   /**
    * Stored as the string from the check-in reply, without parsing.
    */
   private void setLoanActive(Context context, String loanActive){
       try {
           SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
           SharedPreferences.Editor editor = prefs.edit();
           editor.putString(LOAN_ACTIVE, loanActive);
           editor.apply();       }catch (Exception e){
           e.printStackTrace();
           Crashlytics.logException(e);
       }
   }
}
