/*
 * Analytics event named RideCompletedFinalisedRideClick. It sends the booking parameters plus a
 * scoring entry holding the passenger rating given at construction.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class RideCompletedFinalisedRideClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "RideCompletedFinalisedRideClick";
    private Booking booking;
    /**
     * Boxed Float, so it may be null. A null rating ends up as the text "null" rather than causing
     * a failure.
     */
    private Float passengerRating;

    public RideCompletedFinalisedRideClickEvent(Booking booking, Float passengerRating) {
        this.booking = booking;
        this.passengerRating = passengerRating;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        ArrayList<AnalyticsParameter> parameters = AnalyticsUtils.provideBookingParameters(booking);
        // String.valueOf renders the value as Java prints a float, so 4.5f becomes "4.5" and 5f
        // becomes "5.0".
        parameters.add(new AnalyticsParameter("scoring", String.valueOf(passengerRating)));
        return parameters;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
