/*
 * Drives the settings activity under Robolectric and checks that each control writes into the
 * static Utils fields and the stored settings. start() resets those statics to a fixed baseline
 * (30 stars, 3 butterflies, 5 timer minutes, every toggle off) and builds a fresh activity through
 * open(). A test that needs another starting state changes the statics and calls open() again.
 * idle() runs the main looper's queued tasks, and the tests call it after spinner selections,
 * clicks and dialog dismissals before asserting.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    settinger a;

    @Before
    public void start() {
        // Butter Knife's debouncing listener keeps a static enabled flag that a click clears until
        // a posted task sets it again. The flag outlives a test, so forcing it true lets each
        // test's first performClick reach its handler.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        Utils.starCount = 30;
        Utils.butterflyCount = 3;
        Utils.timerMinutes = 5;
        SpecialConfig.isEnabled = Utils.showStars = Utils.showButterflies = Utils.showFalling = false;
        Utils.timerEnabled = Utils.customSoundEnabled = false;
        open();
    }

    void open() {
        a = Robolectric.buildActivity(settinger.class, new Intent(RuntimeEnvironment.getApplication(), settinger.class)).setup().get();
    }

    SeekBar bar(int id) {
        return (SeekBar) a.findViewById(id);
    }

    void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void seekBarsSetCountsAndZeroStoresOne() {
        // Moving the star bar alone leaves starCount at 30, because the value is taken only in
        // onStopTrackingTouch, where progress 0 is stored as 1. The butterfly and timer bars apply
        // on the progress change itself: 0 butterflies becomes 1, while 12 timer minutes stays 12.
        bar(R.id.seekBar2).setProgress(40);
        assertEquals(30, Utils.starCount);
        a.onStopTrackingTouch(bar(R.id.seekBar2));
        assertEquals(40, Utils.starCount);
        bar(R.id.seekBar2).setProgress(0);
        a.onStopTrackingTouch(bar(R.id.seekBar2));
        assertEquals(1, Utils.starCount);
        bar(R.id.seekBar3).setProgress(0);
        assertEquals(1, Utils.butterflyCount);
        bar(R.id.SeekBarTimer).setProgress(12);
        assertEquals(12, Utils.timerMinutes);
    }

    @Test
    public void spinnersSetFallingAndTouchType() {
        ((Spinner) a.findViewById(R.id.spinnerFalling)).setSelection(6);
        ((Spinner) a.findViewById(R.id.spinnerTouchType)).setSelection(2);
        idle();
        assertEquals(6, Utils.fallingType);
        assertEquals(2, Utils.touchType);
    }

    @Test
    public void multiSelectionSetsTogglesInOrderAndEnablesTimerAndSound() {
        Utils.showStars = true;
        open();
        // showStars is set before open(), so the dialog starts with it checked. Only items 4 and 5
        // are clicked, and the asserts show they turn on the timer and custom sound while the
        // other three flags stay off.
        a.findViewById(R.id.multi_spinner).performClick();
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(d).clickOnItem(4);
        shadowOf(d).clickOnItem(5);
        d.dismiss();
        idle();
        assertTrue(Utils.showStars);
        assertTrue(Utils.timerEnabled);
        assertTrue(Utils.customSoundEnabled);
        assertFalse(SpecialConfig.isEnabled || Utils.showButterflies || Utils.showFalling);
        assertTrue(bar(R.id.SeekBarTimer).isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btChoosesound).getVisibility());
    }

    @Test
    public void colourResultsSetFromAndToColours() {
        Utils.fromColorValue = Utils.toColorValue = 0;
        a.findViewById(R.id.buttonfrom).performClick();
        idle();
        // The from button asks for a result with type "0", and the reply carries the colour as a
        // decimal string under that same key. -65536 is 0xFFFF0000, so fromColorValue becomes
        // opaque red and fromColor's red part is 1.
        Intent from = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("0", from.getStringExtra("type"));
        shadowOf(a).receiveResult(from, Activity.RESULT_OK, new Intent().putExtra("0", "-65536"));
        assertEquals(0xFFFF0000, Utils.fromColorValue);
        assertEquals(1f, Utils.fromColor.getRed(), 0f);
        a.findViewById(R.id.buttonto).performClick();
        idle();
        Intent to = shadowOf(a).getNextStartedActivityForResult().intent;
        // The to button uses key "1". A non-numeric value such as "blue" leaves toColorValue at 0,
        // while -16776961, which is 0xFF0000FF, is taken.
        shadowOf(a).receiveResult(to, Activity.RESULT_OK, new Intent().putExtra("1", "blue"));
        assertEquals(0, Utils.toColorValue);
        shadowOf(a).receiveResult(to, Activity.RESULT_OK, new Intent().putExtra("1", "-16776961"));
        assertEquals(0xFF0000FF, Utils.toColorValue);
    }

    @Test
    public void soundChooserSetsPathAndImageChooserOpensWithFromZero() throws Exception {
        // soundPath already names an existing file, and choosing item 0 of the chooser dialog must
        // keep that path, set soundFile to the same file and show the path as the button text.
        File bell = tmp.newFile("bell.ogg");
        Utils.soundPath = bell.getPath();
        a.findViewById(R.id.btChoosesound).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(bell.getPath(), Utils.soundPath);
        assertEquals(bell, Utils.soundFile);
        assertEquals(bell.getPath(), ((Button) a.findViewById(R.id.btChoosesound)).getText().toString());
        // The butterfly bar is set to 4 before opening the image chooser. Reading 4 back from
        // storage afterwards shows that the click saves settings before it starts Imagerchooser
        // with from = 0.
        bar(R.id.seekBar3).setProgress(4);
        a.findViewById(R.id.button_choose).performClick();
        idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Imagerchooser.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("from", -1));
        assertEquals(4, Utils.loadSettingInfo(a).butterflyCount);
    }

    @Test
    public void settingsPersist() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        bar(R.id.seekBar3).setProgress(4);
        bar(R.id.SeekBarTimer).setProgress(9);
        ((Spinner) a.findViewById(R.id.spinnerFalling)).setSelection(3);
        idle();
        // Back saves the settings. Zeroing the statics and then loading and applying the stored
        // info proves that 4, 9 and 3 came from storage; a second activity then shows that btBack
        // saves as well.
        a.onBackPressed();
        Utils.butterflyCount = Utils.timerMinutes = Utils.fallingType = 0;
        Utils.applySettingInfo(Utils.loadSettingInfo(app));
        assertEquals(4, Utils.butterflyCount);
        assertEquals(9, Utils.timerMinutes);
        assertEquals(3, Utils.fallingType);
        open();
        bar(R.id.seekBar3).setProgress(2);
        a.findViewById(R.id.btBack).performClick();
        assertEquals(2, Utils.loadSettingInfo(app).butterflyCount);
    }
}
