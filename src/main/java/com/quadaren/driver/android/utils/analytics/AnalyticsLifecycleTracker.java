/*
 * Logs an app-foreground event each time the process lifecycle starts and an app-background event
 * each time it stops. It does this by observing ProcessLifecycleOwner and handing events with no
 * parameters to AnalyticsManager. A single lazily built instance keeps an isTracking flag, so
 * beingTracking must be called to start logging, and later calls do nothing.
 */
package com.quadaren.driver.android.utils.analytics;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quadaren.driver.android.managers.AnalyticsManager;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsLifecycleTracker {

    private static AnalyticsLifecycleTracker instance;
    /**
     * Set by the first beingTracking call; the observer is never removed, so once set it stays
     * true for the rest of the process.
     */
    private Boolean isTracking = false;

    /**
     * The second null check, made while holding the class lock, stops two threads that both saw
     * null from each building an instance.
     */
    public static AnalyticsLifecycleTracker getInstance(){
        if (instance == null) {
            synchronized (AnalyticsLifecycleTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsLifecycleTracker();
                }
            }
        }
        return instance;
    }

    private AnalyticsLifecycleTracker(){}

    public void beingTracking(){
        // Without this guard, a second call would add another observer and every start and stop
        // would be logged twice.
        if (isTracking) return;
        isTracking = true;
        // ProcessLifecycleOwner reports ON_START when the first activity starts and ON_STOP
        // shortly after the last one stops, so moving between the app's own activities does not
        // produce these events.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // The other lifecycle events match no case and log nothing.
            switch (event){
                case ON_START:
                    AnalyticsManager.getInstance().logEvent(new AnalyticsEvent() {
                        @Override
                        public List<AnalyticsParameter> getEventParameters() {
                            return new ArrayList<>();
                        }

                        @Override
                        public String getEventName() {
                            return AnalyticsConstants.APP_IN_FOREGROUND_EVENT_NAME;
                        }
                    });
                    break;
                case ON_STOP:
                    AnalyticsManager.getInstance().logEvent(new AnalyticsEvent() {
                        @Override
                        public List<AnalyticsParameter> getEventParameters() {
                            return new ArrayList<>();
                        }

                        @Override
                        public String getEventName() {
                            return AnalyticsConstants.APP_IN_BACKGROUND_EVENT_NAME;
                        }
                    });
                    break;
            }
        });
    }
}
