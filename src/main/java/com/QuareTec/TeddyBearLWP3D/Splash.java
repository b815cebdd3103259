/*
 * Runs a five-second startup screen that prepares shared state in Utils before closing itself. It
 * restores saved ad counters from preferences and configures remote config. Unless
 * Utils.fullscreenEnabled is set, it also builds and loads an interstitial. It then reads limits
 * that switch off ad placements whose counts have reached them. When fewer than 10 images exist
 * and a network is up, it downloads an image archive and hands it to Unziper. When the timer ends,
 * it shows the interstitial if allowed and finishes. loadAdCounters must run before
 * fetchRemoteConfig, because the enable checks compare the restored counts with the fetched
 * limits.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

public class Splash extends Activity {


    /**
     * Created only when Utils.fullscreenEnabled is false; showInterstitial and loadInterstitialAd
     * check the same flag before touching it, so it is never dereferenced while null.
     */
    private InterstitialAd interstitialAd;
    private Context context;
    SharedPreferences preferences;
    FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plash);
        context = this;
        // The same preferences object is used both to restore counters in loadAdCounters and to
        // save the splash count in the ad listener.
        preferences = getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences", Context.MODE_PRIVATE);
        // Must come before fetchRemoteConfig at the end of this method, since each
        // count-versus-limit check there reads the counters restored here.
        loadAdCounters();
        FirebaseMessaging.a().a("3dtoplivewallpaper");
        FirebaseApp.a(context);
        remoteConfig = FirebaseRemoteConfig.a();
        remoteConfig = FirebaseRemoteConfig.a();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .a(true)
                .a();
        remoteConfig.a(configSettings);
        remoteConfig.a(R.xml.config_default);
        // The whole interstitial setup is skipped when fullscreenEnabled is set, leaving
        // interstitialAd null.
        if (!Utils.fullscreenEnabled) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.a(getResources().getString(R.string.institals));
            interstitialAd.a(new AdListener() {
                @Override
                public void c() {
                    // Requests a fresh ad each time this callback runs, so the object is loaded
                    // again rather than left spent.
                    loadInterstitialAd();
                }

                @Override
                public void a(int i) {
                    super.a(i);
                    // A new request is made here only when a network is available, so this
                    // callback does not keep reloading while offline.
                    if (Utils.isNetworkAvailable(Splash.this)) {
                        loadInterstitialAd();
                    }
                }

                @Override
                public void b() {
                    super.b();
                    // The count rises only while it is below Utils.adsInSplashLimit, but it is
                    // saved on every call, so it survives restarts and feeds the
                    // adsInSplashEnabled check in fetchRemoteConfig.
                    if (Utils.adsInSplashCount < Utils.adsInSplashLimit) {
                        Utils.adsInSplashCount++;
                    }
                    Utils.putIntPreference("ads_in_plash_key", Utils.adsInSplashCount, preferences);
                }
            });
            loadInterstitialAd();
        }
        fetchRemoteConfig();
        // Utils.imageCount is read right after this call to decide whether the archive is needed.
        Utils.initImageFiles(context);
        // The archive is fetched only when Utils.imageCount is below 10 and a network is
        // available; otherwise startup keeps the files already present.
        if (Utils.imageCount < 10) {
            if (Utils.isNetworkAvailable(this)) {
                FileDownloader.a(this);
                FileDownloadListener fileDownloadListener = new FileDownloadListener() {
                    @Override
                    protected void a(BaseDownloadTask task) {

                    }

                    @Override
                    protected void a(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void a(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Utils.log("Downloading " + soFarBytes);
                        Utils.log("Downloading " + totalBytes);
                    }

                    @Override
                    protected void c(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void a(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void c(BaseDownloadTask task) {
                        Utils.log("Downloaded");
                        // Runs silently with a null listener, so no dialog appears and no result
                        // comes back; the extracted names still end up in Utils.images.
                        new Unziper("/data/data/com.QuareTec.TeddyBearLWP3D/files/data/data.zip", Splash.this, null, true).execute();
                    }

                    @Override
                    protected void a(BaseDownloadTask task, Throwable e) {

                    }

                    @Override
                    protected void d(BaseDownloadTask task) {

                    }

                    @Override
                    protected void b(BaseDownloadTask task) {

                    }
                };

                // The URL comes from the remote config key image_archive_url, and the target path
                // is the same one Unziper reads and its onCancelled deletes.
                FileDownloader.a()
                        .a(remoteConfig.a("image_archive_url"))
                        .a("/data/data/com.QuareTec.TeddyBearLWP3D/files/data/data.zip")
                        .a(true)
                        .a(fileDownloadListener)
                        .c();
            }
        }

        // Runs 5000 ms with 1000 ms ticks; onTick does nothing, so only onFinish has an effect.
        CountDownTimer adTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // adsInSplashEnabled is cleared once adsInSplashCount reaches adsInSplashLimit,
                // which stops the interstitial. finish runs either way, so the splash always
                // closes.
                if (Utils.adsInSplashEnabled) {
                    showInterstitial();
                }
                finish();
            }
        };
        adTimer.start();
    }

    /**
     * Each counter is read only when its key exists, so on a first run the Utils fields keep their
     * initial values. The image-chooser key fills bannerClickCount, which is later compared
     * against maxBannerClicks.
     */
    private void loadAdCounters() {
        if (preferences.contains("ads_in_plash_key")) {
            Utils.adsInSplashCount = preferences.getInt("ads_in_plash_key", 0);
        }
        if (preferences.contains("ads_in_lock_screen_key")) {
            Utils.adsInLockScreenCount = preferences.getInt("ads_in_lock_screen_key", 0);
        }
        if (preferences.contains("ads_in_list_key")) {
            Utils.nativeAdsInListCount = preferences.getInt("ads_in_list_key", 0);
        }
        if (preferences.contains("ads_banner_in_main")) {
            Utils.bannerInMainCount = preferences.getInt("ads_banner_in_main", 0);
        }
        if (preferences.contains("ads_banner_in_get_corlor")) {
            Utils.bannerInColorPickerCount = preferences.getInt("ads_banner_in_get_corlor", 0);
        }
        if (preferences.contains("ads_banner_in_lock_screen")) {
            Utils.bannerInLockScreenCount = preferences.getInt("ads_banner_in_lock_screen", 0);
        }
        if (preferences.contains("ads_banner_in_image_chooser_key")) {
            Utils.bannerClickCount = preferences.getInt("ads_banner_in_image_chooser_key", 0);
        }
        if (preferences.contains("ads_banner_in_setting")) {
            Utils.bannerInSettingsCount = preferences.getInt("ads_banner_in_setting", 0);
        }
    }

    /**
     * Shows the ad through b() only when a() returns true; otherwise it only requests a new load,
     * and because the timer calls finish right after, that ad is not shown on this splash.
     */
    private void showInterstitial() {
        if (!Utils.fullscreenEnabled) {
            if (interstitialAd.a()) {
                interstitialAd.b();
            } else {
                loadInterstitialAd();
            }
        }
    }

    private void loadInterstitialAd() {
        if (!Utils.fullscreenEnabled) {
            // Utils.createAdRequest can return null, in which case no load is requested.
            AdRequest interstitialRequest = Utils.createAdRequest();
            if (interstitialRequest != null) {
                interstitialAd.a(interstitialRequest);
            }
        }
    }

    /**
     * Sets Utils.switching and each per-placement limit from remote config, and clears an enabled
     * flag when its saved count has reached its limit. Flags are only ever cleared here, never set
     * back to true.
     */
    private void fetchRemoteConfig() {
        try {
            remoteConfig.a(0L).a(this, new OnCompleteListener<Void>() {
                @Override
                public void a(Task<Void> task) {
                    if (task.b()) {
                        // Once the config is successfully fetched it must be
                        // activated before newly fetched values are returned.
                        remoteConfig.b();
                    }
                }
            });
            // These reads run immediately after the request above is issued, without waiting for
            // its completion listener, so they see whatever values remote config holds at this
            // moment.
            Utils.switching = Integer.parseInt(FirebaseRemoteConfig.a().a(Utils.switchTypeKey));
            Utils.starCount = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.default_drop_key)));
            Utils.nativeAdsInListLimit = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_native_in_list)));
            Utils.adsInSplashLimit = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_ads_in_splash)));
            // Example: with adsInSplashCount 3 and a fetched limit of 3, the splash ad is
            // disabled; with a count of 2 the flag keeps its previous value.
            if (Utils.adsInSplashCount >= Utils.adsInSplashLimit) {
                Utils.adsInSplashEnabled = false;
            }
            Utils.adsInLockScreenLimit = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_ads_in_lock_screen)));
            if (Utils.adsInLockScreenCount >= Utils.adsInLockScreenLimit) {
                Utils.adsInLockScreenEnabled = false;
            }
            Utils.bannerInMainLimit = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_banner_in_main)));
            if (Utils.bannerInMainCount >= Utils.bannerInMainLimit) {
                Utils.bannerInMainEnabled = false;
            }
            Utils.bannerInColorPickerLimit = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_banner_in_get_color)));
            if (Utils.bannerInColorPickerCount >= Utils.bannerInColorPickerLimit) {
                Utils.bannerInColorPickerEnabled = false;
            }
            Utils.bannerInLockScreenLimit = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_banner_in_lock_screen)));
            if (Utils.bannerInLockScreenCount >= Utils.bannerInLockScreenLimit) {
                Utils.bannerInLockScreenEnabled = false;
            }
            Utils.bannerInSettingsLimit = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_banner_in_setting)));
            if (Utils.bannerInSettingsCount >= Utils.bannerInSettingsLimit) {
                Utils.bannerInSettingsEnabled = false;
            }
            Utils.maxBannerClicks = Integer.parseInt(FirebaseRemoteConfig.a().a(getResources().getString(R.string.limit_banner_in_image_chooser)));
            if (Utils.bannerClickCount >= Utils.maxBannerClicks) {
                Utils.bannerEnabled = false;
            }
        } catch (Exception ex) {
            // Any failure, such as a value that is not an integer, lands here. Assignments after
            // the failing parse are skipped and keep their earlier values, while switching falls
            // back to defaultSwitching.
            Utils.switching = Utils.defaultSwitching;
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked; an empty result array disables image loading.
        if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Utils.initImageFiles(context);
            Utils.imageLoadDisabled = false;
        } else {
            Utils.imageLoadDisabled = true;
        }
    }
}
