/*
 * Drives the lock screen settings activity: its enable checkbox, colour button, save button and
 * preview button. start() stores "Stored" as the user text and then clears the static, so the edit
 * text showing "Stored" proves the activity loads from preferences. Each check reads Utils
 * statics, stored settings or Robolectric's records of started activities and services.
 */
package com.QuareTec.TeddyBearLWP3D.lockScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import afzkl.development.colorpickerview.view.ColorPickerView;

import com.QuareTec.TeddyBearLWP3D.R;
import com.QuareTec.TeddyBearLWP3D.Utils;
import com.QuareTec.TeddyBearLWP3D.getColor;
import com.QuareTec.TeddyBearLWP3D.lockScreen.utils.LockscreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainlsActivityTest {
	MainlsActivity a;

	@Before
	public void start() {
		Utils.userText = "Stored";
		Utils.userTextColor = 0;
		Utils.saveSettings(RuntimeEnvironment.getApplication());
		Utils.userText = "";
		a = Robolectric.buildActivity(MainlsActivity.class).setup().get();
	}

	String started(Intent i) {
		return i.getComponent().getClassName();
	}

	@Test
	public void checkingStartsTheLockScreenAndUncheckingStopsIt() {
		((EditText) a.findViewById(R.id.editTextls)).setText("  Good night  ");
		a.findViewById(R.id.checkBox_ls).performClick();
		assertEquals("Good night", Utils.userText);
		assertEquals("Good night", Utils.loadSettingInfo(a).userText);
		assertEquals(LockscreenService.class.getName(), started(shadowOf(a).getNextStartedService()));
		assertEquals(LockScreenActivity.class.getName(), started(shadowOf(a).getNextStartedActivity()));

		NotificationManager nm = a.getSystemService(NotificationManager.class);
		// Notification 9999 is posted so that unchecking must both stop the service and cancel it.
		nm.notify(9999, new Notification());
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.checkBox_ls).performClick();
		assertEquals(LockscreenService.class.getName(), started(shadowOf(a).getNextStoppedService()));
		assertNull(shadowOf(nm).getNotification(9999));
	}

	@Test
	public void colourFromThePickerIsKeptForTheUserText() {
		a.findViewById(R.id.button_change_color_ls).performClick();
		ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(0, request.requestCode);
		// A real getColor activity is built from the requested intent with request code 0. The
		// picker is set without its callback, and OK's result is handed back to the activity.
		getColor picker = Robolectric.buildActivity(getColor.class, request.intent).setup().get();
		((ColorPickerView) picker.findViewById(R.id.color_picker_view)).a(0xFF3366CC, false);
		picker.findViewById(R.id.okButton).performClick();
		shadowOf(a).receiveResult(request.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		assertEquals(0xFF3366CC, Utils.userTextColor);
		// Button_st_lss persists the chosen colour.
		a.findViewById(R.id.Button_st_lss).performClick();
		assertEquals(0xFF3366CC, Utils.loadSettingInfo(a).userTextColor);
	}

	@Test
	public void reviewOpensTheLockScreen() {
		assertEquals("Stored", ((EditText) a.findViewById(R.id.editTextls)).getText().toString());
		((EditText) a.findViewById(R.id.editTextls)).setText(" Hi ");
		a.findViewById(R.id.Button_review).performClick();
		assertEquals("Hi", Utils.userText);
		assertEquals(LockScreenActivity.class.getName(), started(shadowOf(a).getNextStartedActivity()));
	}
}
