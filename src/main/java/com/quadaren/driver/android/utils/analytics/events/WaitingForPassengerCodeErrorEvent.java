/*
 * Analytics event named WaitingForPassengerCodeError that carries only the parameters
 * AnalyticsUtils derives from one booking. Unlike the code-sent event, it adds no waiting-time
 * counter.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class WaitingForPassengerCodeErrorEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "WaitingForPassengerCodeError";
    /**
     * Read lazily in getEventParameters, not copied at construction.
     */
    private Booking booking;

    public WaitingForPassengerCodeErrorEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
