package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

/**
 * Ride completed page view, carrying the booking's parameters.
 */
public class RideCompletedPageViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "RideCompletedPageView";
    private Booking booking;

    public RideCompletedPageViewEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Built when the event is read, so it reflects the booking's state at that moment.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
