/*
 * Lazily created singleton for the directions resource. Its one request sends origin and
 * destination coordinates to directions/eta_here.
 */
package com.quadaren.driver.android.managers;

import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

public class DirectionsManager extends Manager {
    private static String TAG = "DirectionsManager";
    private static DirectionsManager instance;

    public DirectionsManager() {
        this.resourcePath = "directions";
        this.managedModel = "Direction";
    }

    public static DirectionsManager getInstance() {
        if (instance == null)
            instance = new DirectionsManager();

        return instance;
    }

    /**
     * Coordinates go out as String.valueOf decimals, so 4.6 becomes "4.6". The response is parsed
     * with managedModel, "Direction", as the model selector.
     */
    public void getETA(double latOrigin, double lonOrigen, double latDestination, double lonDestination, ApiCallBack parentCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("lat_origin", String.valueOf(latOrigin));
        params.put("lon_origin", String.valueOf(lonOrigen));
        params.put("lat_destination", String.valueOf(latDestination));
        params.put("lon_destination", String.valueOf(lonDestination));
        super.apiRequestModel(Request.Method.GET, params, resourcePath + "/eta_here", parentCallback, this.managedModel);
    }
}
