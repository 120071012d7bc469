/*
 * Builds an analytics event named WaitingForPassengerProblemCancelRideClick. It holds the booking
 * and the elapsed milliseconds given at construction, and each time parameters are requested it
 * returns the booking's parameters from AnalyticsUtils followed by the wait in whole minutes.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WaitingForPassengerProblemCancelRideClickEvent implements AnalyticsEvent {

    private Booking booking;
    private long waitedForPassengerTimeMillis;


    public WaitingForPassengerProblemCancelRideClickEvent(Booking booking, long waitedForPassengerTimeMillis) {
        this.booking = booking;
        this.waitedForPassengerTimeMillis = waitedForPassengerTimeMillis;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        ArrayList<AnalyticsParameter> parameters = AnalyticsUtils.provideBookingParameters(booking);

        // toMinutes truncates, so 179999 ms is reported as "2"; the pair is added to the list that
        // provideBookingParameters returned.
        parameters.add(new AnalyticsParameter("minutesCounter", Long.toString(
                TimeUnit.MILLISECONDS.toMinutes(waitedForPassengerTimeMillis))));

        return parameters;
    }

    @Override
    public String getEventName() {
        return "WaitingForPassengerProblemCancelRideClick";
    }
}
