// Stand-in for the StartApp SDK (an ad service, not rebuilt here): init does nothing.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK
{
	public static void init(Context context, String appId, boolean returnAds)
	{
	}
}
