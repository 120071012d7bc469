/*
 * Sends analytics through one shared instance that is built on first use. getInstance creates it
 * with double-checked locking. The private constructor fills the client list, and logEvent and
 * setUserId then walk that list in order, so each event or user id goes first to Amplitude and
 * then to Logcat.
 */
package com.quadaren.driver.android.managers;

import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.senders.AmplitudeAnalyticsClient;
import com.quadaren.driver.android.utils.analytics.senders.AnalyticsClientInterface;
import com.quadaren.driver.android.utils.analytics.senders.LogcatAnalyticsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that hands every event and the user id to each sender: Amplitude and
 * Logcat.
 */
public class AnalyticsManager {

    private static AnalyticsManager instance;
    /**
     * Filled only by the constructor and never changed afterwards, so both loops always see the
     * same two clients.
     */
    private List<AnalyticsClientInterface> clients = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    private AnalyticsManager() {
        clients.add(new AmplitudeAnalyticsClient());
        clients.add(new LogcatAnalyticsClient());
    }

    public void logEvent(AnalyticsEvent event) {
        for (AnalyticsClientInterface client : clients) {
            client.logEvent(event);
        }
    }

    public void setUserId(String userId) {
        for (AnalyticsClientInterface client : clients) {
            client.setUserId(userId);
        }
    }
}
