/*
 * Analytics event named OffersListOfferInfoClick. It pairs the parameters of one booking with a
 * single parameter that provideBookingIdsParameter derives from every booking in the list. Neither
 * reference is copied; both are read at call time.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class OffersListOfferInfoClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "OffersListOfferInfoClick";

    private Booking booking;
    private List<Booking> allBooking;

    public OffersListOfferInfoClickEvent(Booking booking, List<Booking> allBooking) {
        this.booking = booking;
        this.allBooking = allBooking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // The single booking's parameters come first, and the list-wide entry is appended to the
        // ArrayList returned here. The result therefore has exactly one more element than
        // provideBookingParameters alone yields.
        List<AnalyticsParameter> parameters = AnalyticsUtils.provideBookingParameters(booking);
        parameters.add(AnalyticsUtils.provideBookingIdsParameter(allBooking));
        return parameters;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
