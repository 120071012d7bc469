/*
 * Describes the arrived-at-pickup click on the drive to the passenger. It holds the ride's booking
 * and sends that booking's full parameter snapshot.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class DrivingToPassengerArrivedAtPickupClickEvent implements AnalyticsEvent {
    private Booking booking;

    public DrivingToPassengerArrivedAtPickupClickEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Rebuilt from the held booking on every call, so the fields and busy flag at logging time
        // are sent; a null booking returns an empty list.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.DRIVING_TO_PASSENGER_ARRIVED_AT_PICKUP_CLICK_EVENT_NAME;
    }
}
