/*
 * Receives notification views when they are pushed or asked to close.
 */
package com.quadaren.driver.android.utils;

import android.view.View;

public interface PushNotificationInterface {
     void closePushNotification(View dialogView);
     void didPushNotification(View dialogView);
}
