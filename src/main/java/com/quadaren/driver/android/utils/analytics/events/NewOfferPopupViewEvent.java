/*
 * Analytics event named NewOfferPopupView, whose parameters come solely from the booking supplied
 * to the constructor.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class NewOfferPopupViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "NewOfferPopupView";

    private Booking booking;

    public NewOfferPopupViewEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Yields the same parameter set as the accepted and close popup events, since all three
        // call provideBookingParameters with no extra entries.
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
