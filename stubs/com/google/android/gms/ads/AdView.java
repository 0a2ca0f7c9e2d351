// Stand-in for AdMob's banner view, for running here: an empty view that keeps its last request and its state; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest mAdRequest;
	private boolean mPaused;
	private boolean mDestroyed;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
	}

	public AdRequest getAdRequest() {
		return mAdRequest;
	}

	public void pause() {
		mPaused = true;
	}

	public void resume() {
		mPaused = false;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void destroy() {
		mDestroyed = true;
		mAdRequest = null;
	}

	public boolean isDestroyed() {
		return mDestroyed;
	}
}
