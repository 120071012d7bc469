/*
 * Describes a click on the driver status element, reporting whether the driver is available as a
 * single Free or Occupied parameter.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.Collections;
import java.util.List;

public class DriverStatusElementClickEvent implements AnalyticsEvent{
    private Boolean isAvailable;
    public DriverStatusElementClickEvent(Boolean isAvailable){
        this.isAvailable = isAvailable;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // isAvailable is unboxed when passed to provideDriverStatusParameter, so a null value
        // throws NullPointerException here; the returned list is immutable and holds exactly one
        // entry.
        return Collections.singletonList(AnalyticsUtils.provideDriverStatusParameter(isAvailable));
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.DRIVER_STATUS_ELEMENT_CLICK_EVENT_NAME;
    }
}
