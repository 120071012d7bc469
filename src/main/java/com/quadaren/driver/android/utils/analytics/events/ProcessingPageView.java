/*
 * Parameterless, stateless analytics event reported as ProcessingPageView, the same string as its
 * class name.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class ProcessingPageView implements AnalyticsEvent {
    private static final String EVENT_NAME = "ProcessingPageView";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Each call returns a newly built empty ArrayList.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
