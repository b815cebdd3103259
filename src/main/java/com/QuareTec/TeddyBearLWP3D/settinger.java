/*
 * Settings activity that loads the current wallpaper options from static Utils fields into its
 * controls and writes changes back to Utils as the user makes them. onCreate must bind views
 * first, then build the seek bars and the three spinners. The seek bars and the multi-selection
 * spinner report to this class through the interfaces it implements, while the other spinners and
 * the buttons reach it through the generated binder. Colors come back from the getColor activity
 * through onActivityResult, and the sound path comes from a file chooser dialog. An interstitial
 * and a settings banner are loaded unless Utils.fullscreenEnabled is set, and banner loads are
 * counted against Utils.bannerInSettingsLimit.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.QuareTec.multispiner.MultiSelectionSpinner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings screen for the wallpaper. It edits the static Utils fields directly, and a running
 * wallpaper picks them up through its effecter.restart(). onBackPressed, onBackClicked and
 * openImageChooser also call Utils.saveSettings.
 */
public class settinger extends Activity implements
        SeekBar.OnSeekBarChangeListener,
        MultiSelectionSpinner.MultiSpinnerListener
{


    /***************************

    Ads section

     ***************************/
    private InterstitialAd interstitial ;
    /**
     * Assigned inside onCreate's try block; loadBannerAd only reaches it when banners are enabled
     * and fullscreen mode is off.
     */
    private AdView mAdView  ;

    /***************************

     Choose Sound view section

     **************************/
    public Button chooseSoundButton;


    /***************************

     Progress Ui Views

     **************************/
    public TextView butterflyNumberText;
    public TextView starNumberText;
    public TextView timerText;


    /***************************

     spinners Ui Views

     **************************/
    public Spinner fallingSpinner;

    public Spinner touchTypeSpinner;



    /**
     * Opened in onCreate; only the banner counter is written through it.
     */
    SharedPreferences prefs;


    /***************************

    Progress Value
     **************************/

    private SeekBar starSeekBar, butterflySeekBar,timerSeekBar;
    /**
     * Latest star bar value, kept between onProgressChanged and onStopTrackingTouch;
     * Utils.starCount changes only when a drag ends.
     */
    int starProgress = 0;

    private MultiSelectionSpinner multiSelectionSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!Utils.settingsInitialized) {
            Utils.settingsInitialized = true;
        }
        setContentView(R.layout.setting_activity);

        // Must follow setContentView, because the binder looks views up in the inflated layout,
        // and chooseSoundButton and the text views are used below.
        ButterKnife.bind(this);

        // The same preferences file receives the banner counter below through Utils.putIntPreference.
        prefs = getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences", Context.MODE_PRIVATE);
        Utils.fromSettings = true;

        interstitial = new InterstitialAd(this);
        interstitial.a(this.getResources().getString(R.string.institals));
        loadInterstitialAd();

        // Loading is retried from both callbacks of this listener, the first one only while
        // Utils.isNetworkAvailable returns true.
        interstitial.a(new AdListener() {
            @Override
            public void a(int errorCode) {
                super.a(errorCode);
                if (Utils.isNetworkAvailable(settinger.this)) {
                    loadInterstitialAd();
                }
            }

            @Override
            public void b() {
                super.b();
                loadInterstitialAd();
            }
        });



        // Exceptions from the banner setup are caught with an empty handler, so the rest of
        // onCreate still fills the controls.
        try {

            mAdView = (AdView) findViewById(R.id.adView);
            // In fullscreen mode the banner is hidden, and no listener or load request is set up.
            if (Utils.fullscreenEnabled) {
                mAdView.setVisibility(View.GONE);
            } else {


                if (Utils.bannerInSettingsEnabled) {

                    mAdView.setAdListener(new AdListener() {

                        @Override
                        public void c() {
                            loadBannerAd();
                        }

                        @Override
                        public void a(int errorCode) {
                            super.a(errorCode);
                            if (Utils.isNetworkAvailable(settinger.this)) {
                                loadBannerAd();
                            }
                        }

                        @Override
                        public void b() {
                            super.b();

                            // count up to the limit, then stop the banner in settings
                            if (Utils.bannerInSettingsCount < Utils.bannerInSettingsLimit) {
                                Utils.bannerInSettingsCount++;
                            }
                            // Worked example: with a limit of 3 and a count of 2, one callback
                            // raises the count to 3, turns the banner off and stores 3 under
                            // ads_banner_in_setting; later calls keep 3, and loadBannerAd then
                            // requests nothing.
                            if (Utils.bannerInSettingsCount >= Utils.bannerInSettingsLimit) {
                                Utils.bannerInSettingsEnabled = false;
                            }
                            Utils.putIntPreference("ads_banner_in_setting", Utils.bannerInSettingsCount,
                                    prefs);
                        }
                    });

                    loadBannerAd();

                }
            }
        } catch (Exception e) {


        }




        // INVISIBLE hides the button but keeps its space in the layout; onItemsSelected repeats
        // this rule.
        if (Utils.customSoundEnabled)
            chooseSoundButton.setVisibility(View.VISIBLE);
        else
            chooseSoundButton.setVisibility(View.INVISIBLE);


        // The button shows the stored path only when a sound file exists and custom sound is on;
        // otherwise it keeps its layout text.
        if (Utils.soundFile != null && Utils.customSoundEnabled)
            chooseSoundButton.setText(Utils.soundPath);

        // Must run before the setProgress calls below, because it assigns the three seek bar
        // fields.
        initSeekBars();


        starNumberText.setText(getResources().getString(R.string.str_title_Number_Of_Star) + ": " + Utils.starCount);
        starSeekBar.setProgress(Utils.starCount);

        butterflyNumberText.setText(getResources().getString(R.string.str_title_Butterfly_Number) + ": " + Utils.butterflyCount);
        butterflySeekBar.setProgress(Utils.butterflyCount);

        // If setProgress below changes the timer bar, onProgressChanged rewrites this label in its
        // "min" form; SeekBar calls the listener only when the value actually changes.
        timerText.setText("Timer: " + Utils.timerMinutes);
        timerSeekBar.setProgress(Utils.timerMinutes);

        initMultiSpinner();
        initFallingSpinner();
        initTouchTypeSpinner();


    }



    /**
     * The result handler stores the chosen path and File in Utils and shows the path on the
     * button; nothing is saved until the screen is left.
     */
    public void openSoundChooser()
    {
        new ChooserDialog().a(this)
                .a(Utils.soundPath)
                .a(new ChooserDialog.Result() {
                    @Override
                    public void a(String path, File pathFile) {

                        Utils.soundPath = path;
                        Utils.soundFile = pathFile;
                        chooseSoundButton.setText(path);

                    }
                }).a().b();
    }

    public void openImageChooser()
    {
        Intent intent = new Intent(settinger.this,
                Imagerchooser.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("from", 0);
        // Saved before the chooser starts, so the values edited so far are already stored when
        // Imagerchooser runs.
        Utils.saveSettings(this);

        settinger.this.startActivity(intent);

    }

    /**
     * The interstitial.a() call, the refresh, the save and the finish() share one try block. An
     * exception before finish() leaves the activity open.
     */
    public void onBackClicked() {
        try {
            // The interstitial call and the effect restart depend on a running wallpaper instance,
            // while saving and finish() run either way.
            if (WallpaperService.instance != null) {
                if (!Utils.fullscreenEnabled) {
                    interstitial.a();
                }
                notifyWallpaperChanged();

            }
            Utils.saveSettings(this);

            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pickToColor()
    {
        // Request code 1 and type "1" pair with case 1 in onActivityResult, which reads the color
        // from the extra named "1".
        Intent intent = new Intent(settinger.this, getColor.class);
        intent.putExtra("type", "1");
        startActivityForResult(intent, 1);
    }

    public void pickFromColor()
    {
        // Request code 0 pairs with case 0 in onActivityResult, which reads the extra named "0".
        Intent intent = new Intent(settinger.this, getColor.class);
        intent.putExtra("type", "0");
        startActivityForResult(intent, 0);
    }

    /**
     * The seek bars are looked up directly rather than through the binder. Each listener is
     * attached before setProgress, so a value change already reaches onProgressChanged. The timer
     * bar's progress is set later in onCreate, and its enabled state follows Utils.timerEnabled.
     */
    private void initSeekBars(){
        starSeekBar = (SeekBar) findViewById(R.id.seekBar2);

        starSeekBar.setOnSeekBarChangeListener(this);

        starSeekBar.setProgress(Utils.starCount);

        butterflySeekBar = (SeekBar) findViewById(R.id.seekBar3);
        butterflySeekBar.setOnSeekBarChangeListener(this);
        butterflySeekBar.setProgress(Utils.butterflyCount);

        timerSeekBar = (SeekBar) findViewById(R.id.SeekBarTimer);
        timerSeekBar.setOnSeekBarChangeListener(this);
        timerSeekBar.setEnabled(Utils.timerEnabled);
    }

    private void initTouchTypeSpinner() {
        ArrayAdapter<CharSequence> touchtypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.TouchSpinerData, android.R.layout.simple_spinner_item);
        touchtypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        touchTypeSpinner.setAdapter(touchtypeAdapter);
        // Utils.touchType is used directly as the row index, so it must lie within the
        // TouchSpinerData array.
        touchTypeSpinner.setSelection(Utils.touchType);

    }

    private void initFallingSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.spinerData, android.R.layout.simple_spinner_item);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fallingSpinner.setAdapter(adapter);
        // Same index rule as the touch spinner: Utils.fallingType selects a row of spinerData.
        fallingSpinner.setSelection(Utils.fallingType);

    }

    @Override
    public void onBackPressed() {

        // Settings are saved after super.onBackPressed(). The effects restart only while a
        // wallpaper runs.
        super.onBackPressed();
        try {

            if (WallpaperService.instance != null) {
                notifyWallpaperChanged();

            }
            Utils.saveSettings(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        try {
            // Clears the running flag before detaching both spinner adapters; an exception here is
            // printed, and the destroy still completes.
            Utils.settingsRunning = false;

            fallingSpinner.setAdapter(null);

            touchTypeSpinner.setAdapter(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The same fullscreen check as in onBackClicked guards this interstitial call.
        if (!Utils.fullscreenEnabled) {
            interstitial.a();
        }
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code doubles as the name of the result extra. A missing extra or a
        // non-numeric string makes parseInt throw before the assignment, so the stored color stays
        // unchanged; for example, an extra "1" of "255" sets toColorValue to 255 and then toColor
        // from convertColor.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    try {
                        Utils.fromColorValue = Integer.parseInt(data
                                .getStringExtra("0"));
                        Utils.fromColor = Utils.convertColor(Utils.fromColorValue);
                        Log.w("color from ", "" + Utils.fromColorValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    try {
                        Utils.toColorValue = Integer.parseInt(data
                                .getStringExtra("1"));
                        Log.w("color to ", "" + Utils.toColorValue);
                        Utils.toColor = Utils.convertColor(Utils.toColorValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

    }


    /**
     * The spinner argument is unused; the row position is stored as the falling type, matching the
     * order of spinerData.
     */
    public void onFallingSpinnerSelected(Spinner spinner,int position)
    {
        Utils.fallingType = position;
    }


    public void onTouchTypeSelected(Spinner spinner,int position)
    {
        this.setTouchType(position);
    }

    /**
     * Only positions 0 to 3 are written; any other position leaves Utils.touchType at its previous
     * value.
     */
    private void setTouchType(int type) {
        switch (type) {
            case 0:
                Utils.touchType = 0;
                break;
            case 1:
                Utils.touchType = 1;
                break;
            case 2:
                Utils.touchType = 2;
                break;
            case 3:
                Utils.touchType = 3;
                break;
        }

    }

    private void initMultiSpinner() {
        multiSelectionSpinner = (MultiSelectionSpinner) findViewById(R.id.multi_spinner);
        String[] spinnerData = getResources().getStringArray(R.array.MultiSinnerData);
        // Six slots, in the order shared by fillSelectionState and onItemsSelected: index 0 is
        // SpecialConfig.isEnabled, then stars, butterflies, falling, timer and custom sound.
        boolean[] initializeSelection = new boolean[6];

        Arrays.fill(initializeSelection, false);
        boolean[] selectionState = fillSelectionState(initializeSelection);

        List<String> spinnerDataList = new ArrayList(Arrays.asList(spinnerData));
        String chooseString =getResources().getString(R.string.defaultMsg) ;
        // Passing this as the listener routes later changes to onItemsSelected.
        this.multiSelectionSpinner.setItems(spinnerDataList, chooseString, selectionState, this);
    }

    /**
     * selectedState needs at least six entries, in the index order of fillSelectionState. The
     * timer bar and the sound button are updated at once, so the screen matches the new flags.
     */
    @Override
    public void onItemsSelected(boolean[] selectedState) {
        SpecialConfig.isEnabled = selectedState[0];
        Utils.showStars = selectedState[1];
        Utils.showButterflies = selectedState[2];
        Utils.showFalling = selectedState[3];
        Utils.timerEnabled = selectedState[4];
        Utils.customSoundEnabled = selectedState[5];

        timerSeekBar.setEnabled(Utils.timerEnabled);
        if (Utils.customSoundEnabled)
            chooseSoundButton.setVisibility(View.VISIBLE);
        else
            chooseSoundButton.setVisibility(View.INVISIBLE);
    }


    /**
     * Writes into and returns the same array it was given.
     */
    private boolean[] fillSelectionState(boolean[] state) {
        state[0] = SpecialConfig.isEnabled;
        state[1] = Utils.showStars;
        state[2] = Utils.showButterflies;
        state[3] = Utils.showFalling;
        state[4] = Utils.timerEnabled;
        state[5] = Utils.customSoundEnabled;
        return state;
    }

    /**
     * Called from onCreate and from the interstitial listener, so the listener callbacks set up in
     * onCreate can request a new load.
     */
    public void loadInterstitialAd() {
        if (!Utils.fullscreenEnabled) {
            // A null request skips loading.
            AdRequest request = Utils.createAdRequest();
            if (request != null)
                interstitial.a(request);
        }
    }

    /**
     * Both flags are checked again because the banner listener calls this after the limit may have
     * turned banners off.
     */
    private void loadBannerAd() {
        if (!Utils.fullscreenEnabled) {
            if (Utils.bannerInSettingsEnabled) {
                AdRequest request = Utils.createAdRequest();
                if (request != null)
                    mAdView.a(request);

            }

        }
    }

    /**
     * A failed restart throws here, and the exception is logged without stopping the
     * caller.
     */
    private void notifyWallpaperChanged() {
        try {
            // WallpaperService.instance is read again here; both callers check it for null first.
            WallpaperService.instance.effecter.restart();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The star bar only records its value here, while the butterfly and timer bars commit at
        // once with 0 raised to 1; for example, dragging the butterfly bar to 0 sets
        // butterflyCount to 1 and the label to ": 1".
        switch (seekBar.getId()){
            case R.id.seekBar2:
                starProgress = progress;
                break;
            case R.id.seekBar3:
                if (progress == 0) progress=1;
                Utils.butterflyCount = progress;
                butterflyNumberText.setText(getResources().getString(R.string.str_title_Butterfly_Number) + ": " + progress);
                break;
            // The timer bar is the only other bar registered with this listener, so the default
            // branch handles it; progress 0 shows as "Timer: 1min".
            default:
                if (progress == 0) progress=1;
                Utils.timerMinutes = progress;
                timerText.setText("Timer: " + progress + "min");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The star count is committed only when a drag ends, so the setProgress calls in onCreate
        // leave Utils.starCount as it is; a final value of 0 is stored as 1.
        if (seekBar.getId() == R.id.seekBar2) {
            if (starProgress == 0) starProgress=1;
            Utils.starCount = starProgress;
            starNumberText.setText(getResources().getString(R.string.str_title_Number_Of_Star) + ": " + starProgress);
        }
    }
}
