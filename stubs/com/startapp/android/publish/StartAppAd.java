// Stand-in for the StartApp SDK's StartAppAd (an ad service, not rebuilt here). There is no ad
// network, so the lifecycle calls do nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd
{
	public StartAppAd(Context context)
	{
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onBackPressed()
	{
	}
}
