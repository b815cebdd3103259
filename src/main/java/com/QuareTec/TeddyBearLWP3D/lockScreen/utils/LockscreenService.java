/*
 * Listens for screen-on, screen-off and boot-completed broadcasts while the service runs, and
 * posts a status bar notification that opens MainlsActivity when tapped. Each start command builds
 * the filter, registers a new LockscreenIntentReceiver into the field, posts the notification and
 * asks to be restarted if killed. onDestroy unregisters whichever receiver the field holds.
 */
package com.QuareTec.TeddyBearLWP3D.lockScreen.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.QuareTec.TeddyBearLWP3D.R;
import com.QuareTec.TeddyBearLWP3D.Utils;
import com.QuareTec.TeddyBearLWP3D.lockScreen.MainlsActivity;

/** LockScreen service */
public class LockscreenService extends Service {
    /** Screen intent receiver */
    private BroadcastReceiver screenReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // get intent listeners
        final IntentFilter screenIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenIntentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);

        this.screenReceiver = new LockscreenIntentReceiver();

        // Registration errors are swallowed, so the notification below is still posted even if the
        // receiver could not be registered.
        try {
            registerReceiver(this.screenReceiver, screenIntentFilter);
        } catch (Exception ignored) {
        }

        // show as alert on statusbar
        this.showNotification();

        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent; the intent is never read here.
        return START_STICKY;
    }

    /**
     * Show notification in status bar
     */
    private void showNotification() {
        // build intent info and set pending
        final Intent notificationHelperIntent = new Intent(this, MainlsActivity.class);
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationHelperIntent, 0);

        final Notification.Builder builder = new Notification.Builder(this)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setTicker(getResources().getString(R.string.app_name))
                .setAutoCancel(false)
                .setStyle(new Notification.BigTextStyle().bigText("Running"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setContentText("Running");

        // getNotificationIcon also sets the color on Lollipop and later, so it has to run on this
        // builder before build().
        builder.setSmallIcon(this.getNotificationIcon(builder));
        builder.setContentIntent(pendingIntent);

        // Android 8.0 and later need a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later a notification is only shown if its channel exists; the
            // channel is created below, before notify.
            builder.setChannelId("1234");
        }

        final Notification notification = builder.build();

        // start notification on status bar
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // notification channel: Android 8 Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so repeated
            // start commands reuse it.
            notificationManager.createNotificationChannel(Utils.createNotificationChannel());
        }
        // The fixed id 9999 makes each call replace the earlier notification instead of adding
        // another.
        notificationManager.notify(9999, notification);
    }

    /**
     * Get icon for status bar
     *
     * @return Icon resource
     */
    private int getNotificationIcon(final Notification.Builder notificationBuilder) {
        // Both branches return the same drawable; the check only guards setColor, which exists
        // from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(32768);
            return R.drawable.icon;
        } else {
            return R.drawable.icon;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unhook broadcast listeners
        this.unregisterReceiver(this.screenReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }
}
