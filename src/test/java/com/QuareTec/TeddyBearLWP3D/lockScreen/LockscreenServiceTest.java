/*
 * Starts the lock screen service and checks its notification and its reaction to screen
 * broadcasts. The service must post notification 9999, whose content intent opens MainlsActivity.
 * A screen-on broadcast starts nothing, while screen-off starts LockScreenActivity in a new task.
 */
package com.QuareTec.TeddyBearLWP3D.lockScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.QuareTec.TeddyBearLWP3D.lockScreen.utils.LockscreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockscreenServiceTest {

	@Test
	public void startPostsNotificationAndScreenOffOpensLockScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// The order matches the system's: create, then startCommand with flags 0 and start id 1.
		Robolectric.buildService(LockscreenService.class, new Intent(app, LockscreenService.class))
				.create().startCommand(0, 1);

		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(9999);
		assertEquals(MainlsActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		// Receivers run on the main looper, so idling delivers the broadcast before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
		// NEW_TASK is needed because the activity is started from a non-activity context.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
