/*
 * Describes the cancel element click on the drive to the passenger. It holds the ride's booking
 * and reports that booking's full parameter snapshot.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class DrivingToPassengerCancelElementClickEvent implements AnalyticsEvent {
    private Booking booking;

    public DrivingToPassengerCancelElementClickEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // The list is built on each call from the held booking and current busy flag, not stored;
        // a null booking yields no parameters.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.DRIVING_TO_PASSENGER_CANCEL_ELEMENT_CLICK_EVENT_NAME;
    }
}
