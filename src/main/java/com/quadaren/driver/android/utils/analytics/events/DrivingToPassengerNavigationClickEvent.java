/*
 * Analytics event reported under the fixed name DrivingToPassengerNavigationClickEvent. Its
 * parameters are built from a single booking by AnalyticsUtils.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class DrivingToPassengerNavigationClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "DrivingToPassengerNavigationClickEvent";
    /**
     * Stored as passed in and read only when getEventParameters runs, so the parameters describe
     * the booking as it is at that moment.
     */
    private Booking booking;

    public DrivingToPassengerNavigationClickEvent(Booking booking) {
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
