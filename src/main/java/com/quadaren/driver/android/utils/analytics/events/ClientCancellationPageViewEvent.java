/*
 * Describes the client-cancellation page view event. It holds the booking it concerns and reports
 * that booking's full parameter snapshot.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class ClientCancellationPageViewEvent implements AnalyticsEvent {
    private Booking booking;

    public ClientCancellationPageViewEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Parameters are built on each call from the held booking, so later field changes and the
        // current busy flag are what get sent; a null booking yields an empty list.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.CLIENT_CANCELLATION_PAGE_VIEW_EVENT_NAME;
    }
}
