// Stand-in for AdMob's ad listener, for running here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
