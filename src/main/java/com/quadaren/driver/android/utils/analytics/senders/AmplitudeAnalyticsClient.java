/*
 * Sends analytics events to Amplitude through its singleton client, which the constructor
 * initializes with the application instance and API key and sets to track foreground sessions.
 * logEvent sends only the event name when there are no parameters, otherwise the name plus a JSON
 * object built from the parameters; setUserId passes the ID straight to the client.
 */
package com.quadaren.driver.android.utils.analytics.senders;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.google.gson.JsonObject;
import com.quadaren.driver.android.DriverApplication;
import com.quadaren.driver.android.utils.Constants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeAnalyticsClient implements AnalyticsClientInterface {

    private AmplitudeClient amplitudeClient;

    /**
     * Needs DriverApplication.applicationInstance to be set already, since it is passed to both
     * initialize and enableForegroundTracking.
     */
    public AmplitudeAnalyticsClient(){
        amplitudeClient = Amplitude.getInstance();
        amplitudeClient.initialize(DriverApplication.applicationInstance, Constants.AMPLITUDE_API_KEY)
                .enableForegroundTracking(DriverApplication.applicationInstance); // Pass in an Application object to enable foreground tracking
    }

    @Override
    public void logEvent(AnalyticsEvent event) {
        List<AnalyticsParameter> parameters = event.getEventParameters();

        if(parameters==null || parameters.isEmpty()){
            amplitudeClient.logEvent(event.getEventName());
        } else {
            amplitudeClient.logEvent(event.getEventName(), parametersToJson(parameters));
        }
    }

    @Override
    public void setUserId(String userId) {
        amplitudeClient.setUserId(userId);
    }

    /**
     * Builds a Gson JsonObject and reparses its text into org.json, so every value is a string;
     * for a repeated name the later parameter's value replaces the earlier one.
     */
    private JSONObject parametersToJson(List<AnalyticsParameter> parameters){
        if(parameters==null){
            return new JSONObject();
        } else {
            JsonObject jsonObject = new JsonObject();
            for (AnalyticsParameter analyticsParameter : parameters) {
                jsonObject.addProperty(analyticsParameter.getParameterName(), analyticsParameter.getParameterValue());
            }
            try {
                return new JSONObject(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return new JSONObject();
            }
        }
    }
}
