/*
 * Parameterless, stateless analytics event. The name it reports is LoanCloseAppPageClick, which
 * differs from the class name, so the class name is not what is sent.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class LoanClosePageClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "LoanCloseAppPageClick";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Fresh empty mutable list on each call.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
