/*
 * Drives the scan screen on the Robolectric clock: the info popup, a hold released early, closing
 * during a hold, and a hold that runs to the result screen. open() reaches the screen through the
 * entry screen and keeps its controller, so tests can later pause, destroy or restart it. The
 * choreographer is paused before anything is built, so sweep and thermometer frames advance only
 * through idle(). openWithSound collects every created player and sets the sound length, so each
 * test can read the state of the last player.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * This is set by open() and read by the tests that move the screen's lifecycle after the scan
	 * has started.
	 */
	private ActivityController<MainActivity> controller;

	/** Opens the scan screen the way the entry screen's Next does. */
	private MainActivity open()
	{
		// Frames come only as the clock moves, so the sweep runs at its own pace.
		ShadowChoreographer.setPaused(true);
		// A picture is clicked before Next because Next is not clickable until one is chosen.
		// Taking the intent Next started keeps whatever extras the entry screen adds.
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.male_pic).performClick();
		start.findViewById(R.id.next_button).performClick();
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
		return controller.get();
	}

	/** Opens the scan screen with a sound of the given length, collecting the players it makes. */
	private MainActivity openWithSound(int length, final List<ShadowMediaPlayer> players)
	{
		// The listener is registered before open() so that players made during setup are collected
		// as well. Tests read the last one added.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		MainActivity activity = open();
		// The sound's length in ms decides whether it ends before or after the hold. At 1000 ms it
		// outlasts a 500 ms hold, and at 5000 ms it outlasts the 3500 ms sweep.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + R.raw.sound),
				new ShadowMediaPlayer.MediaInfo(length, 0));
		return activity;
	}

	/**
	 * The event is placed at (0, 0) with down and event times of 0. The return value is whether
	 * the view's touch handling consumed it.
	 */
	private static boolean touch(View view, int action)
	{
		return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	/**
	 * This returns the resource id the shown drawable was built from, so it can be compared with
	 * R.drawable ids. It is package-visible and static so StartActivityTest can reuse it.
	 */
	static int shown(View view)
	{
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** Moves the clock frame by frame, so that the sweep and the thermometer run side by side. */
	private static void idle(long ms)
	{
		// The clock moves in 16 ms frames, rounded up. For example, idle(500) runs 32 frames,
		// which is 512 ms.
		for (long frame = 0; frame < ms; frame += 16)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	@Test
	public void howToUsePopupShowsInfoTextAndBlocksTheScannerUntilDismissed() throws Exception
	{
		MainActivity activity = open();
		View scanner = activity.findViewById(R.id.scanner);
		activity.findViewById(R.id.info).performClick();
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		assertEquals("How to Use", ((TextView) content.findViewById(R.id.pop_up_gun)).getText().toString());
		// The asset is read from the source tree relative to the working directory, so the test
		// must run from the module directory.
		String info = new String(Files.readAllBytes(Paths.get("src/main/assets/info.txt")), StandardCharsets.UTF_8);
		assertEquals(info, ((TextView) content.findViewById(R.id.scroll_text)).getText().toString());

		// While the popup is showing, the press is not consumed and the box stays red.
		assertFalse(touch(scanner, MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.box_red, shown(scanner));

		content.findViewById(R.id.dismiss).performClick();
		assertFalse(popup.isShowing());
		assertTrue(touch(scanner, MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.box_green, shown(scanner));
	}

	@Test
	public void holdStartsTheScanAndEarlyReleaseResetsItWithoutAResult()
	{
		final List<ShadowMediaPlayer> players = new ArrayList<>();
		MainActivity activity = openWithSound(1000, players);
		View scanner = activity.findViewById(R.id.scanner);
		View print = activity.findViewById(R.id.print_icon);
		View thermometer = activity.findViewById(R.id.seekbarImg1);

		assertTrue(touch(scanner, MotionEvent.ACTION_DOWN));
		assertEquals(R.drawable.box_green, shown(scanner));
		assertEquals(R.drawable.green_thumb, shown(print));
		ShadowMediaPlayer sound = players.get(players.size() - 1);
		assertEquals(R.raw.sound, sound.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, sound.getState());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Android reads this array as an initial delay of 0, then alternating on and off times:
		// five 500 ms buzzes with 110 ms gaps between them.
		assertTrue(Arrays.equals(new long[] { 0, 500, 110, 500, 110, 500, 110, 500, 110, 500 }, shadowOf(vibrator).getPattern()));
		assertNotNull(activity.findViewById(R.id.scan_line).getAnimation());

		// The thermometer ticks 160, 320 and 480 ms after the screen opened.
		idle(500);
		assertEquals(View.VISIBLE, thermometer.getVisibility());
		// After 512 ms the ticks at 160, 320 and 480 ms have run, so the thermometer shows its
		// third frame.
		assertEquals(R.drawable.anim_3, shown(thermometer));

		assertTrue(touch(scanner, MotionEvent.ACTION_UP));
		assertEquals(R.drawable.box_red, shown(scanner));
		assertEquals(R.drawable.red_thumb, shown(print));
		assertEquals(View.INVISIBLE, thermometer.getVisibility());
		// Lifted before the sound ended: the stopped player is released, not left for the next touch.
		assertEquals(ShadowMediaPlayer.State.END, sound.getState());
		// Five more seconds pass with no dialog and no result screen, so the early release
		// cancelled the whole sequence and not just the visuals.
		idle(5000);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void closingTheScreenStopsTheThermometerLoop()
	{
		MainActivity activity = open();
		View thermometer = activity.findViewById(R.id.seekbarImg1);
		touch(activity.findViewById(R.id.scanner), MotionEvent.ACTION_DOWN);
		// 13 frames (208 ms) pass only the 160 ms tick, so the first frame shows. After destroy,
		// another 512 ms would otherwise have advanced it further.
		idle(200);
		assertEquals(R.drawable.anim_1, shown(thermometer));
		controller.pause().stop().destroy();
		idle(500);
		assertEquals(R.drawable.anim_1, shown(thermometer));
	}

	@Test
	public void completedHoldCalculatesThenOpensTheResultAndResetsOnReturn() throws Exception
	{
		final List<ShadowMediaPlayer> players = new ArrayList<>();
		MainActivity activity = openWithSound(5000, players);
		View scanner = activity.findViewById(R.id.scanner);
		touch(scanner, MotionEvent.ACTION_DOWN);
		// 219 frames, 3504 ms, carry the hold past the end of the sweep while the box stays green.
		idle(3500);
		assertEquals(R.drawable.box_green, shown(scanner));
		// The sweep ended before the sound: its player is released too.
		assertEquals(ShadowMediaPlayer.State.END, players.get(players.size() - 1).getState());
		// A single 100 ms buzz replaces the pattern once the sweep completes.
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Calculating ...", shadowOf(dialog).getMessage().toString());
		// peek leaves the queue untouched, so the later getNextStartedActivity loop still sees
		// whichever intent arrives first.
		assertNull(shadowOf(activity).peekNextStartedActivity());

		long started = System.currentTimeMillis();
		Intent result;
		// The result screen is opened only after real time passes, not just looper time, so this
		// sleeps and drains the main looper for up to 10 s. On timeout, result stays null and the
		// next line fails.
		while ((result = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() - started < 10000)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(SecondActivity.class.getName(), result.getComponent().getClassName());
		assertFalse(dialog.isShowing());

		// Returning from the result screen runs restart through resume, after which the box and
		// print icon are back to red.
		controller.pause().stop().restart().start().resume();
		assertEquals(R.drawable.box_red, shown(scanner));
		assertEquals(R.drawable.red_thumb, shown(activity.findViewById(R.id.print_icon)));
	}
}
