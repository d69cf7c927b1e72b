/*
 * Gender choice screen. Tapping the male or female image highlights it, dims the other and makes
 * Next clickable; Next opens MainActivity. The choice only changes the images and is neither
 * stored nor passed on. Back must be pressed twice within two seconds to leave. A banner ad is
 * loaded, and the StartApp ad object receives the resume, pause and back events.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * One onClick serves both images and the Next button, told apart by view id.
 */
public class StartActivity extends Activity implements OnClickListener
{
	private ImageView male, female;
	private Button next;
	TextView select;
	private Typeface tf;
	private StartAppAd startAppAd = new StartAppAd(this);
	private AdView adview;
	private LinearLayout adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature and flags must be set before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // full-screen
		setContentView(R.layout.activity_start);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest request = new AdRequest.Builder().build();
		adview.loadAd(request);

		male = (ImageView) findViewById(R.id.male_pic);
		female = (ImageView) findViewById(R.id.female_pic);
		next = (Button) findViewById(R.id.next_button);
		select = (TextView) findViewById(R.id.select);
		tf = Typeface.createFromAsset(getAssets(), "KOMIKAX.TTF");

		male.setOnClickListener(this);
		female.setOnClickListener(this);
		next.setOnClickListener(this);
		// Set after setOnClickListener, because that call makes the view clickable; until an image
		// is chosen, Next ignores taps.
		next.setClickable(false);
		

	}

	@Override
	public void onClick(View v)
	{

		// Tapping the same image again just repeats its highlight; it never clears the choice.
		switch (v.getId())
		{

		case R.id.male_pic:
			male.setImageResource(R.drawable.male_hover);
			female.setImageResource(R.drawable.female_normal);
			next.setClickable(true);
			break;

		case R.id.female_pic:
			male.setImageResource(R.drawable.male_normal);
			female.setImageResource(R.drawable.female_hover);
			next.setClickable(true);
			break;

		case R.id.next_button:
			// No extras are added, so MainActivity does not learn which image was picked.
			Intent i = new Intent(StartActivity.this, MainActivity.class);
			startActivity(i);
			break;

		}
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
		// The first press shows the toast and sets the flag. A second press within 2000 ms
		// finishes the activity; after that the runnable clears the flag and the next press warns
		// again.
		if (doubleBackToExitPressedOnce)
		{
			super.onBackPressed();
			startAppAd.onBackPressed();
		}
		else
		{
			this.doubleBackToExitPressedOnce = true;
			Toast.makeText(this, "Click BACK again to Exit", Toast.LENGTH_SHORT).show();

			// The new Handler posts to the main thread, so the flag is reset on the same thread
			// that reads it.
			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					doubleBackToExitPressedOnce = false;

				}
			}, 2000);
		}
	}

	/**
	 * Declared at the end but used only by onBackPressed; starts false, so the first back press
	 * always warns.
	 */
	private boolean doubleBackToExitPressedOnce = false;
}
