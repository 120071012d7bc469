/*
 * Analytics event named NewOfferPopupAccepted. Its parameters are the booking set that
 * AnalyticsUtils produces from the booking passed in.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.List;

public class NewOfferPopupAcceptedEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "NewOfferPopupAccepted";

    /**
     * Not copied here; the booking is read only when parameters are requested, so changes made to
     * it before then are included.
     */
    private Booking booking;

    public NewOfferPopupAcceptedEvent(Booking booking) {
        this.booking = booking;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        return AnalyticsUtils.provideBookingParameters(booking);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
