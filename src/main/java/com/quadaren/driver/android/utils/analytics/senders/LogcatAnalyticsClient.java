/*
 * Writes each analytics event and each user ID change to the Android debug log as one line,
 * sending nothing elsewhere, e.g. "Analytics event: event name: X. Parameters - a:1,b:2".
 */
package com.quadaren.driver.android.utils.analytics.senders;

import android.util.Log;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class LogcatAnalyticsClient implements AnalyticsClientInterface {

    private static String TAG = "LogcatAnalyticsClient";

    @Override
    public void logEvent(AnalyticsEvent event) {

        List<AnalyticsParameter> parameters = event.getEventParameters();

        StringBuilder eventStringBuilder = new StringBuilder();
        eventStringBuilder.append("Analytics event: event name: ");
        eventStringBuilder.append(event.getEventName());
        eventStringBuilder.append(". ");

        // With a null or empty list, the line ends after the event name and ". ".
        if (parameters != null && !parameters.isEmpty()) {
            eventStringBuilder.append("Parameters - ");
            for(AnalyticsParameter parameter : parameters){
                eventStringBuilder.append(parameter.getParameterName());
                eventStringBuilder.append(":");
                eventStringBuilder.append(parameter.getParameterValue());
                eventStringBuilder.append(",");
            }
            // Drops the comma after the last pair; this works because the list is non-empty here,
            // so at least one comma was appended.
            eventStringBuilder.deleteCharAt(eventStringBuilder.length()-1);
        }

        Log.d(TAG, eventStringBuilder.toString());
    }

    @Override
    public void setUserId(String userId) {
        Log.d(TAG, "Setting user ID - " + userId);
    }
}
