/*
 * Analytics event named NewOfferPopupClose that turns one booking into parameters via
 * AnalyticsUtils.provideBookingParameters, adding nothing else.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class NewOfferPopupCloseEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "NewOfferPopupClose";

    private Booking booking;

    public NewOfferPopupCloseEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // The booking is read when this method runs, not at construction, so the parameters
        // reflect its state at call time.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
