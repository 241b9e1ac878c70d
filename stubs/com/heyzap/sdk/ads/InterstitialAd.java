// Stand-in for the ad network's interstitial: no ad is shown; the request is logged.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	public static void display(Activity activity) {
		Log.i("InterstitialAd", "interstitial asked for");
	}
}
