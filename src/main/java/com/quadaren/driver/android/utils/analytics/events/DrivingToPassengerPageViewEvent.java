/*
 * Analytics event named DrivingToPassengerPageView. Its parameter list is produced from one
 * booking each time it is requested.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class DrivingToPassengerPageViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "DrivingToPassengerPageView";
    private Booking booking;

    public DrivingToPassengerPageViewEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Delegates wholly to AnalyticsUtils.provideBookingParameters, so a change there alters
        // this event and every other booking-based event here alike.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
