/*
 * Sends the device's location, with optional motion and pressure sample batches, to the server,
 * and logs the device out. setLoc builds form fields named device[...] and PATCHes them to
 * set_loc, expecting an array of DriverDeviceMessage models back. logout forwards success to the
 * caller's callback first and then deletes the stored session token.
 */
package com.quadaren.driver.android.managers;

import android.location.Location;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.sensor.SensorSamplesBatch;
import com.quadaren.driver.android.sensor.SensorUtils;

import java.util.HashMap;

public class DriverDeviceManager extends Manager {

    private Gson gson = new GsonBuilder().create();
    private static DriverDeviceManager instance;

    private DriverDeviceManager() {
        this.resourcePath = "driver_devices";
        this.managedModel = "DriverDevice";
    }

    public static DriverDeviceManager getInstance() {
        if (instance == null)
            instance = new DriverDeviceManager();

        return instance;
    }

    public void setLoc(ApiCallBack parentCallback, Location loc, SensorSamplesBatch accelBatch, SensorSamplesBatch baroBatch) {
        HashMap<String, String> params = new HashMap<>();

        // With a null location nothing is sent and the callback never fires, even when sensor
        // batches are given.
        if (loc != null) {
            params.put("device[lat]", "" + loc.getLatitude());
            params.put("device[lon]", "" + loc.getLongitude());

            // Speed, accuracy and bearing are sent only when the Location reports them; a fix
            // without speed simply omits device[speed].
            if (loc.hasSpeed())
                params.put("device[speed]", "" + loc.getSpeed());

            if (loc.hasAccuracy())
                params.put("device[accuracy]", "" + loc.getAccuracy());

            if (loc.hasBearing())
                params.put("device[bearing]", "" + loc.getBearing());

            // Each batch is serialised to a JSON string by SensorUtils and sent as one form value.
            if (accelBatch != null)
                params.put("device[accelerometer]", SensorUtils.SamplesBatchToJson(accelBatch));

            if (baroBatch != null)
                params.put("device[barometer]", SensorUtils.SamplesBatchToJson(baroBatch));

            // The path is set_loc on its own, without the driver_devices prefix used by logout.
            super.apiRequestModelArray(Request.Method.PATCH,
                    params,
                    "set_loc",
                    parentCallback,
                    "DriverDeviceMessage");
        }
    }

    public void logout(ApiCallBack parentCallback) {
        super.apiRequestModel(Request.Method.PATCH,
                new HashMap<>(),
                this.resourcePath + "/logout",
                new ApiCallBack(parentCallback) {
                    @Override
                    public void onSuccess(Model model) {
                        super.onSuccess(model);
                        // The token is removed only on success and after the parent has been told;
                        // on failure it stays stored.
                        SessionManager.getInstance().deleteSessionToken(this.delegate.getContext());
                    }
                },
                null);
    }

}
