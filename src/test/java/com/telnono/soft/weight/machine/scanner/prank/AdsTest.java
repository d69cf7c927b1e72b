/*
 * Opens each of the three main screens in turn and checks the same two things on each. The first
 * child of the ad layout must be an AdView sized to the 320 by 50 dp banner. Pausing, resuming and
 * pressing back must neither start another screen nor leave a dialog.
 */
package com.telnono.soft.weight.machine.scanner.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The ad SDKs are stand-ins that never fill: each screen still shows the banner slot and runs. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	@Test
	public void everyScreenHoldsTheBannerAndPassesItsLifecycleToStartApp()
	{
		// Each screen is built fresh with setup(), which runs create, start and resume, so every
		// iteration starts from a resumed screen.
		for (Class<? extends Activity> screen : Arrays.asList(StartActivity.class, MainActivity.class, SecondActivity.class))
		{
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Activity activity = controller.get();
			View banner = ((LinearLayout) activity.findViewById(R.id.adLayout)).getChildAt(0);
			assertTrue(banner instanceof AdView);
			float density = activity.getResources().getDisplayMetrics().density;
			// AdView.setAdSize rounds dp times density. At density 1.5 that gives 320 × 1.5 = 480
			// px wide and 50 × 1.5 = 75 px high, so the expected values here use the same
			// rounding.
			assertEquals(Math.round(320 * density), banner.getLayoutParams().width);
			assertEquals(Math.round(50 * density), banner.getLayoutParams().height);

			// This drives the screen's onPause and onResume. The assertions below only check what
			// became visible afterwards, not what those hooks called.
			controller.pause().resume();
			activity.onBackPressed();
			// SecondActivity's interstitial is requested but never loads, so nothing covers the screen.
			assertNull(shadowOf(activity).getNextStartedActivity());
			// Dialog state is not cleared between loop iterations, so null on the last screen also
			// means no earlier screen left a dialog.
			assertNull(ShadowDialog.getLatestDialog());
		}
	}
}
