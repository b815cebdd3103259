/*
 * Activity that shows a color picker seeded from the saved "color_3" value and returns the chosen
 * color under the key given by the launching intent's "type" extra. Banner and interstitial ads
 * are requested only when fullscreen mode is off, and their listeners request again after a
 * failure when the network is up. A banner callback counts toward a saved limit that turns the
 * banner off.
 */
package com.QuareTec.TeddyBearLWP3D;

import afzkl.development.colorpickerview.view.ColorPickerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public  class getColor extends Activity implements
		ColorPickerView.OnColorChangedListener, View.OnClickListener {
	 public AdView adView;
	 SharedPreferences prefs;
	private InterstitialAd  interstitialAd;
	
	private ColorPickerView colorPicker;
	private Button okButton;
	private Button cancelButton;
	private String extraKey;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		setContentView(R.layout.pickercolor);

		// Same named preference file the wallpaper uses; here it stores the banner count.
		prefs = getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences",
				Context.MODE_PRIVATE);
		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		// Fullscreen mode hides the banner, and both load methods then do nothing.
		if (Utils.fullscreenEnabled) {
			adView.setVisibility(View.GONE);
		}
		if (!Utils.fullscreenEnabled && Utils.bannerInColorPickerEnabled) {
			try {
				// One callback reloads at once; the failure callback reloads only when a network
				// is available.
				adView.setAdListener(new AdListener() {
					@Override
					public void c() {
						loadBannerAd();
					}

					@Override
					public void a(int errorCode) {
						super.a(errorCode);
						if (Utils.isNetworkAvailable(getColor.this)) {
							loadBannerAd();
						}
					}

					// Each banner callback of this kind raises bannerInColorPickerCount until it
					// reaches bannerInColorPickerLimit; after that bannerInColorPickerEnabled is
					// false, loadBannerAd does nothing, and the count is saved.
					@Override
					public void b() {
						super.b();
						if (Utils.bannerInColorPickerCount < Utils.bannerInColorPickerLimit) {
							Utils.bannerInColorPickerCount++;
						}
						if (Utils.bannerInColorPickerCount >= Utils.bannerInColorPickerLimit) {
							Utils.bannerInColorPickerEnabled = false;
						}

						Utils.putIntPreference("ads_banner_in_get_corlor",
								Utils.bannerInColorPickerCount, prefs);
					}
				});
				loadBannerAd();

			} catch (Exception ex) {

			}
		}
		/*******************Init InterstialAd**********************/
		interstitialAd = new InterstitialAd(this);
		// The ad unit id comes from a string resource.
		String id = getResources().getString(R.string.institals);
		interstitialAd.a(id);
		loadInterstitialAd();
		// Reloads from these callbacks request a new interstitial after a failure (network
		// permitting) or after the other event.
		interstitialAd.a(new AdListener(){
			@Override
			public void a(int i) {
				super.a(i);
				if(Utils.isNetworkAvailable(getColor.this)){
					loadInterstitialAd();
				}
			}

			@Override
			public void c() {
				super.c();
				loadInterstitialAd();
			}
		});

		initColorPicker();
		
		extraKey = getIntent().getStringExtra("type");
	}

	/**
	 * createAdRequest may return null, in which case no request is made.
	 */
	private void loadBannerAd() {
		if (!Utils.fullscreenEnabled && Utils.bannerInColorPickerEnabled) {
			AdRequest adRequest = Utils.createAdRequest();
			if (adRequest != null) {
				adView.a(adRequest);
			}
		}
	}

	private void initColorPicker() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Opaque black is used when no color has been saved.
		int initialColor = prefs.getInt("color_3", 0xFF000000);
		colorPicker = (ColorPickerView) findViewById(R.id.color_picker_view);
		okButton = (Button) findViewById(R.id.okButton);
		cancelButton = (Button) findViewById(R.id.cancelButton);

		

		// to handle color change
		colorPicker.setOnColorChangedListener(this);

		colorPicker.a(initialColor, true);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		if(!Utils.fullscreenEnabled && interstitialAd.a()){
			interstitialAd.b();
		}
		super.onBackPressed();
	}

	@Override
	public void a(int color) {
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.cancelButton:
			if(!Utils.fullscreenEnabled && interstitialAd.a()){
				interstitialAd.b();
			}
			finish();
			break;
		case R.id.okButton:
			if(!Utils.fullscreenEnabled && interstitialAd.a()){
				interstitialAd.b();
			}
			Intent result = new Intent();
			// The color goes out as a signed decimal string: opaque black 0xFF000000 becomes
			// "-16777216".
			result.putExtra(extraKey, "" + colorPicker.getColor());
			setResult(RESULT_OK, result);
			finish();

			break;
		}

	}

	/**
	 * No request is made in fullscreen mode or when createAdRequest returns null.
	 */
	private void loadInterstitialAd() {
		// Begin loading your interstitial.
		if (!Utils.fullscreenEnabled) {
			AdRequest adRequest = Utils.createAdRequest();
			if (adRequest != null) {
				interstitialAd.a(adRequest);
			}
		}
	}

}
