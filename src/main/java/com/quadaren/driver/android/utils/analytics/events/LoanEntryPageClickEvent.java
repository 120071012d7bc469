/*
 * Stateless, parameterless analytics event. The reported name is LoanEntryAppPageClick rather than
 * the class name, so that string is the one to look for in collected data.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class LoanEntryPageClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "LoanEntryAppPageClick";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // A fresh mutable empty list per call.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
