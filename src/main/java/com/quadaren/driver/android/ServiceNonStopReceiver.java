/*
 * Receives the broadcast DriverService sends from onDestroy and calls startIfNotAlreadyRunning,
 * which starts the service again when its scan allows.
 */
package com.quadaren.driver.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ServiceNonStopReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(ServiceNonStopReceiver.class.getSimpleName(),"Service Stops!!!");
        DriverService.startIfNotAlreadyRunning(context);
    }

}
