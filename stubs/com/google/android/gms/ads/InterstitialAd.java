// Stand-in for AdMob's interstitial, for running here: a load completes on the main looper, and show() uses the ad up,
// opening and closing it at once, since nobody is there to look at it; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private String mAdUnitId;
	private AdListener mAdListener = new AdListener() {};
	private AdRequest mAdRequest;
	private boolean mLoading;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
		mLoading = true;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mLoading = false;
				mLoaded = true;
			}
		});
	}

	public boolean isLoading() {
		return mLoading;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		if (!mLoaded) return;
		mLoaded = false;
		mAdListener.onAdOpened();
		mAdListener.onAdClosed();
	}
}
