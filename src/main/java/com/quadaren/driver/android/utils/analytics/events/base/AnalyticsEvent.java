/*
 * Contract every analytics event meets: a name plus name/value parameters for the senders to read.
 */
package com.quadaren.driver.android.utils.analytics.events.base;

import java.util.List;

public interface AnalyticsEvent {

    List<AnalyticsParameter> getEventParameters();

    String getEventName();
}
