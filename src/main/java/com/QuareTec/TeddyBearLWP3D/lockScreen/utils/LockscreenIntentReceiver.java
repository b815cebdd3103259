package com.QuareTec.TeddyBearLWP3D.lockScreen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.QuareTec.TeddyBearLWP3D.lockScreen.LockScreenActivity;

/**
 * Registered by LockscreenService: the screen going off (or a boot) opens the lock screen, so it
 * is there when the screen comes back on.
 */
public class LockscreenIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored.
        if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            Intent lock = new Intent(context, LockScreenActivity.class);
            // A receiver's context is not an activity, so the start needs a new task or Android
            // throws.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lock);
        }
    }
}
