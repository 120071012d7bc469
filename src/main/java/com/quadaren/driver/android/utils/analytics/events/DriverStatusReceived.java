/*
 * Describes receipt of the driver's status, reporting availability as a single Free or Occupied
 * parameter.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.AnalyticsConstants;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.Collections;
import java.util.List;

public class DriverStatusReceived implements AnalyticsEvent{
    private Boolean isAvailable;
    public DriverStatusReceived(Boolean isAvailable){
        this.isAvailable = isAvailable;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // The Boolean is unboxed for provideDriverStatusParameter, so a null isAvailable throws
        // NullPointerException; the single-entry list returned cannot be modified.
        return Collections.singletonList(AnalyticsUtils.provideDriverStatusParameter(isAvailable));
    }

    @Override
    public String getEventName() {
        return AnalyticsConstants.DRIVER_STATUS_RECEIVED_EVENT_NAME;
    }
}
