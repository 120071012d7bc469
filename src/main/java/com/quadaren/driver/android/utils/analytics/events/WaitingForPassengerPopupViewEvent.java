/*
 * Analytics event named WaitingForPassengerPopupView whose parameters are exactly those
 * AnalyticsUtils builds from the supplied booking, with no waiting-time entry.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class WaitingForPassengerPopupViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "WaitingForPassengerPopupView";
    /**
     * Held by reference and read only when getEventParameters runs, so the parameters reflect the
     * booking at that time.
     */
    private Booking booking;

    public WaitingForPassengerPopupViewEvent(Booking booking) {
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
