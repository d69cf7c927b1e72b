/*
 * Resolves the app's launcher intent from the manifest, builds that screen and waits on the wall
 * clock until it finishes, then checks that at least 3000 ms passed. It then resolves the intent
 * the splash started by its action alone and confirms it leads to a working StartActivity.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does: the manifest's launcher activity, then the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	@Test
	public void launcherShowsSplashForThreeSecondsThenOpensStartActivity() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The package manager answers from the merged manifest, so this fails if the launcher
		// filter moves to another activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(splash.class.getName(), launch.getComponent().getClassName());

		// The start time is taken before setup, so the 3000 ms bound covers the whole life of the
		// screen.
		long started = System.currentTimeMillis();
		splash activity = Robolectric.buildActivity(splash.class, launch).setup().get();
		assertFalse(activity.isFinishing());
		// Finishing depends on real time passing, so the loop sleeps instead of idling the looper,
		// and gives up after 10 s.
		while (!activity.isFinishing() && System.currentTimeMillis() - started < 10000)
		{
			Thread.sleep(50);
		}
		assertTrue(activity.isFinishing());
		assertTrue(System.currentTimeMillis() - started >= 3000);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.telnono.soft.weight.machine.scanner.prank.CLEARSCREEN", next.getAction());
		// MATCH_DEFAULT_ONLY matches only filters that declare the DEFAULT category, as an
		// implicit startActivity would.
		ResolveInfo target = context.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
		assertEquals(StartActivity.class.getName(), target.activityInfo.name);
		StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
		assertNotNull(start.findViewById(R.id.next_button));
	}
}
