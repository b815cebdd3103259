/*
 * Runs the app's main screen. On creation it may start a splash, loads stored settings, asks the
 * consent SDK for the user's ad consent, sets up banner and interstitial ads, starts in-app
 * billing and wires a Facebook share button. Much of its state lives in static Utils fields shared
 * with other screens, such as fullscreenEnabled (true once the one-time item is owned, which hides
 * ads), splashShown, consentChecked and interstitialDue. Billing runs as a chain: initBilling's
 * setup callback calls queryPurchases, and the inventory or purchase listener sets
 * fullscreenEnabled and restarts the activity, so onCreate rebuilds the screen without ads.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.QuareTec.IapUtility.IabHelper;
import com.QuareTec.IapUtility.IabResult;
import com.QuareTec.IapUtility.Inventory;
import com.QuareTec.IapUtility.Purchase;
import com.QuareTec.TeddyBearLWP3D.Entity.SettingInfo;
import com.QuareTec.TeddyBearLWP3D.lockScreen.MainlsActivity;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.RatingEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.facebook.CallbackManager;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.plus.PlusShare;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import io.fabric.sdk.android.Fabric;

/**
 * Passed as the ConsentListener to Utils.initConsentForm, and as the change listener of the rating
 * bar in showRatingDialog.
 */
public class MainActivity extends Activity implements RatingBar.OnRatingBarChangeListener, ConsentListener {
    /**
     * Public and assigned by MainActivity$$ViewBinder during ButterKnife.bind, so both buttons are
     * null until onCreate binds the layout.
     */
    public Button btRemoveAds;
    public Button btChangeConsent;
    /**
     * Created in initBilling, then disposed and set to null in onDestroy.
     */
    public IabHelper iabHelper;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    SharedPreferences preferences;
    private AdView adView;
    private InterstitialAd interstitialAd;
    private ShareButton shareButton;
    /**
     * Acts only while the ad-free flag is off. It copies ownership of the one-time SKU into
     * Utils.fullscreenEnabled and restarts only on the change to owned. A later query that finds
     * the item again therefore does not restart the screen a second time.
     */
    IabHelper.QueryInventoryFinishedListener queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A failed query leaves the flag as it was.
            if (result.isFailure()) {
                return;
            }
            if (!Utils.fullscreenEnabled) {
                Utils.fullscreenEnabled = inventory.hasPurchase("com.quaretec.onetime");
                if (Utils.fullscreenEnabled) {
                    restartActivity();
                }
            }
        }
    };
    /**
     * Used by purchaseRemoveAds; on success with the one-time SKU it queries inventory again and
     * restarts, and restartActivity sets the ad-free flag itself before finishing.
     */
    public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                // 7: item already owned
                if (result.getResponse() == 7) {

                    // Re-querying lets queryInventoryListener see the owned item, set the flag and
                    // restart.
                    queryPurchases();
                }
                return;
            }
            // A successful purchase of any other SKU is ignored.
            if (purchase.getSku().equals("com.quaretec.onetime")) {
                queryPurchases();
                restartActivity();
            }
        }
    };
    IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {

    };
    /**
     * Starts at 5 when the dialog first opens. onRatingChanged updates it and submitRating reads
     * it, and it keeps its value across dialog openings within this activity instance.
     */
    private float rating = 5f;

    @Override
    public void onConsentGiven() {
        // A given consent starts the remove-ads purchase flow rather than loading ads.
        purchaseRemoveAds();
    }

    @Override
    public void onConsentDeclined() {
        try {
            // loadAds declares Exception, so every caller wraps it.
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set before restarting so the new instance's onCreate hides ads. onDestroy of
     * this instance clears Utils.splashShown, so the splash shows again.
     */
    private void restartActivity() {
        Utils.fullscreenEnabled = true;
        finish();
        startActivity(getIntent());
    }

    /**
     * Does nothing until billing setup has finished or while another async billing call runs. A
     * call from onStart that comes before setup completes is therefore dropped, and initBilling's
     * setup callback calls this again once it is ready.
     */
    public void queryPurchases() {
        if (iabHelper.isSetupDone() && !iabHelper.isAsyncInProgress()) {
            iabHelper.queryInventoryAsync(queryInventoryListener);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Runs before super.onCreate and starts the splash for result with request 4444, which
        // onActivityResult handles when the splash returns.
        showSplashIfNeeded();
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences", Context.MODE_PRIVATE);
        // guide_key is read only when present, so on first run Utils.guideShown keeps its
        // current value.
        if(preferences.contains("guide_key")){
            Utils.guideShown = preferences.getBoolean("guide_key",false);
        }

        // Utils.imagesReady guards this, so image files are prepared once across activity
        // instances rather than on every creation.
        if (!Utils.imagesReady) {
            Utils.initImageFiles(this);
        }
        Fabric.with(this, new Crashlytics());
        ConsentInformation.getInstance(this).addTestDevice(Utils.testDeviceId);
        // more publisher id's can be added to this array..
        String[] publisherIds = {"pub-0000000000000000"};
        // The listener stores the status in Utils.consentStatus. It then shows the consent form
        // when the status is UNKNOWN and loads ads for any other status.
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {

            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                Utils.consentStatus = consentStatus;
                Utils.log("get user consent " + consentStatus.toString());
                // User's consent status successfully updated.
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    Utils.initConsentForm(MainActivity.this, MainActivity.this);
                } else {
                    try {
                        loadAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });

        // The result goes into Utils.consentChecked, which controls whether the change-consent
        // button is visible and whether ads load further down.
        if (ConsentInformation.getInstance(this).e()) {
            Utils.consentChecked = true;
            Log.w("Debug record", " User in EEA");
        } else {
            Utils.consentChecked = false;
            Log.w("Debug record", " User not in EEA");
        }


        // Utils.mobileAdsInitialized stays false when initialization throws, so the next onCreate
        // tries again.
        if (!Utils.mobileAdsInitialized) {

            try {
                MobileAds.initialize(this, getResources().getString(R.string.appId));
                Utils.mobileAdsInitialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        try {
            // Settings are applied before ads are set up, so whatever Utils.applySettingInfo
            // changes is in place when loadAds reads Utils.
            loadSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the binder finds its views in this activity's
        // layout; btRemoveAds and btChangeConsent are used just below.
        ButterKnife.bind(this);
        adView = (AdView) findViewById(R.id.adView);
        if (Utils.fullscreenEnabled) {
            adView.setVisibility(View.GONE);
            btRemoveAds.setVisibility(View.GONE);
        }
        if (Utils.consentChecked) {
            btChangeConsent.setVisibility(View.VISIBLE);
        }

        if (!Utils.fullscreenEnabled) {
            try {
                // Ads load here when the consent flag is off, or when it is on and a status other
                // than UNKNOWN is already stored. With consentChecked true and consentStatus
                // UNKNOWN, loading is left to the consent callbacks.
                if (!Utils.consentChecked

                        || (Utils.consentChecked && (Utils.consentStatus != ConsentStatus.UNKNOWN))) {
                    loadAds();
                }
            } catch (Exception e) {

            }
        }

        try {
            // Wrapped so that a billing error does not stop the rest of onCreate; a setup that
            // reports failure disables the remove-ads button through its callback.
            initBilling();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Utils.setBackgroundFromAsset(this, (RelativeLayout) findViewById(R.id.layout_goc), "p1");
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareButton = (ShareButton) findViewById(R.id.btShareFace);

        // The shared link is the link_store string followed by the package name. The hashtag is
        // the app name with its spaces removed, so an app_name of "My App" gives "#MyApp".
        ShareLinkContent shareContent = new ShareLinkContent.Builder()
                .a(Uri.parse(getString(R.string.link_store) + getPackageName()))
                .setShareHashtag(new ShareHashtag.Builder()
                        .setHashtag("#" + getResources().getString(R.string.app_name).replace(" ", ""))
                        .build())
                .build();
        shareButton.setShareContent(shareContent);
        // The click listener clears Utils.interstitialDue. It opens shareDialog only when Utils
        // reports a network and the dialog can show link content, and shows the noConnection toast
        // when offline.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.interstitialDue = false;
                if (Utils.isNetworkAvailable(MainActivity.this)) {
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        shareDialog.b(shareContent);

                    }
                } else {
                    String messageToast = getResources().getString(R.string.noConnection);
                    Toast.makeText(MainActivity.this, messageToast, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Reads the settings row with id 1. When that row is absent, or the query throws and leaves
     * stored null, a new SettingInfo from Utils.buildSettingInfo is inserted and nothing is
     * applied from storage. Otherwise the stored row is applied to Utils.
     */
    private void loadSettings() {
        RuntimeExceptionDao<SettingInfo, Integer> settingInfoDao = Utils.getSettingDao(this);
        SettingInfo stored = null;
        try {
            stored = settingInfoDao.queryForId(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stored == null) {
            SettingInfo settingInfo = Utils.buildSettingInfo();
            // An exception thrown by create reaches the catch around loadSettings in onCreate,
            // which prints it.
            settingInfoDao.create(settingInfo);
        } else {
            Utils.applySettingInfo(stored);
        }
    }

    /**
     * The key string comes from the api_key resource. Only a successful setup leads on to an
     * inventory query.
     */
    private void initBilling() {
        String base_64 = getResources().getString(R.string.api_key);
        iabHelper = new IabHelper(this, base_64);
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    btRemoveAds.setEnabled(false);

                } else {
                    queryPurchases();
                }
            }
        });
    }

    /**
     * A banner is requested only when not owned and while Utils.bannerInMainEnabled is on. A null
     * request is skipped.
     */
    private void loadBannerAd() {
        if (!Utils.fullscreenEnabled) {
            if (Utils.bannerInMainEnabled) {
                AdRequest request = Utils.createAdRequest();
                if (request != null) {
                    adView.a(request);
                }
            }
        }
    }

    /**
     * Does nothing once ads are removed. Otherwise it sets the banner listener, requests a banner,
     * creates the interstitial, requests it and then attaches the interstitial listener.
     * initInterstitial must come before requestInterstitial, because requestInterstitial skips the
     * request while interstitialAd is null.
     */
    private void loadAds() throws Exception {
        if (!Utils.fullscreenEnabled) {
            adView.setAdListener(new AdListener() {
                @Override
                public void c() {
                    // This callback simply requests another banner through loadBannerAd.
                    loadBannerAd();
                }

                @Override
                public void a(int i) {
                    super.a(i);
                    // Retries the banner only when Utils reports a network, so nothing is
                    // re-requested while offline.
                    if (Utils.isNetworkAvailable(MainActivity.this)) {
                        loadBannerAd();
                    }
                }

                @Override
                public void b() {
                    // Counts Utils.bannerInMainCount up to Utils.bannerInMainLimit and stops banner
                    // refreshing once it is reached; the count is saved under ads_banner_in_main.
                    // With bannerInMainLimit 3, the third call sets bannerInMainCount to 3 and
                    // bannerInMainEnabled to false.
                    super.b();
                    if (Utils.bannerInMainCount < Utils.bannerInMainLimit) {
                        Utils.bannerInMainCount++;
                    }
                    if (Utils.bannerInMainCount >= Utils.bannerInMainLimit) {
                        Utils.bannerInMainEnabled = false;
                    }
                    Utils.putIntPreference("ads_banner_in_main", Utils.bannerInMainCount, preferences);

                }
            });

            loadBannerAd();
            Utils.log("Init ads in main");
            initInterstitial();
            requestInterstitial();
            // Attached after the first request; one callback always requests again, the other only
            // when a network is available.
            interstitialAd.a(new AdListener() {
                @Override
                public void c() {
                    requestInterstitial();
                }

                @Override
                public void a(int i) {
                    super.a(i);
                    if (Utils.isNetworkAvailable(MainActivity.this)) {
                        requestInterstitial();
                    }
                }
            });
        }

    }

    private void initInterstitial() {
        // Each loadAds call replaces any earlier interstitial object with a new one built from the
        // institals resource.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.a(getResources().getString(R.string.institals));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. requestInterstitial returns early while ads are removed or before
        // loadAds has created interstitialAd, for instance while consent is still pending.
        requestInterstitial();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Settings are saved each time the screen leaves the foreground, not only when it is
        // destroyed.
        Utils.saveSettings(this);
    }

    @Override
    protected void onDestroy() {
        // Utils.splashShown is cleared so the next onCreate shows the splash again. Setting
        // iabHelper to null stops onActivityResult from forwarding to it.
        super.onDestroy();
        Utils.splashShown = false;
        Utils.mainScreenClosed = true;
        Utils.saveSettings(this);
        if (iabHelper != null) {
            try {
                iabHelper.dispose();
                iabHelper = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Purchases are checked again each time the screen becomes visible; before billing setup
        // finishes this call does nothing.
        queryPurchases();
    }

    private void requestInterstitial() {
        if (!Utils.fullscreenEnabled) {
            AdRequest interstitialAdRequest = Utils.createAdRequest();
            // A request is made only when Utils.createAdRequest returns one and the interstitial
            // already exists.
            if (interstitialAdRequest != null && interstitialAd != null) {
                interstitialAd.a(interstitialAdRequest);
            }

        }

    }

    public void showInterstitial() {
        if (!Utils.fullscreenEnabled) {
            // b() is called only while ads are not removed, the interstitial exists and a()
            // returns true.
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
            }
        } else {
            requestInterstitial();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // The Facebook callback manager receives every result first, whatever the request code.
        callbackManager.onActivityResult(requestCode, resultCode, intent);
        // With RESULT_OK, request 8 carries a picked content URI; its URI and MIME type go into a
        // Google+ share started with request 9.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = intent.getData();
                String imageMimeType = getContentResolver().getType(imageUri);
                PlusShare.Builder share = new PlusShare.Builder(MainActivity.this);
                share.setText("Hello from wallpapers.example");
                share.b(imageUri);

                share.a(imageMimeType);
                startActivityForResult
                        (share.getIntent(), 9);
            }
        } else if (requestCode == 1234) {
            // Request 1234 comes from shareViaGooglePlus and is logged to Answers whatever the
            // result code.
            Answers.getInstance().logShare(new ShareEvent()
                    .a("Google plus")
                    .c("User share app in google plus")
                    .d("share")
                    .b("123456"));
        } else if (requestCode == 4444) {
            // Request 4444 is the splash; when it returns, the banner is hidden if banner loading
            // has been turned off.
            if (!Utils.bannerInMainEnabled)
                adView.setVisibility(View.GONE);
        }
        // Billing sees the result last, and super receives only results that iabHelper does not
        // handle.
        if (iabHelper == null) return;
        if (!iabHelper.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Builds a plain-text Google+ share with the facebook_des text and the store link plus package
     * name. It starts the share with request 1234 so that onActivityResult logs it, and a failure
     * to start is only printed.
     */
    private void shareViaGooglePlus() {
        Intent shareIntent = new PlusShare.Builder(this)
                .a("text/plain")
                .setText(getString(R.string.facebook_des))
                .c(Uri.parse(getString(R.string.link_store) + getPackageName()))
                .getIntent();
        try {
            startActivityForResult(shareIntent, 1234);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onClickNext() {
        // Starts the live wallpaper chooser with this app's WallpaperService as the component
        // extra, after a toast naming the app.
        Intent settings = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        ComponentName wallpaper = new ComponentName(this, WallpaperService.class);
        settings.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaper);
        Toast.makeText(this, "Choose " + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
        try {
            startActivity(settings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is set and an interstitial attempted even when the chooser failed to start,
        // since the exception is caught above.
        Utils.interstitialDue = true;
        showInterstitial();
    }

    public void onClickRateBt() {
        // A rating below 4 sets Utils.ratedBelowFour, which keeps this dialog from opening again.
        if (!Utils.ratedBelowFour) {
            showRatingDialog();
        }
    }

    public void onclickOverPlayBt() {
        // Same interstitial pattern as onClickNext, used when opening MainlsActivity.
        Utils.interstitialDue = true;
        startActivity(new Intent(MainActivity.this, MainlsActivity.class));
        showInterstitial();
    }

    public void onclickmMoreBt() {
        // Clears Utils.interstitialDue before opening GetMoreApp, unlike onClickNext and
        // onclickOverPlayBt, which set it.
        Utils.interstitialDue = false;
        startActivity(new Intent(MainActivity.this, GetMoreApp.class));
    }

    public void onClickShareGGBt() {
        try {
            // The network check comes first; when offline only the noConnection toast appears and
            // no share intent is built.
            if (Utils.isNetworkAvailable(this)) {
                shareViaGooglePlus();
            } else {
                String messageToast = getResources().getString(R.string.noConnection);
                Toast.makeText(this, messageToast, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // //gg play
    public void onClickRemoveAds() {
        purchaseRemoveAds();
    }

    public void onChangeConsentbt() {
        Utils.initConsentForm(MainActivity.this, this);
    }

    public void onClickSettingBt() {
        startActivity(new Intent(MainActivity.this, settinger.class));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A granted first entry turns image loading back
        // on and runs Utils.initImageFiles again. Anything else, including an empty array from an
        // interrupted request, sets Utils.imageLoadDisabled.
        if ((grantResults.length >= 1)
                && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Utils.imageLoadDisabled = false;
            Utils.initImageFiles(this);
        } else {
            Utils.imageLoadDisabled = true;
        }
    }

    // //Show splash onstartup...
    private void showSplashIfNeeded() {
        if (!Utils.splashShown) {
            // The flag is set before starting the splash, so another onCreate in the same process
            // does not start a second splash.
            Utils.splashShown = true;
            Intent iSplash = new Intent(this, Splash.class);
            startActivityForResult(iSplash, 4444);
        }
    }

    public void purchaseRemoveAds() {

        try {
            if (Utils.isNetworkAvailable(this)) {
                // Buys the one-time SKU with request code 10001. onActivityResult passes the
                // result to iabHelper.handleActivityResult, and any exception from the flow is
                // caught and printed.
                iabHelper.launchPurchaseFlow(this, "com.quaretec.onetime", 10001, purchaseListener, "mypurchasetoken");
            } else {
                String messageToast = getResources().getString(R.string.noConnection);
                Toast.makeText(this, messageToast, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a cancelable dialog from rank_dialog, fills the bar with the last chosen rating and
     * sends bar changes to onRatingChanged. Cancelling the dialog keeps a changed rating without
     * submitting it; only the button dismisses the dialog and calls submitRating.
     */
    private void showRatingDialog() {

        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.rank_dialog);
        dialog.setCancelable(true);

        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.dialog_ratingbar);
        ratingBar.setRating(rating);
        ratingBar.setOnRatingBarChangeListener(this);

        TextView text = (TextView) dialog.findViewById(R.id.rank_dialog_text1);
        text.setText(getResources().getString(R.string.app_name));

        Button updateButton = (Button) dialog.findViewById(R.id.rank_dialog_button);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submitRating();
            }
        });
        dialog.show();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The parameter named rating hides the field, so the field is written through this and
        // filled from the bar.
        this.rating = ratingBar.getRating();
    }

    /**
     * Answers receives the rating cut to an int, so 3.5 is logged as 3. A rating of 4 or more
     * clears ratedBelowFour and interstitialDue and opens the store listing, trying the market URI
     * first and falling back to the web page when no activity handles it. A lower rating, such as
     * 3.5, sets ratedBelowFour instead.
     */
    private void submitRating() {
        Answers.getInstance().logRating(new RatingEvent()
                .putRating((int) rating)
                .a("Use Rate App"));
        if (rating >= 4) {
            Utils.ratedBelowFour = false;
            Utils.interstitialDue = false;
            String addr = "market://details?id=" + getPackageName();
            String addrSec = "http://play.google.com/store/apps/details?id=" + getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addr)));
            } catch (ActivityNotFoundException exception) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addrSec)));
            }

            Toast.makeText(this, "Post review failed. Please help Me review again!", Toast.LENGTH_LONG).show();
        } else {
            Utils.ratedBelowFour = true;
            Toast.makeText(this, "Done", Toast.LENGTH_LONG).show();
        }
    }

}
