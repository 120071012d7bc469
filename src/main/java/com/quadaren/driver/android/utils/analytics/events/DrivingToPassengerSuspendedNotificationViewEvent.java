/*
 * Analytics event named DrivingToPassengerSuspendedNotificationView. It carries no parameters and
 * takes no constructor arguments.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class DrivingToPassengerSuspendedNotificationViewEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "DrivingToPassengerSuspendedNotificationView";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Returns a fresh, mutable, empty ArrayList on every call rather than a shared constant,
        // so a caller adding to it cannot affect later calls.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
