// Stand-in for AdMob's MobileAds, for running here: no ad network is reached; it keeps the app id it is given.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	private static String sApplicationId;

	public static void initialize(Context context, String applicationId) {
		sApplicationId = applicationId;
	}
}
