/*
 * Analytics event named LoanValueAppPageClick with a single loanValue parameter holding the amount
 * text passed to the constructor.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.Collections;
import java.util.List;

public class LoanValuePageClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "LoanValueAppPageClick";
    /**
     * Kept as a string, so any number formatting is settled by the caller before construction.
     */
    private String amount;

    public LoanValuePageClickEvent(String amount) {
        this.amount = amount;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Immutable single-element list; adding to it throws UnsupportedOperationException.
        return Collections.singletonList(AnalyticsUtils.provideStringParameter("loanValue", amount));
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
