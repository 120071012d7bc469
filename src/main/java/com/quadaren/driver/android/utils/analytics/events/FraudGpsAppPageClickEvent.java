/*
 * Stateless analytics event reported as FraudGpsAppPageClick with no parameters, so a single
 * instance can be reused freely.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class FraudGpsAppPageClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "FraudGpsAppPageClick";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Empty list, newly created on each call and open to additions by the caller.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
