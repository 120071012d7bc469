/*
 * Analytics event named OffersListOfferAccepted. It combines the chosen booking's parameters with
 * one further parameter built by provideBookingIdsParameter from the whole list of bookings. Both
 * references are stored as given and read only when parameters are requested.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class OffersListOfferAcceptedEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "OffersListOfferAccepted";

    private Booking booking;
    private List<Booking> allBooking;

    public OffersListOfferAcceptedEvent(Booking booking, List<Booking> allBooking) {
        this.booking = booking;
        this.allBooking = allBooking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // provideBookingParameters returns an ArrayList, as the ride-completed event's assignment
        // shows, so the add below succeeds. The list-wide parameter always comes last, after the
        // single booking's entries.
        List<AnalyticsParameter> parameters = AnalyticsUtils.provideBookingParameters(booking);
        parameters.add(AnalyticsUtils.provideBookingIdsParameter(allBooking));
        return parameters;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
