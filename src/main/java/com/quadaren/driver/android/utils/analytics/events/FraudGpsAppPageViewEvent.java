/*
 * Stateless analytics event named FraudGpsAppPageView that sends only its name with an empty
 * parameter list.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class FraudGpsAppPageViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "FraudGpsAppPageView";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // A new ArrayList is built per call, so the returned list is never shared between callers.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
