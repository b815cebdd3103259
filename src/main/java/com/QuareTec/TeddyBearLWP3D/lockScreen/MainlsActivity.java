/*
 * Runs the settings screen for the lock screen: it starts or stops LockscreenService, picks the
 * background image and text colour, and previews the lock screen. The entered text and the colour
 * travel to LockScreenActivity through static fields in Utils, which are saved with
 * Utils.saveSettings before the lock screen or service is started. A banner and an interstitial ad
 * are loaded here, and each successful load event raises a counter saved in shared preferences;
 * when a counter reaches its limit, that ad type is switched off.
 */
package com.QuareTec.TeddyBearLWP3D.lockScreen;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.QuareTec.TeddyBearLWP3D.Imagerchooser;
import com.QuareTec.TeddyBearLWP3D.R;
import com.QuareTec.TeddyBearLWP3D.Utils;
import com.QuareTec.TeddyBearLWP3D.getColor;
import com.QuareTec.TeddyBearLWP3D.lockScreen.utils.LockscreenService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainlsActivity extends Activity implements OnClickListener {
	private InterstitialAd interstitialAd;
	private AdView bannerAd;
	private CheckBox lockCheckBox;
	private Button chooseImageButton;
	private EditText textInput;
	private Button changeColorButton;  
	/**
	 * Opened once in onCreate and used to store the ad counters.
	 */
	SharedPreferences prefs;
	private Button reviewButton;
	/**
	 * Used to cancel notification 9999 whenever the service is stopped from this screen.
	 */
	NotificationManager notificationManager = null;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockscreen_layout);

		// define background
		RelativeLayout mRelativeLayout = (RelativeLayout) findViewById(R.id.layout_goc);
		// The layout's root view gets the asset background named "p1".
		Utils.setBackgroundFromAsset(this, mRelativeLayout, "p1");

		// define ads banner
		bannerAd = (AdView) findViewById(R.id.adView);
		prefs =this.getSharedPreferences(
				"com.QuareTec.TeddyBearLWP3D_preferences", Context.MODE_PRIVATE);
		// No banner in fullscreen mode or once bannerInLockScreenEnabled is false.
		if (Utils.fullscreenEnabled || !Utils.bannerInLockScreenEnabled)
			bannerAd.setVisibility(View.GONE);
		else {
			bannerAd.setAdListener(new AdListener() {
				// The banner reloads itself whenever this callback fires.
				public void c() {
					loadBannerAd();
				};

				// After an error, a reload is attempted only when the network is available.
				public void a(int error) {
					super.a(error);
					if (Utils.isNetworkAvailable(MainlsActivity.this)) {
						loadBannerAd();
					}
				}

				public void b() {
					super.b();
					// add current ads count
					if (Utils.bannerInLockScreenCount < Utils.bannerInLockScreenLimit)
						Utils.bannerInLockScreenCount++;
					if (Utils.bannerInLockScreenCount >= Utils.bannerInLockScreenLimit) {
						Utils.bannerInLockScreenEnabled = false;
					}
					// add current ads count to shared preference
					Utils.putIntPreference("ads_banner_in_lock_screen",
							Utils.bannerInLockScreenCount, prefs);
				}
			});
			loadBannerAd();
		}
		notificationManager = (NotificationManager) MainlsActivity.this
				.getSystemService(NOTIFICATION_SERVICE); 
		// The interstitial's unit id is read from the string resource institals.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.a(getResources().getString(
				R.string.institals));
		interstitialAd.a(new AdListener() {
			public void c() {
				loadInterstitialAd();
			}

			public void a(int error) {
				super.a(error);
				if (Utils.isNetworkAvailable(MainlsActivity.this)) {
					loadInterstitialAd();
				}
			}

			public void b() {
				super.b();
				// add current ads count
				if (Utils.adsInLockScreenCount < Utils.adsInLockScreenLimit)
					Utils.adsInLockScreenCount += 2;
				else
					Utils.adsInLockScreenEnabled = false;
				Utils.putIntPreference("ads_in_lock_screen_key",
						Utils.adsInLockScreenCount, prefs);
			}
		});
		loadInterstitialAd();
		lockCheckBox = (CheckBox) findViewById(R.id.checkBox_ls);
		
		chooseImageButton = (Button) findViewById(R.id.Button_st_lss);
		textInput = (EditText) findViewById(R.id.editTextls);
		chooseImageButton.setOnClickListener(this);
		reviewButton = (Button) findViewById(R.id.Button_review);
		reviewButton.setOnClickListener(this);
		changeColorButton = (Button) findViewById(R.id.button_change_color_ls);
		changeColorButton.setOnClickListener(this);
  
		// Checking saves the trimmed text as Utils.userText before starting the service, so the
		// lock screen can read it. Nothing happens if the service is already running. Unchecking
		// stops it and cancels notification 9999.
		lockCheckBox.setOnClickListener( new OnClickListener() {
			public void onClick(View v) {
				if (((CheckBox)v).isChecked()){
	                if (!isServiceRunning(LockscreenService.class)) {
	                	Utils.userText =textInput.getText().toString().trim();
	        			Utils.saveSettings(getApplicationContext());
	        			hideKeyboard();
	                	Intent i = new Intent(MainlsActivity.this,
	        		            LockscreenService.class);

	                	startService(i);	                	
	                	openLockScreen();
	                }
	        	} else {
	        		Intent i = new Intent(MainlsActivity.this,
	    		            LockscreenService.class);
	    		    
	    		    stopService(i);
	    		    notificationManager.cancel(9999);
	    		    Utils.saveSettings(getApplicationContext());
	        	}
			}
		}
	    );
		// The checkbox starts ticked when the service is already running, for example after the
		// screen has been reopened.
		if (isServiceRunning(LockscreenService.class)) {
    		lockCheckBox.setChecked(true);
    		
        }

        // Settings are loaded only after the listeners are set up, and the text box then shows the
        // saved user text.
        Utils.applySettingInfo(Utils.loadSettingInfo(this));
        textInput.setText(Utils.userText);
        
		
	}

	/**
	 * No request is sent when Utils.createAdRequest returns null.
	 */
	private void loadBannerAd() {
		AdRequest adRequest = Utils.createAdRequest();
		if (adRequest != null)
			bannerAd.a(adRequest);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Settings are saved before the image chooser opens, with an extra "from" set to 1.
		case R.id.Button_st_lss:
			Utils.saveSettings(this);
			Intent intent = new Intent(this,
					Imagerchooser.class);
			intent.putExtra("from", 1);
			startActivity(intent);
			break;
		// Request code 0 ties the colour picker's result to onActivityResult. The extra "type" is
		// set to "0".
		case R.id.button_change_color_ls:
			hideKeyboard();
			intent  = new Intent(this,
					getColor.class);
			intent.putExtra("type","0");
			startActivityForResult(intent, 0);
			break;
		// The preview saves the trimmed text first, so the lock screen shows what is currently in
		// the text box.
		case R.id.Button_review:
			hideKeyboard();
			Utils.userText =textInput.getText().toString().trim();
			Utils.saveSettings(this); 
			openLockScreen();
			showInterstitialAd();
			break;
		default:
			break; 
		} 	 
	}
	
	/**
	 * Matches the running services by class name, and lists up to Integer.MAX_VALUE of them.
	 */
	private boolean isServiceRunning(Class<LockscreenService> serviceClass) {
	    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	private void hideKeyboard() {
	    View view = this.getCurrentFocus();
	    if (view != null) {
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	    }
	}

	private void openLockScreen(){
		startActivity(new Intent(this,  LockScreenActivity.class));
	}
	
	/**
	 * The typed text is saved even when the screen closes without a preview. The service is
	 * stopped only when the checkbox is unticked but the service is still running.
	 */
	@Override
	protected void onDestroy() { 
		Utils.userText =textInput.getText().toString().trim();
		Utils.saveSettings(this); 
		if (!lockCheckBox.isChecked()&&isServiceRunning(LockscreenService.class)){
			stopService(new Intent(getApplicationContext(), LockscreenService.class));
            notificationManager.cancel(9999);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both branches request a new interstitial. A show is attempted only from the second
		// branch, and then only while interstitialDue is set.
		if (interstitialAd != null && Utils.interstitialDue) {
			loadInterstitialAd();
		} else {
			loadInterstitialAd();
			if(Utils.interstitialDue)
				showInterstitialAd();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the colour picker with RESULT_OK are used. The returned string extra
		// "0" is parsed into Utils.userTextColor.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				Utils.userTextColor = Integer.parseInt(data
						.getStringExtra("0")); 
			}
		}
	}

	public void loadInterstitialAd() {
		AdRequest adRequest = Utils.createAdRequest();
		if (adRequest != null)
			interstitialAd.a(adRequest);
	}

	/**
	 * Shows only while adsInLockScreenEnabled is true and the ad reports ready; otherwise it
	 * requests a new one.
	 */
	public void showInterstitialAd() {
		
		if (Utils.adsInLockScreenEnabled && interstitialAd.a())
			interstitialAd.b();
		else
			loadInterstitialAd();
	}
}
