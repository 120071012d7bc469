/*
 * Describes the page view of the drive to the destination. It holds the ride's booking and reports
 * that booking's full parameter snapshot.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class DrivingToDestinationPageViewEvent implements AnalyticsEvent {
    private Booking booking;

    public DrivingToDestinationPageViewEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Computed on each call rather than at construction, so later booking changes are
        // included; a null booking produces an empty list.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.DRIVING_TO_DESTINATION_PAGE_VIEW_EVENT_NAME;
    }
}
