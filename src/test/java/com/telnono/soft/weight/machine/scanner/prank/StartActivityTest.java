/*
 * Checks the entry screen: choosing either picture marks it as hovered, marks the other as normal
 * and makes Next clickable; Next then opens the scan screen. Back needs two presses within two
 * seconds to exit. A fresh screen is built for each case through open(), so no selection carries
 * over.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest
{
	private static StartActivity open()
	{
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void eitherPictureSwapsTheImagesAndEnablesNext()
	{
		StartActivity activity = open();
		View next = activity.findViewById(R.id.next_button);
		// Next starts out not clickable, so the scan screen cannot open before a picture is
		// chosen.
		assertFalse(next.isClickable());
		activity.findViewById(R.id.male_pic).performClick();
		assertEquals(R.drawable.male_hover, MainActivityTest.shown(activity.findViewById(R.id.male_pic)));
		assertEquals(R.drawable.female_normal, MainActivityTest.shown(activity.findViewById(R.id.female_pic)));
		assertTrue(next.isClickable());

		// A new screen is used so the female case starts from no selection rather than from the
		// male one.
		activity = open();
		activity.findViewById(R.id.female_pic).performClick();
		assertEquals(R.drawable.male_normal, MainActivityTest.shown(activity.findViewById(R.id.male_pic)));
		assertEquals(R.drawable.female_hover, MainActivityTest.shown(activity.findViewById(R.id.female_pic)));
		assertTrue(activity.findViewById(R.id.next_button).isClickable());
	}

	@Test
	public void nextOpensTheScanScreen()
	{
		StartActivity activity = open();
		activity.findViewById(R.id.male_pic).performClick();
		activity.findViewById(R.id.next_button).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds()
	{
		StartActivity activity = open();
		activity.onBackPressed();
		assertEquals("Click BACK again to Exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// 2100 ms is past the two-second window, so the next press counts as a first press again.
		// It shows a second toast and does not finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());

		// This press comes with no clock movement, inside the window opened by the previous press,
		// so the screen finishes.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
