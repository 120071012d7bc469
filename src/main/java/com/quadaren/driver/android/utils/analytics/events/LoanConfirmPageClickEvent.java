/*
 * Stateless analytics event with no parameters. It reports the name LoanConfirmAppPageClick, which
 * includes "App" where the class name does not, so the string sent differs from the class name.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class LoanConfirmPageClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "LoanConfirmAppPageClick";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // New empty ArrayList each time, never shared.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
