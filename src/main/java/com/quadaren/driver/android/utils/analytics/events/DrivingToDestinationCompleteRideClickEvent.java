/*
 * Describes the complete-ride click on the drive to the destination. It holds the ride's booking
 * and reports that booking's full parameter snapshot.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class DrivingToDestinationCompleteRideClickEvent implements AnalyticsEvent {
    private Booking booking;

    public DrivingToDestinationCompleteRideClickEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // The snapshot is rebuilt on every call, so it reflects the booking fields and busy flag
        // at logging time; a null booking gives an empty list.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.DRIVING_TO_DESTINATION_COMPLETE_RIDE_CLICK_EVENT_NAME;
    }
}
