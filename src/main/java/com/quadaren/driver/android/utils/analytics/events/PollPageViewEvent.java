/*
 * Analytics event named PollPageView with exactly one parameter, offerId, set to the booking id
 * given to the constructor.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.Collections;
import java.util.List;

public class PollPageViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "PollPageView";

    private String bookingId;

    public PollPageViewEvent(String bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Uses the same offerId key as PollPageClickEvent. singletonList makes the result
        // immutable.
        return Collections.singletonList(new AnalyticsParameter("offerId", bookingId));
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
