/*
 * Opens the result screen with no intent extras and checks that the shown number lies between 30
 * and 119 and uses the font loaded from assets, then that back finishes the screen.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest
{
	@Test
	public void showsAReadingFrom30To119InTheAssetFontAndBackFinishes()
	{
		SecondActivity activity = Robolectric.buildActivity(SecondActivity.class).setup().get();
		TextView systolic = activity.findViewById(R.id.systolic);
		// parseInt throws if the text is not a plain integer, which fails the test before the
		// range check.
		int reading = Integer.parseInt(systolic.getText().toString());
		assertTrue(reading >= 30 && reading <= 119);
		assertEquals("KOMIKAX.TTF", shadowOf(systolic.getTypeface()).getFontDescription().getFamilyName());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
