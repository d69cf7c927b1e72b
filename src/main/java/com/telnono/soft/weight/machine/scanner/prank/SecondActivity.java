/*
 * Shows the scan result as a random whole number from 30 to 119 in systolicText, using the bundled
 * KOMIKAX font, next to a banner ad. An interstitial ad is requested in onCreate and shown as soon
 * as it loads. The StartApp ad object receives the resume, pause and back events.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class SecondActivity extends Activity
{
	/**
	 * Of these fields, only systolic is assigned.
	 */
	int systolic, diastolic;
	int pulse_reading, temp_int;
	TextView cel, systolicText, pulse;
	ImageView img;
	Float f1, f2;

	private Typeface tf;
	private InterstitialAd interstitial;
	private StartAppAd startAppAd = new StartAppAd(this);
	private AdView adview;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.second_activity);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.adMobInterstitialId));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
		// Loading finishes asynchronously, and this callback shows the interstitial as soon as it
		// is ready.
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				displayInterstitial();
			}
		});

		tf = Typeface.createFromAsset(getAssets(), "KOMIKAX.TTF");

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest request = new AdRequest.Builder().build();
		adview.loadAd(request);

		systolicText = (TextView) findViewById(R.id.systolic);
		Random r = new Random();
		int Low = 30;
		int High = 120;
		// nextInt(90) returns 0 to 89, so adding 30 gives 30 to 119; for example 0 gives 30 and 89
		// gives 119, and High itself never appears.
		systolic = r.nextInt(High - Low) + Low;
		systolicText.setText("" + systolic);
		systolicText.setTypeface(tf);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Forwarded after super, which has already started finishing the activity.
		startAppAd.onBackPressed();
	}

	public void displayInterstitial()
	{
		// Shows nothing if the ad has not loaded.
		if (interstitial.isLoaded())
		{
			interstitial.show();
		}
	}
}
