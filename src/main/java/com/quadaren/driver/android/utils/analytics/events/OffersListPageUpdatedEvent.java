/*
 * Analytics event named OffersListPageUpdated that reports two parameters computed from the
 * current list of bookings, with no single booking selected.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.Arrays;
import java.util.List;

public class OffersListPageUpdatedEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "OffersListPageUpdated";

    private List<Booking> bookings;

    public OffersListPageUpdatedEvent(List<Booking> bookings) {
        this.bookings = bookings;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Arrays.asList yields a fixed-size list, so callers cannot add entries. offersCount is
        // the list size as text, so three bookings give "3". A null list fails on size().
        return Arrays.asList(
                AnalyticsUtils.provideBookingIdsParameter(bookings),
                new AnalyticsParameter("offersCount", Integer.toString(bookings.size()))
        );
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
