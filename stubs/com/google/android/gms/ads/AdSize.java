// Stand-in for the AdMob SDK's AdSize (an ad service, not rebuilt here): only the size the app uses.
package com.google.android.gms.ads;

public final class AdSize
{
	/** 320 x 50 dp. */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}
}
