/*
 * Analytics event named WaitingForPassengerCodeSent. It reports the booking parameters plus
 * minutesCounter, the elapsed wait passed in milliseconds and converted to whole minutes when
 * parameters are built.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WaitingForPassengerCodeSentEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "WaitingForPassengerCodeSent";

    private Booking booking;
    /**
     * Raw milliseconds as supplied by the caller; no conversion happens in the constructor.
     */
    private long waitedForPassengerTimeMillis;

    public WaitingForPassengerCodeSentEvent(Booking booking, long waitedForPassengerTimeMillis) {
        this.booking = booking;
        this.waitedForPassengerTimeMillis = waitedForPassengerTimeMillis;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // The ArrayList from provideBookingParameters is extended in place, so minutesCounter is
        // always the last entry.
        ArrayList<AnalyticsParameter> analyticsParameters = AnalyticsUtils.provideBookingParameters(booking);
        // Conversion drops partial minutes: 90000 ms becomes "1" and 59999 ms becomes "0".
        analyticsParameters.add(new AnalyticsParameter("minutesCounter",
                Long.toString(TimeUnit.MILLISECONDS.toMinutes(waitedForPassengerTimeMillis))));
        return analyticsParameters;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
