/*
 * Describes the navigation click on the drive to the destination. It holds the ride's booking and
 * sends that booking's full parameter snapshot.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class DrivingToDestinationNavigationClickEvent implements AnalyticsEvent {
    private Booking booking;

    public DrivingToDestinationNavigationClickEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Built fresh on each call from the held booking and the current busy flag; with a null
        // booking the parameter list is empty.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.DRIVING_TO_DESTINATION_NAVIGATION_CLICK_EVENT_NAME;
    }
}
