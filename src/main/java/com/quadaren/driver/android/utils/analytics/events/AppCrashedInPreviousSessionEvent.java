/*
 * Defines an analytics event with no parameters, whose name marks that the previous session ended
 * in a crash.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class AppCrashedInPreviousSessionEvent implements AnalyticsEvent{
    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // A new list is returned on each call, so a caller that adds to it changes no later
        // result.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.APP_CRASHED_IN_PREVIOUS_SESSION_EVENT_NAME;
    }
}
