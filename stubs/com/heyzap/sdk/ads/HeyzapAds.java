// Stand-in for the ad network's SDK: no ad server is reached; starting it is only logged.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
	public static void start(String publisherId, Activity activity) {
		Log.i("HeyzapAds", "started");
	}
}
