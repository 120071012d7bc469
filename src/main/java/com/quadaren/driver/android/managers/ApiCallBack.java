/*
 * Chains response callbacks. An instance either wraps a parent, to which each handler forwards the
 * same event, or is the root and holds the delegate that supplies the request queue, driver
 * activity and context. A subclass that overrides a handler without calling super stops forwarding
 * of that event at its level. At the root most handlers do nothing. onUnprocessableEntity and
 * onProcessing instead show a dialog on the driver activity when the delegate returns one.
 */
package com.quadaren.driver.android.managers;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.quadaren.driver.android.activities.DriverActivity;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.Model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallBack {
    private static String TAG = "ApiCallBack";

    public ApiCallBack parent;
    public ApiCallBackDelegate delegate;

    public interface ApiCallBackDelegate {
        RequestQueue getQueue();
        DriverActivity getDriverActivity();
        Context getContext();
    }

    public ApiCallBack(ApiCallBackDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The child copies the parent's delegate, so every level of a chain shares the root's
     * delegate. The parent must be non-null, or this line throws NullPointerException.
     */
    public ApiCallBack(ApiCallBack parent) {
        this.parent = parent;
        this.delegate = parent.delegate;
    }

    public void onSuccess(Model model) {
        if (this.parent != null)
            this.parent.onSuccess(model);
    }

    public void onSuccess(String response) {
        if (this.parent != null)
            this.parent.onSuccess(response);
    }

    public void onSuccess(JSONObject response) {
        if (this.parent != null)
            this.parent.onSuccess(response);
    }

    public void onSuccess(JSONArray response) {
        if (this.parent != null)
            this.parent.onSuccess(response);
    }

    public void onSuccess(Model[] response) {
        if (this.parent != null)
            this.parent.onSuccess(response);
    }

    public void onSuccess(Booking b, JSONObject response) {
        if (this.parent != null)
            this.parent.onSuccess(b, response);
    }

    public void onSuccess(List<LatLng> polyLine, String distance, String duration) {
        if (this.parent != null)
            this.parent.onSuccess(polyLine, distance, duration);
    }

    public void onFailure(String response) {
        Log.d(TAG, "zz onFailure");
        if (this.parent != null)
            this.parent.onFailure(response);
    }

    public void onUnprocessableEntity(JSONObject jsonObject) {
        Log.d(TAG, "zz onUnprocessableEntity jsonObject=" + jsonObject);
        if (this.parent != null)
            this.parent.onUnprocessableEntity(jsonObject);
        else {
            // Only a present, non-null "mssg" field reaches the dialog; any other body is silently
            // dropped at the root.
            if (jsonObject.has("mssg") && !jsonObject.isNull("mssg")) {
                try {
                    // With no driver activity the message is neither logged nor shown.
                    if (delegate.getDriverActivity() != null) {
                        Log.d(TAG, jsonObject.getString("mssg"));
                        delegate.getDriverActivity().showOnUnprocessableEntityDialog(jsonObject.getString("mssg"));
                    }
                } catch (JSONException ex) {
                    // A failed read of the string is reported to Crashlytics rather than thrown to
                    // the network layer.
                    Crashlytics.logException(ex);
                }
            }
        }

    }

    public void onProcessing() {
        Log.d(TAG, "zz onProcessing");
        if (this.parent != null)
            this.parent.onProcessing();
        else if (delegate.getDriverActivity() != null) {
            Log.d(TAG, "Processing");
            delegate.getDriverActivity().showOnProcessing("Processing");
        }
    }

    public void ensure() {
        if (this.parent != null)
            this.parent.ensure();
    }

    public void ensure(JSONObject jsonObject) {
        if (this.parent != null)
            this.parent.ensure(jsonObject);
    }

}
