/*
 * Runs a press-and-hold scan. Touching the scanner image starts a sound, a vibration pattern, the
 * scan-line animation and the thermometer frames; lifting the finger stops them and turns the
 * images red. The animation's end callback checks whether the finger stayed down. If it did, it
 * vibrates briefly and runs CalculatingTask, which shows a progress dialog for two seconds and
 * then opens SecondActivity. The thermometer loop in animate() is posted once from onCreate and
 * reschedules itself on handler1 until onDestroy; the touch handler and the animation listener
 * steer it only through the shared fields it reads.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity
{
	ImageView scanner;
	ImageView ScanLine, PrintIcon, thermometer;
	ImageView info;
	private ProgressDialog dialog;
	/**
	 * roundsLeft, ticksLeftInRound, thermometerLevel and thermometerRunning drive the thermometer
	 * loop in animate().
	 */
	double counter, checker;
	private MediaPlayer mediaPlayer;
	/**
	 * Set to true only by onAnimationEnd when no lift was seen; it decides whether the result
	 * screen opens.
	 */
	Boolean holdCompleted = true;
	/**
	 * Set to true by ACTION_UP and back to false by the next ACTION_DOWN.
	 */
	Boolean fingerLifted = false;
	int roundsLeft = 0;
	int ticksLeftInRound = 0;
	int thermometerLevel = 0;
	/**
	 * Starts true with roundsLeft at 0. The first tick after onCreate shows anim_1 and drops
	 * roundsLeft to -1, so the second tick stops the loop.
	 */
	private Boolean thermometerRunning = true;
	/**
	 * False while the help popup is open, so scanner touches are not consumed.
	 */
	private Boolean touch_check = true;
	SeekBar seek;
	private AdView adview;
	private LinearLayout adLayout;
	/**
	 * Created on the main thread, so its runnables run on the UI thread and can change views
	 * directly.
	 */
	private final Handler handler1 = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why the window setup happens first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest request = new AdRequest.Builder().build();
		adview.loadAd(request);

		ScanLine = (ImageView) findViewById(R.id.scan_line);

		PrintIcon = (ImageView) findViewById(R.id.print_icon);

		scanner = (ImageView) findViewById(R.id.scanner);

		thermometer = (ImageView) findViewById(R.id.seekbarImg1);

		info = (ImageView) findViewById(R.id.info);

		info.setOnClickListener(new OnClickListener()
		{

			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v)
			{
				// Blocks scanner touches and further info clicks until the dismiss button turns
				// both back on, so only one popup is open at a time.
				touch_check = false;
				info.setClickable(false);
				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
				final View popupView = layoutInflater.inflate(R.layout.popup, null);
				final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				TextView pop_up_gun = (TextView) popupView.findViewById(R.id.pop_up_gun);
				TextView scroll_text = (TextView) popupView.findViewById(R.id.scroll_text);
				scroll_text.setTextSize(20);
				scroll_text.setTextColor(Color.WHITE);
				pop_up_gun.setText("How to Use");
				Read_File obj = new Read_File(getBaseContext());
				// The help text comes from Read_File.LoadData with the name info.txt.
				scroll_text.setText(obj.LoadData("info.txt"));
				Button btnDismiss = (Button) popupView.findViewById(R.id.dismiss);
				btnDismiss.setOnClickListener(new Button.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						touch_check = true;
						info.setClickable(true);
						popupWindow.dismiss();
					}
				});
				// Centred over the window; info only supplies the window the popup attaches to.
				popupWindow.showAtLocation(info, Gravity.CENTER, 0, 0);

			}
		});

		// Starts the thermometer loop once. It reschedules itself for as long as the activity
		// lives and only changes images while thermometerRunning is true.
		animate();

		// Loaded once and shared. Every ACTION_DOWN restarts this same instance, so the listener
		// below fires for each scan.
		final Animation scanLineAnimation = AnimationUtils.loadAnimation(this, R.drawable.move_anim);

		scanLineAnimation.setAnimationListener(new AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{
				// From 4, roundsLeft drops on tick 1 and then every 21 ticks. It goes
				// below zero on tick 85, and tick 86 stops the loop (about 13.8 s at 160 ms per
				// tick).
				roundsLeft = 4;
				ticksLeftInRound = 0;
				thermometerRunning = true;
				thermometer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				// Only a toast and a log entry, with no effect on the scan state.
				Toast.makeText(getApplicationContext(), "Repeat Method",
						Toast.LENGTH_SHORT).show();
				Log.e("Repeat Method", "Repeat Method");
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				Log.e("Animation End", "Animation End");
				// mediaPlayer is null once its completion listener or a stop has released it.
				if (mediaPlayer != null)
				{
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
				}
				// fingerLifted is false only if no ACTION_UP came after the last ACTION_DOWN, so the
				// result screen opens only after an uninterrupted hold.
				if (!fingerLifted)
				{
					holdCompleted = true;

				}
				// After a lift, fingerLifted is true and holdCompleted stays false from ACTION_UP,
				// so this branch is skipped and no result screen opens.
				if (holdCompleted)
				{

					scanner.setImageResource(R.drawable.box_green);
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					// Vibrate for 100 milliseconds
					v.vibrate(100);
					new CalculatingTask().execute();

				}
				counter = 0;

			}
		});

		scanner.setOnTouchListener(new OnTouchListener()
		{
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning false here leaves events unconsumed while the popup is open.
				if (touch_check)
				{
					// Runs for every event, including moves. Bringing ScanLine to the front keeps
					// it drawn above the scanner image.
					scanner.setImageResource(R.drawable.box_green);
					PrintIcon.setVisibility(View.VISIBLE);
					ScanLine.bringToFront();

					switch (event.getAction())
					{

					case MotionEvent.ACTION_DOWN:
						PrintIcon.setImageResource(R.drawable.green_thumb);
						playSound(R.raw.sound);
						Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						// Waits 0 ms, then gives five 500 ms buzzes separated by 110 ms pauses
						// (2940 ms in all); -1 plays it once.
						long[] pattern =
						{ 0, 500, 110, 500, 110, 500, 110, 500, 110, 500 };
						vib.vibrate(pattern, -1);

						// Starting the animation fires onAnimationStart, which resets roundsLeft
						// and ticksLeftInRound and sets thermometerRunning again.
						ScanLine.startAnimation(scanLineAnimation);
						fingerLifted = false;
						// Both flags are cleared so the end callback decides only from whether
						// fingerLifted was set by a later ACTION_UP.
						holdCompleted = false;

						break;
					case MotionEvent.ACTION_UP:

						Log.e("Action up", "Action up");
						// Because this is cleared first, the check below always passes, and
						// fingerLifted is set on every lift.
						holdCompleted = false;
						if (mediaPlayer != null)
						{
							mediaPlayer.stop();
							mediaPlayer.release();
							mediaPlayer = null;
						}
						// Freezes the thermometer. Resetting the level makes the next scan start
						// again from anim_1.
						thermometerRunning = false;
						thermometerLevel = 0;
						thermometer.setVisibility(View.INVISIBLE);
						scanner.setImageResource(R.drawable.box_red);
						PrintIcon.setImageResource(R.drawable.red_thumb);

						if (!holdCompleted)

						{
							fingerLifted = true;

						}

						scanner.setImageResource(R.drawable.box_red);
						PrintIcon.setImageResource(R.drawable.red_thumb);
						// Stops the scan line partway through.
						ScanLine.clearAnimation();

						break;

					}
					// Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
					return true;
				}
				else
				{
					return false;
				}
			}
		});

	}

	// Steps the thermometer image every 160 ms while a scan is running
	private void animate()
	{

		handler1.postDelayed(new Runnable()
		{
			public void run()
			{
				if (thermometerRunning)
				{
					ticksLeftInRound--;
					// Checked before this tick's decrement, so the loop stops on the tick after
					// roundsLeft reaches -1.
					if (roundsLeft < 0)
					{
						thermometerRunning = false;
					}
					else
					{
						// ticksLeftInRound counts down from 20, so roundsLeft drops once every 21
						// ticks.
						if (ticksLeftInRound < 0)
						{
							ticksLeftInRound = 20;
							roundsLeft--;
						}
						// Grows by 8 per tick, so anim_1 to anim_14 show on ticks 1 to 14.
						// The last frame shows about 2.24 s in, and later ticks change nothing.
						thermometerLevel = thermometerLevel + 8;
						if (thermometerLevel == 8)
						{
							thermometer.setImageResource(R.drawable.anim_1);
						}
						else if (thermometerLevel == 16)
						{
							thermometer.setImageResource(R.drawable.anim_2);
						}
						else if (thermometerLevel == 24)
						{
							thermometer.setImageResource(R.drawable.anim_3);
						}
						else if (thermometerLevel == 32)
						{
							thermometer.setImageResource(R.drawable.anim_4);
						}
						else if (thermometerLevel == 40)
						{
							thermometer.setImageResource(R.drawable.anim_5);
						}
						else if (thermometerLevel == 48)
						{
							thermometer.setImageResource(R.drawable.anim_6);
						}
						else if (thermometerLevel == 56)
						{
							thermometer.setImageResource(R.drawable.anim_7);
						}
						else if (thermometerLevel == 64)
						{
							thermometer.setImageResource(R.drawable.anim_8);
						}
						else if (thermometerLevel == 72)
						{
							thermometer.setImageResource(R.drawable.anim_9);
						}
						else if (thermometerLevel == 80)
						{
							thermometer.setImageResource(R.drawable.anim_10);
						}
						else if (thermometerLevel == 88)
						{
							thermometer.setImageResource(R.drawable.anim_11);
						}
						else if (thermometerLevel == 96)
						{
							thermometer.setImageResource(R.drawable.anim_12);
						}
						else if (thermometerLevel == 104)
						{
							thermometer.setImageResource(R.drawable.anim_13);
						}
						else if (thermometerLevel == 112)
						{
							thermometer.setImageResource(R.drawable.anim_14);
						}
					}
				}
				// Reschedules unconditionally, so the loop keeps ticking between scans until onDestroy.
				animate();
			}
		}, 160);
	}

	/**
	 * The two-second wait runs off the UI thread. The dialog field is set in onPreExecute and
	 * dismissed in onPostExecute, both on the UI thread.
	 */
	private class CalculatingTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute()
		{
			dialog = ProgressDialog.show(MainActivity.this, "", "Calculating ...", true);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// The sleep is the only work; no result is computed.
				Thread.sleep(2000);
			}

			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			dialog.dismiss();
			// No extras are passed, so SecondActivity produces its own numbers.
			Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Runs each time the activity becomes visible, including on return from SecondActivity, so
		// a new scan starts from red.
		scanner.setImageResource(R.drawable.box_red);
		PrintIcon.setImageResource(R.drawable.red_thumb);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removes the pending thermometer runnable. Without this, the loop would keep posting
		// itself after the activity is gone.
		handler1.removeCallbacksAndMessages(null);
	}

	/**
	 * Stores the new player in mediaPlayer so that ACTION_UP and onAnimationEnd can stop it early.
	 * Any exception, such as MediaPlayer.create returning null, is swallowed, so the scan goes on
	 * without sound.
	 */
	public void playSound(int sound)
	{
		try
		{
			mediaPlayer = MediaPlayer.create(this, sound);
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					mp.stop();
					mp.release();
					// Clearing the field tells the stop code elsewhere not to touch a player that
					// is already released.
					mediaPlayer = null;
				}
			});

		}
		catch (Exception e1)
		{

		}
	}
}
