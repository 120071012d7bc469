/*
 * Contract shared by the analytics senders: log an event and record a user ID.
 */
package com.quadaren.driver.android.utils.analytics.senders;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;

public interface AnalyticsClientInterface {
    void logEvent(AnalyticsEvent event);
    void setUserId(String userId);
}
