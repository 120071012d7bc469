// Stand-in for Crashlytics' CrashlyticsListener (the old Fabric SDK is not available).
package com.crashlytics.android.core;

public interface CrashlyticsListener {

    /** Called at start when the previous run of the app ended in an uncaught exception. */
    void crashlyticsDidDetectCrashDuringPreviousExecution();
}
