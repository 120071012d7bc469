// Stand-in for Crashlytics' CrashlyticsCore (the old Fabric SDK is not available): unless disabled, it marks an
// uncaught exception in the app's SharedPreferences and, at the next start, tells its listener.
package com.crashlytics.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import io.fabric.sdk.android.Kit;

/**
 * Keeps only a flag in SharedPreferences when an uncaught exception ends the process, and tells
 * the listener at the next start; unlike the real SDK, no crash report is stored or sent.
 */
public class CrashlyticsCore extends Kit {

    private static final String PREFS = "crashlytics_core";
    private static final String KEY_CRASHED = "crashed";

    private final boolean disabled;
    private final CrashlyticsListener listener;

    private CrashlyticsCore(boolean disabled, CrashlyticsListener listener) {
        this.disabled = disabled;
        this.listener = listener;
    }

    @Override
    public void onStart(Context context) {
        if (disabled) {
            return;
        }
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_CRASHED, false)) {
            prefs.edit().remove(KEY_CRASHED).apply();
            if (listener != null) {
                listener.crashlyticsDidDetectCrashDuringPreviousExecution();
            }
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            prefs.edit().putBoolean(KEY_CRASHED, true).commit();
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    public static class Builder {
        private boolean disabled;
        private CrashlyticsListener listener;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public Builder listener(CrashlyticsListener listener) {
            this.listener = listener;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled, listener);
        }
    }
}
