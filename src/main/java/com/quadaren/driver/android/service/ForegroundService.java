package com.quadaren.driver.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.activities.MainContainer;

/**
 * Keeps the app's process in the foreground while the driver uses it. DriverActivity starts it with
 * the notification text in the extra "inputExtra" (startForegroundService from O on, so
 * startForeground runs at once in onStartCommand); ProfileActivity stops it on logout.
 */
public class ForegroundService extends Service {

    private static final String CHANNEL_ID = "ForegroundServiceChannel";
    // DriverService uses id 1 for its own notification.
    private static final int FOREGROUND_SERVICE_ID = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String input = intent.getStringExtra("inputExtra");
        createNotificationChannel();

        // Tapping the notification brings the main screen back.
        Intent notificationIntent = new Intent(this, MainContainer.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(input)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentIntent(pendingIntent)
                .build();

        startForeground(FOREGROUND_SERVICE_ID, notification);

        // Not restarted by the system: the next screen that opens starts it again.
        return START_NOT_STICKY;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
