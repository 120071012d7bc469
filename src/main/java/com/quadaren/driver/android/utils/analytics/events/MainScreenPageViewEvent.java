/*
 * Stateless analytics event named MainScreenPageView that reports its name and no parameters.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class MainScreenPageViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "MainScreenPageView";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Each call allocates a new empty ArrayList, so the result is mutable and unshared.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
