package com.brimero.tummykittenlite;

/**
 * The kitten's state. Parts act on mStatus (0 is idle) and on the per-frame flags that Manage
 * sets.
 */
public class Status {
	static int mStatus = 0;
	/**
	 * True in a frame in which the finger moves on the wallpaper while touch reactions are on.
	 */
	static boolean mOnFingerMove;
	boolean mOnShake;

	/**
	 * Called once a frame, before the parts, with the raw touch position.
	 */
	public void Manage(float pTouchX, float pTouchY){
		mOnFingerMove = Settings.mTouch && LiveWallpaper.mTouchStatus.equals("move");
	}
}
