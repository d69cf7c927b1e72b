// Stand-in for the AdMob SDK's AdListener (an ad service, not rebuilt here). No ad ever loads, so
// onAdLoaded is never called.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}
}
