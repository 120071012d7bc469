/*
 * Stateless analytics event with no parameters. Unlike ProcessingPageView, its reported name keeps
 * the Event suffix: ProcessingOfferSucceededEvent.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class ProcessingOfferSucceededEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "ProcessingOfferSucceededEvent";

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // New empty mutable list on each call.
        return new ArrayList<>();
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
