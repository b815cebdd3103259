package com.QuareTec.TeddyBearLWP3D;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.QuareTec.TeddyBearLWP3D.Entity.SettingInfo;
import com.QuareTec.TeddyBearLWP3D.Model.AdsModel;
import com.QuareTec.TeddyBearLWP3D.Model.ImageModel;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import org.andengine.util.color.Color;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Process-wide state and helpers shared by the screens, the wallpaper and the lock screen.
 */
public class Utils {

    /* Settings, stored in the SettingInfo row 1 */
    public static int starCount = 30;          // falling-particle cap (remote default_drop is 30)
    public static int butterflyCount = 3;      // 1..5, the sprite arrays hold 5
    public static int touchType = 0;           // 0-3
    public static int fallingType = 0;         // 0-7
    public static boolean timerEnabled = false;
    public static int timerMinutes = 5;
    public static boolean showStars = true;    // ring on touch-down
    public static boolean showButterflies = true;
    public static boolean showFalling = true;  // stored only
    public static boolean customSoundEnabled = false;
    public static String soundPath = "";
    public static File soundFile = null;
    public static int fromColorValue = 0xFFFFFFFF;
    public static int toColorValue = 0xFFFFFF00;
    /**
     * Declared after the int values, so class initialisation converts the defaults; whoever
     * changes an int value must convert again, as applySettingInfo does.
     */
    public static Color fromColor = convertColor(fromColorValue);
    public static Color toColor = convertColor(toColorValue);
    public static String defaultImageName = "p1"; // wallpaper picture
    public static String currentImageName = "p1"; // lock-screen picture
    public static String userText = "";           // lock-screen user text
    public static int userTextColor = 0;          // lock-screen text colour, 0 = font's white

    /* Pictures */
    public static String imageFolder = "/data/data/com.QuareTec.TeddyBearLWP3D/files/data/";
    public static ArrayList<ImageModel> images = new ArrayList<>();
    public static int imageCount = 0;
    /**
     * True exactly when imageFolder holds no pictures; see initImageFiles.
     */
    public static boolean useDefaultImages = true;
    public static boolean imagesReady = false;
    public static int from = 0;                // chooser opened for 0 wallpaper, 1 lock screen

    /* Remote config and effects */
    public static String switchTypeKey = "switch_type";
    public static int switching = 1;           // 1 star.png, 2 snow4.png
    public static int defaultSwitching = 1;    // switching when the remote value is bad
    public static int ringRadius = 100;        // touch ring radius
    public static int ringSpriteCount = 10;    // touch ring sprites
    public static String promoApps = "";
    public static String hotApps = "";

    /* Ads: each counter counts up to its limit, then its flag turns false (see Splash) */
    public static boolean fullscreenEnabled = false; // remove-ads purchase owned
    public static String testDeviceId = "0123456789ABCDEF0123456789ABCDEF";
    public static boolean consentChecked = false;    // user in the EEA
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public static int adsInSplashCount = 0, adsInSplashLimit = 5; // interstitial
    public static boolean adsInSplashEnabled = true;
    public static int adsInLockScreenCount = 0, adsInLockScreenLimit = 5; // interstitial
    public static boolean adsInLockScreenEnabled = true;
    public static int nativeAdsInListCount = 0, nativeAdsInListLimit = 3;
    public static boolean nativeAdsEnabled = true;
    public static int bannerInMainCount = 0, bannerInMainLimit = 5;
    public static boolean bannerInMainEnabled = true;
    public static int bannerInColorPickerCount = 0, bannerInColorPickerLimit = 5;
    public static boolean bannerInColorPickerEnabled = true;
    public static int bannerInLockScreenCount = 0, bannerInLockScreenLimit = 5; // MainlsActivity
    public static boolean bannerInLockScreenEnabled = true;
    public static int bannerInSettingsCount = 0, bannerInSettingsLimit = 5;
    public static boolean bannerInSettingsEnabled = true;
    public static int bannerClickCount = 0, maxBannerClicks = 5; // banner in the image chooser
    public static boolean bannerEnabled = true;

    /* Screen state */
    public static boolean splashShown = false;      // splash shown in this process
    public static boolean mainScreenClosed = false; // main screen closed once
    public static boolean guideShown = false;       // first-run guide seen ("guide_key")
    public static boolean mobileAdsInitialized = false; // MobileAds initialised
    public static boolean interstitialDue = false;  // an interstitial is due on return
    public static boolean ratedBelowFour = false;   // rated below 4: no more rating dialog
    public static boolean imageLoadDisabled = false; // storage permission denied
    public static boolean needOnlineCheck = true;   // look once for more pictures online
    public static boolean settingsInitialized = false, settingsRunning = false, fromSettings = false;
    public static boolean moreAppsShown = false;
    public static boolean ringRunning = false;      // a touch ring is running
    public static boolean blurEnabled = false, wallpaperVisible = false; // both stop swipe scrolling
    public static float offsetX, offsetY, rippleCenterX, rippleCenterY; // touch points

    /**
     * One generator shared by randomInRange and pickRandomImage.
     */
    private static final Random random = new Random();
    private static SettingsHelper helper;

    /** Opens the settings database and creates its table on first use. */
    public static class SettingsHelper extends OrmLiteSqliteOpenHelper {
        final Context context;

        SettingsHelper(Context context) {
            // Database version 1; onUpgrade does nothing, so raising the version keeps the old
            // table unchanged.
            super(context, "settings.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            try {
                // A table that already exists is kept as it is.
                TableUtils.createTableIfNotExists(connectionSource, SettingInfo.class);
            } catch (java.sql.SQLException e) {
                // Unchecked, since this override cannot throw SQLException.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }
    }

    /**
     * Synchronized so two threads cannot each build a helper.
     */
    public static synchronized RuntimeExceptionDao<SettingInfo, Integer> getSettingDao(Context context) {
        // The application context is kept, so the helper never holds on to an activity.
        Context app = context.getApplicationContext();
        // A new application (a new process, or a new test) gets its own helper.
        if (helper == null || helper.context != app) {
            helper = new SettingsHelper(app);
        }
        return helper.getRuntimeExceptionDao(SettingInfo.class);
    }

    public static SettingInfo buildSettingInfo() {
        SettingInfo s = new SettingInfo();
        s.id = 1;
        s.starCount = starCount;
        s.butterflyCount = butterflyCount;
        s.touchType = touchType;
        s.fallingType = fallingType;
        s.timerEnabled = timerEnabled;
        s.timerMinutes = timerMinutes;
        s.ripple = SpecialConfig.isEnabled;
        s.showStars = showStars;
        s.showButterflies = showButterflies;
        s.showFalling = showFalling;
        s.customSoundEnabled = customSoundEnabled;
        s.soundPath = soundPath;
        s.fromColorValue = fromColorValue;
        s.toColorValue = toColorValue;
        s.defaultImageName = defaultImageName;
        s.currentImageName = currentImageName;
        s.userText = userText;
        s.userTextColor = userTextColor;
        return s;
    }

    /** Copies a stored row into the fields; a null row changes nothing. */
    public static void applySettingInfo(SettingInfo s) {
        if (s == null) {
            return;
        }
        starCount = s.starCount;
        butterflyCount = s.butterflyCount;
        touchType = s.touchType;
        fallingType = s.fallingType;
        timerEnabled = s.timerEnabled;
        timerMinutes = s.timerMinutes;
        SpecialConfig.isEnabled = s.ripple;
        showStars = s.showStars;
        showButterflies = s.showButterflies;
        showFalling = s.showFalling;
        customSoundEnabled = s.customSoundEnabled;
        soundPath = s.soundPath;
        // A null or empty path means no custom sound file.
        soundFile = (soundPath == null || soundPath.isEmpty()) ? null : new File(soundPath);
        fromColorValue = s.fromColorValue;
        toColorValue = s.toColorValue;
        // The Color objects are rebuilt so they match the stored ints.
        fromColor = convertColor(fromColorValue);
        toColor = convertColor(toColorValue);
        defaultImageName = s.defaultImageName;
        currentImageName = s.currentImageName;
        userText = s.userText;
        userTextColor = s.userTextColor;
    }

    /** Row 1, or null when there is none or the database fails. */
    public static SettingInfo loadSettingInfo(Context context) {
        try {
            // Any failure, a missing table included, gives null, which applySettingInfo ignores.
            return getSettingDao(context).queryForId(1);
        } catch (Exception e) {
            log("settings not read: " + e);
            return null;
        }
    }

    public static void saveSettings(Context context) {
        // Inserts row 1 the first time and updates it afterwards.
        getSettingDao(context).createOrUpdate(buildSettingInfo());
    }

    /** The picture files in imageFolder, sorted by name. */
    private static List<String> pictureNames() {
        List<String> names = new ArrayList<>();
        // list gives null when the folder is missing or is not a directory.
        String[] files = new File(imageFolder).list();
        if (files != null) {
            // Sorted case-sensitively for a stable order; the extension check below ignores case,
            // so "A.PNG" counts and data.zip does not.
            Arrays.sort(files);
            for (String f : files) {
                String n = f.toLowerCase(Locale.US);
                if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg")) {
                    names.add(f);
                }
            }
        }
        return names;
    }

    public static void initImageFiles(Context context) {
        // Counts files only; images is left as it is.
        imageCount = pictureNames().size();
        useDefaultImages = imageCount == 0;
        imagesReady = true;
    }

    public static void loadImages() {
        // Rebuilt from disk without ad rows, so any earlier selection and inserted ads are
        // dropped.
        images.clear();
        for (String name : pictureNames()) {
            images.add(new ImageModel(name, false, false));
        }
        imageCount = images.size();
    }

    /** One of the pictures (never an ad entry), or one of p1..p5 when there are none. */
    public static ImageModel pickRandomImage() {
        List<ImageModel> pictures = new ArrayList<>();
        for (ImageModel m : images) {
            if (!(m instanceof AdsModel)) {
                pictures.add(m);
            }
        }
        if (pictures.isEmpty()) {
            // One of the bundled names p1..p5, chosen at random.
            return new ImageModel("p" + randomInRange(1, 5), false, false);
        }
        return pictures.get(random.nextInt(pictures.size()));
    }

    /** The picture marked in the chooser becomes the wallpaper's (from 0) or lock screen's (1). */
    public static void saveSelection(Context context) {
        // If several are marked the last one wins; if none, the names stay and the settings are
        // still written.
        for (ImageModel m : images) {
            if (m.isSelected() && !(m instanceof AdsModel)) {
                // Any other from value changes no name.
                if (from == 0) {
                    defaultImageName = m.getFileName();
                } else if (from == 1) {
                    currentImageName = m.getFileName();
                }
            }
        }
        saveSettings(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Null while an EEA user has not answered the consent form. */
    public static AdRequest createAdRequest() {
        // Users outside the EEA (consentChecked false) always get a request.
        if (consentChecked && consentStatus == ConsentStatus.UNKNOWN) {
            return null;
        }
        return new AdRequest.Builder().a();
    }

    public static void putIntPreference(String key, int value, SharedPreferences prefs) {
        // apply writes in the background and does not report failure.
        prefs.edit().putInt(key, value).apply();
    }

    public static void initConsentForm(Context context, final ConsentListener listener) {
        new ConsentForm(context, new ConsentFormListener() {
            @Override
            public void onConsentFormClosed(ConsentStatus status, Boolean userPrefersAdFree) {
                // userPrefersAdFree may be null, so it is checked before unboxing.
                if (userPrefersAdFree != null && userPrefersAdFree) {
                    listener.onConsentGiven();
                } else {
                    // status is kept only on this path; the ad-free path leaves consentStatus as
                    // it was.
                    consentStatus = status;
                    listener.onConsentDeclined();
                }
            }
        }).show();
    }

    /** assets/name.png as the view's background. */
    public static void setBackgroundFromAsset(Context context, View view, String name) {
        try {
            InputStream in = context.getAssets().open(name + ".png");
            try {
                view.setBackground(new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in)));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            log("background " + name + " not set: " + e);
        }
    }

    public static Color convertColor(int argb) {
        // Color takes red, green, blue, alpha in that order: 0xFFFFFF00 gives (1, 1, 0, 1).
        return new Color(((argb >> 16) & 0xFF) / 255f, ((argb >> 8) & 0xFF) / 255f,
                (argb & 0xFF) / 255f, ((argb >>> 24) & 0xFF) / 255f);
    }

    /** min..max, both included. */
    public static int randomInRange(int min, int max) {
        // max must be at least min; otherwise nextInt gets a bound of zero or below and throws.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Where ImageGeter inserts ads (in ascending order, each insert shifting the rest): one after
     * every four pictures, at most nativeAdsInListLimit of them. 12 pictures give 4, 9, 14.
     */
    public static int[] getAdPositions(int count) {
        // k * 5 + 4 allows for the k ads already inserted: four pictures, then an ad, per block of
        // five. 7 pictures give just 4.
        int n = Math.min(nativeAdsInListLimit, count / 4);
        // Keeps a negative limit from making a negative array size.
        int[] positions = new int[Math.max(n, 0)];
        for (int k = 0; k < positions.length; k++) {
            positions[k] = k * 5 + 4;
        }
        return positions;
    }

    /** R.drawable.pic{id}, or -1 when no such picture is bundled. */
    public static int getPromoImageResource(int id) {
        try {
            // Looked up by name, so any id without a bundled pic{id} gives -1.
            return R.drawable.class.getField("pic" + id).getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }

    public static NotificationChannel createNotificationChannel() {
        // Needs Android 8.0 (API 26); the id is fixed, so notifications must use "1234" to reach
        // this channel.
        return new NotificationChannel("1234", "Lock screen", NotificationManager.IMPORTANCE_LOW);
    }

    public static void log(String message) {
        // All app logs share this tag at debug level.
        Log.d("Debug record", message);
    }
}
