/*
 * Analytics event named WaitingForPassengerChatClick. It sends the booking parameters followed by
 * minutesCounter, which is the waiting time supplied in milliseconds and reported in whole
 * minutes.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WaitingForPassengerChatClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "WaitingForPassengerChatClick";

    private Booking booking;
    /**
     * Milliseconds; converted to minutes only when parameters are built.
     */
    private long waitedForPassengerTimeMillis;

    public WaitingForPassengerChatClickEvent(Booking booking, long waitedForPassengerTimeMillis) {
        this.booking = booking;
        this.waitedForPassengerTimeMillis = waitedForPassengerTimeMillis;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Declared as ArrayList because provideBookingParameters returns one, which lets the extra
        // entry be appended.
        ArrayList<AnalyticsParameter> analyticsParameters = AnalyticsUtils.provideBookingParameters(booking);
        // toMinutes truncates rather than rounds, so 179999 ms gives "2" and any value under 60000
        // ms gives "0".
        analyticsParameters.add(new AnalyticsParameter("minutesCounter",
                Long.toString(TimeUnit.MILLISECONDS.toMinutes(waitedForPassengerTimeMillis))));
        return analyticsParameters;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
