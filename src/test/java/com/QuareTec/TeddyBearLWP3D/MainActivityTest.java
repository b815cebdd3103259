/*
 * Drives MainActivity from a launcher intent and checks what each button starts, using
 * Robolectric's records of started activities, dialogs and toasts. start() resets the static Utils
 * flags the screen reads before each launch, and reset() clears the purchase owned for the test
 * afterwards, because statics outlive a single test. Every click() idles the looper, so dialogs,
 * toasts and started intents are ready to read right after it.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RatingBar;

import com.QuareTec.IapUtility.IabHelper;
import com.QuareTec.TeddyBearLWP3D.lockScreen.MainlsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity a;

    @Before
    public void start() {
        // With splashShown false this launch counts as a first start, which opens the splash for a
        // result.
        Utils.splashShown = false;
        Utils.fullscreenEnabled = false;
        Utils.ratedBelowFour = false;
        Utils.bannerInMainEnabled = true;
        // ButterKnife's click debounce is static; a click another test left un-idled keeps it off
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        a = launch();
    }

    @After
    public void reset() {
        IabHelper.setOwnedForTest("com.quaretec.onetime", false);
        Utils.fullscreenEnabled = false;
    }

    static MainActivity launch() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity m = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        shadowOf(m).getNextStartedActivity(); // the splash, read by the first test through its result list
        return m;
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    Intent click(int id) {
        a.findViewById(id).performClick();
        idle();
        // Returns null when the tap starts nothing, which several tests assert.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void firstStartOpensSplashAndCreatesSettingsRow() {
        // 4444 is the request code MainActivity passes when it starts the splash.
        ShadowActivity.IntentForResult splash = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Splash.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(4444, splash.requestCode);
        assertNotNull(Utils.loadSettingInfo(a));
        assertNotNull(a.findViewById(R.id.layout_goc).getBackground());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btApply).getVisibility());
    }

    @Test
    public void applyStartsLiveWallpaperChooser() {
        Intent i = click(R.id.btApply);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, i.getAction());
        assertEquals(new ComponentName(a, WallpaperService.class),
                i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    /**
     * Sets the stars on the latest rating dialog, presses its button and returns what that starts,
     * or null.
     */
    Intent rate(float stars) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((RatingBar) d.findViewById(R.id.dialog_ratingbar)).setRating(stars);
        d.findViewById(R.id.rank_dialog_button).performClick();
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rateOpensStoreAtFourElseNeverAgain() {
        click(R.id.btRate);
        // Four stars opens the store page for this package. Three stars opens nothing and shows
        // "Done", and after that the rate button brings up no new dialog.
        assertEquals("market://details?id=" + a.getPackageName(), rate(4).getDataString());
        click(R.id.btRate);
        assertNull(rate(3));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        Dialog last = ShadowDialog.getLatestDialog();
        click(R.id.btRate);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareGoogleOnlineElseToast() {
        Intent i = click(R.id.btShareGG);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith(a.getString(R.string.link_store) + a.getPackageName()));
        // With no active network, the share button starts nothing and shows the no-connection
        // toast.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(R.id.btShareGG));
        assertEquals(a.getString(R.string.noConnection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFacebookSendsStoreLinkWithHashtag() {
        Intent i = click(R.id.btShareFace);
        assertEquals(Intent.ACTION_SEND, i.getAction());
        // The hashtag is the app name with its spaces removed.
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).startsWith("#" + a.getString(R.string.app_name).replace(" ", "")));
    }

    @Test
    public void removeAdsUnpaidChangesNothingOwnedHidesAdsAfterRestart() {
        // Unpaid, the button neither turns on fullscreen nor finishes. Once the one-time item is
        // owned, it finishes and starts a fresh MainActivity, which hides both the ad view and the
        // button itself.
        click(R.id.btRemoveAds);
        assertFalse(Utils.fullscreenEnabled);
        assertFalse(a.isFinishing());
        IabHelper.setOwnedForTest("com.quaretec.onetime", true);
        Intent restart = click(R.id.btRemoveAds);
        assertTrue(a.isFinishing());
        MainActivity b = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, b.btRemoveAds.getVisibility());
    }

    @Test
    public void consentAdFreeStartsPurchaseOtherChoiceLoadsAds() {
        // The consent form appears at launch: its third item (index 2) starts a purchase and makes
        // no ad request, while its first item, reached again through change_consent, loads an ad.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(form).clickOnItem(2);
        assertTrue(a.iabHelper.isAsyncInProgress());
        // The ad view's request field stays null until an ad load is made.
        assertNull(ReflectionHelpers.getField(a.findViewById(R.id.adView), "request"));
        click(R.id.change_consent);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertNotNull(ReflectionHelpers.getField(a.findViewById(R.id.adView), "request"));
    }

    @Test
    public void screensOpenFromTheirButtons() {
        // Each click reads only the intent its own tap started, so the three checks do not
        // interfere.
        assertEquals(MainlsActivity.class.getName(), click(R.id.overplay).getComponent().getClassName());
        assertEquals(GetMoreApp.class.getName(), click(R.id.btMore).getComponent().getClassName());
        assertEquals(settinger.class.getName(), click(R.id.btSetting).getComponent().getClassName());
    }
}
