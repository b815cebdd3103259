/*
 * Shows the images in Utils.images in a RecyclerView, with optional banner and interstitial ads,
 * and lets the user download more or confirm a choice. onCreate sets up the ads according to the
 * Utils flags, binds the buttons, applies saved settings and starts ImageGeter. ImageGeter fills
 * Utils.images and calls back onTaskComplete to build the list. The class is the listener for the
 * tasks it starts: onTaskResult also rebuilds the list, and onTaskResultPath hands a path to
 * Unziper. The OK button runs the interstitial check, saves the selection and finishes.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.QuareTec.TeddyBearLWP3D.Model.AdsModel;
import com.QuareTec.TeddyBearLWP3D.Model.ImageModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class Imagerchooser extends Activity implements AsyncTaskCompleteListener<Boolean> {


    /**
     * Set by the ViewBinder during ButterKnife.bind and null before it, so any use must come after
     * bind.
     */
    public Button downloadButton;


    private InterstitialAd interstitialAd;
    SharedPreferences preferences;
    FirebaseRemoteConfig remoteConfig;
    private AdView adView;


    public void onDownloadClicked(){
        startDownload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagechoosernew);

        int from=getIntent().getIntExtra("from", 0);
        // Kept in a field because the banner listener writes the click count through it later.
        preferences = getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences", Context.MODE_PRIVATE);
        adView = (AdView) findViewById(R.id.adView);
        // The banner is shown only when both flags allow it. Two of the listener callbacks request
        // another banner through loadBannerAd, one of them only when the network is available.
        if (!Utils.fullscreenEnabled && Utils.bannerEnabled) {
            adView.setAdListener(new AdListener() {
                @Override
                public void c() {
                    loadBannerAd();
                }

                @Override
                public void a(int errorCode) {
                    super.a(errorCode);
                    if (Utils.isNetworkAvailable(Imagerchooser.this))
                        loadBannerAd();
                }
            @Override
            public void b() {
                super.b();
                // The click count is capped at maxBannerClicks and saved under its key so it
                // survives restarts. For example, with a maximum of 3, the third click sets the
                // count to 3 and clears bannerEnabled, and later clicks leave it at 3.
                if (Utils.bannerClickCount < Utils.maxBannerClicks)
                    Utils.bannerClickCount = Utils.bannerClickCount + 1;
                if (Utils.bannerClickCount >= Utils.maxBannerClicks)
                    Utils.bannerEnabled = false;
                Utils.putIntPreference("ads_banner_in_image_chooser_key", Utils.bannerClickCount, preferences);
            }
        });
        loadBannerAd();
    }
    else

    {
        adView.setVisibility(View.GONE);
    }
    if(!Utils.bannerEnabled)
    {
        adView.setVisibility(View.GONE);
    }

    Utils.from=from;
    ButterKnife.bind(this);
    remoteConfig=FirebaseRemoteConfig.a();
    remoteConfig.a(0L).a(this, new OnCompleteListener<Void>() {
        @Override
        public void a(Task<Void> task) {
            if(task.b()){
                remoteConfig.b();
            }
        }
    });
    Utils.applySettingInfo(Utils.loadSettingInfo(this));
    // The interstitial exists only when this flag is false; showAdAndFinish and onBackPressed test
    // the same flag before using it.
    if (!Utils.fullscreenEnabled)

    {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.a(getResources().getString(R.string.institals));
        interstitialAd.a(new AdListener() {

            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                if (Utils.isNetworkAvailable(Imagerchooser.this))
                    loadInterstitialAd();

            }

            @Override
            public void c() {

                super.c();


                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
    }

    try

    {
        // The task runs in the background. Its onPostExecute dismisses the spinner and calls
        // onTaskComplete, which builds the list.
        new ImageGeter(Imagerchooser.this, this).execute(new String[0]);

    } catch(
    Exception ex)

    {
        ex.printStackTrace();
    }
    // Online data is checked only while imageCount is at most 10. Above that the download button
    // is hidden, matching the limit startDownload enforces; for example, 11 images hide it. This
    // must stay after bind, which sets downloadButton.
    if(Utils.imageCount <=
    10)

    {
        checkOnlineData();
    }else

    {
        downloadButton.setVisibility(View.GONE);
    }


}
    private void loadBannerAd() {
        if (!Utils.fullscreenEnabled) {
            AdRequest adRequest = Utils.createAdRequest();
            if (adRequest != null) {
                adView.a(adRequest);
            }
        }
    }
    /**
     * A mixed list of Object: the AdLoader listeners append loaded ads, and showImageList appends
     * every non-ad ImageModel. Nothing in this file clears it, so each showImageList call appends
     * the images again.
     */
    List<Object> nativeAds=new ArrayList<>();

    private void loadNativeAds() {
        new AdLoader.Builder(this,getString(R.string.UnitID))
                .a(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void a(NativeAppInstallAd ad) {
                        nativeAds.add(ad);
                    }
                })
                .a(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void a(NativeContentAd ad) {
                        nativeAds.add(ad);
                    }
                })
                .a(new AdListener() {
                    @Override
                    public void a(int errorCode) {
                    }
                })
                .a()
                .a(new AdRequest.Builder().a());
    }

    private void showImageList()
    {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        for (ImageModel model : Utils.images){
            if (model instanceof AdsModel){
                continue;
            }
            if (model instanceof ImageModel)
                nativeAds.add(model);
        }

        DataAdapter adapter = new DataAdapter(getApplicationContext());
        recyclerView.setAdapter(adapter);
    }
    private void checkOnlineData() {


        // The flag is cleared before the task starts so later calls in the same process do not
        // start a second check.
        if (!Utils.needOnlineCheck || !Utils.isNetworkAvailable(Imagerchooser.this))
            return;

        Utils.needOnlineCheck = false;
        new CheckerDataOnline(Imagerchooser.this, this,remoteConfig).execute(new Void[0]);
    }

    public void showAdAndFinish() {
        if (!Utils.fullscreenEnabled)
            if (interstitialAd.a()) {
                interstitialAd.b();
            }
        Utils.saveSelection(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and then the interstitial check. Unlike
        // showAdAndFinish, this path does not call saveSelection.
        super.onBackPressed();
        if (!Utils.fullscreenEnabled)
            if (interstitialAd.a()) {
                interstitialAd.b();
            }
    }

    @Override
    public void onTaskResultPath(Boolean value, String result) {
        try {
            // Unboxing value throws on null, and that exception is caught and printed like any
            // failure from Unziper.
            if(value) {
                Unziper unziper = new Unziper(result, Imagerchooser.this, this);
                unziper.execute(new Void[0]);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onTaskResult(Boolean result) {
        if (result) {
            // Posted to the UI thread so the RecyclerView is set up there whichever thread calls
            // this method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                 showImageList();
                }
            });
        }
    }

    @Override
    public void onTaskComplete() {
           showImageList();
    }

    private void startDownload() {
        // The same noConnection toast appears both when offline and when imageCount is above 10.
        // For example, 12 images with network still show it.
        if (!Utils.isNetworkAvailable(this) || Utils.imageCount > 10 ) {
            try {
                String message = getResources().getString(R.string.noConnection);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {

            }

        } else {
            try {
                new Downloader(this,this).execute(new Void[0]);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = Utils.createAdRequest();
        if (adRequest != null) {
            interstitialAd.a(adRequest);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a grant retries startDownload.
        if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

}
