/*
 * Analytics event that sends one string parameter, resultOnLoan, holding the value given to the
 * constructor.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.Collections;
import java.util.List;

public class LoanResultEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "LoanResultEvent";
    private String value;

    public LoanResultEvent(String value) {
        this.value = value;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Collections.singletonList gives an immutable one-element list, so callers cannot append
        // to it. The value goes to provideStringParameter unchanged, even when it is null.
        return Collections.singletonList(AnalyticsUtils.provideStringParameter("resultOnLoan", value));
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
