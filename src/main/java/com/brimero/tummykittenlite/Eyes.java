/*
 * Builds the cat's eye sprites on the head entities and, each frame, decides where both pupils sit
 * and when the eyes blink. AddToScene must run after the head has created mHeadDummy0 and
 * mHeadDummy1, and it records the idle pupil position that every later calculation starts from.
 * Manage picks the target: the finger while it moves, otherwise a nearby firefly in status 0, or
 * the idle centre for the stare statuses. followEyes writes the result into mPupilsX/mPupilsY, and
 * Manage copies that to both pupil sprites. mCurTargetX is shared with the head so it can turn
 * toward the same firefly.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import java.util.Random;

public class Eyes {
	// Eyes related variables
	// ======================================================
	protected final int EYE_COUNT = 1;
	protected final int PUPIL_COUNT = 1;
	/**
	 * Distance in pixels from the idle position at which followEyes places the pupil, whatever the
	 * distance to the target.
	 */
	protected final int PUPIL_MOVE_RADIUS = 10;
	protected final int EYELIDS_DOWN_Y = 50;
	protected final int PUPIL_SIZE = 50;
	/**
	 * The right pupil is drawn this far to the right of the left one; 432 - 310 = 122 matches
	 * their starting positions.
	 */
	protected final int GAP_BETWEEN_PUPILS_X = 122;
	/**
	 * Subtracted from the idle pupil position in followEyes to get the point from which the
	 * direction to the target is measured.
	 */
	protected final int PUPIL_CORRECTION_X = 86;
	protected final int PUPIL_CORRECTION_Y = 25;
	Random mRandom = new Random();
	public Sprite[] mEyeFillSprite = new Sprite[EYE_COUNT];
	public Sprite[] mLeftPupilSprite = new Sprite[PUPIL_COUNT];
	public Sprite[] mRightPupilSprite = new Sprite[PUPIL_COUNT];
	public Sprite mEyeReflectionSprite;
	public Sprite mEyesClosedSprite;
	/**
	 * Set to 2 while the finger moves and decreased by mFPSFactor each frame; firefly watching
	 * resumes only once it drops below zero, and the -1 start allows that from the first frame.
	 */
	public float mTouchReleaseTimer = -1;
	/**
	 * Index into FireFlies.mFF of the watched firefly; a value of 0 makes FollowNearestFF search
	 * again.
	 */
	public int mSeeAtFireFlyIndex = 0;
	public int mSeeAtSnowFlakeIndex = 0;
	public int mSeeAtSnowLeafIndex = 0;
	/**
	 * X of the firefly being watched, read by the head to choose its turn direction.
	 */
	public float mCurTargetX;
	private float pupilIdleX;
	private float pupilIdleY;
	private float mPupilsX;
	private float mPupilsY;
	static float mPupilsIdleWidth;
	static float mPupilsIdleHeight;
	private float tmpW = 0;
	private float tmpH = 0;

	private float blinkTimer;
	private float eyesCloseTimer;
	private boolean blinking = false;
	private boolean eyesOpen = true;
	private int watchRndTime = 3;
	private long twitchTimer = 0;
	private int twich = 0;

	/**
	 * Offsets from SetByScreenOrientation, subtracted from target coordinates in followEyes.
	 */
	private int mTargetXCorr;
	private int mTargetYCorr;
	static boolean mStartEyeBlinking = false;

	/**
	 * Pupil positions used in status 6 instead of mPupilsX/mPupilsY.
	 */
	private float mRollPupilXLeft;
	private float mRollPupilYLeft;

	private float mRollPupilXRight;
	private float mRollPupilYRight;

	// =================================================================
	public void AddToScene(Scene pScene) {

		// Eyes stuff
		// ==========
		mEyeFillSprite[0] = new Sprite(288, 311, LiveWallpaper.mTexRegionList0.get(5));
		for (int i = 0; i < EYE_COUNT; i++) {
			ResizeSpriteSize(mEyeFillSprite[i], 2.0f);
			LiveWallpaper.mHead.mHeadDummy0.attachChild(mEyeFillSprite[i]);
		}

		mLeftPupilSprite[0] = new Sprite(310, 331, LiveWallpaper.mTexRegionList0.get(6));
		LiveWallpaper.mHead.mHeadDummy0.attachChild(mLeftPupilSprite[0]);

		mRightPupilSprite[0] = new Sprite(432, 331, LiveWallpaper.mTexRegionList0.get(6));
		LiveWallpaper.mHead.mHeadDummy0.attachChild(mRightPupilSprite[0]);

		mEyeReflectionSprite = new Sprite(323, 333, LiveWallpaper.mTexRegionList0.get(16));
		LiveWallpaper.mHead.mHeadDummy0.attachChild(mEyeReflectionSprite);

		// Hidden at first and attached to mHeadDummy1; BlinkEyes toggles its visibility.
		mEyesClosedSprite = new Sprite(259, 244, LiveWallpaper.mTexRegionList0.get(4));
		mEyesClosedSprite.setVisible(false);
		LiveWallpaper.mHead.mHeadDummy1.attachChild(mEyesClosedSprite);

		// Initialize Pupils Coord(These will be used to select one firefly a
		// time)
		pupilIdleX = mLeftPupilSprite[0].getX();
		pupilIdleY = mLeftPupilSprite[0].getY();
		mPupilsX = pupilIdleX;
		mPupilsY = pupilIdleY;
		mPupilsIdleWidth = mLeftPupilSprite[0].getWidth();
		mPupilsIdleHeight = mLeftPupilSprite[0].getHeight();
		tmpW = mPupilsIdleWidth;
		tmpH = mPupilsIdleHeight;

	}

	// =====================================================================================
	public void SetByScreenOrientation() {
		// Portrait uses no offset; landscape shifts targets by (160, -160).
		if (!LiveWallpaper.mLandScape) {
			mTargetXCorr = 0;
			mTargetYCorr = 0;
		}
		if (LiveWallpaper.mLandScape) {
			mTargetXCorr = 160;
			mTargetYCorr = -160;
		}
	}

	// =====================================================================================
	public static float GetDistanceBetweenTwoPoints(float x0, float y0, float x1, float y1) {
		float dx = x0 - x1;
		float dy = y0 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	// =====================================================================================
	public void followEyes(float pEyeX, float pEyeY, float targetX, float targetY, int eyeRadius) {
		// Scales the vector from the corrected eye point to the corrected target to length
		// eyeRadius and adds it to pEye. Example with zero corrections: pEye (310,331) gives eye
		// point (224,306); target (224,406) gives x=0, y=100, R=100, ratio 0.1, so the pupils land
		// at (310,341).
		float eyeX = pEyeX - PUPIL_CORRECTION_X;
		float eyeY = pEyeY - PUPIL_CORRECTION_Y;

		float x = targetX - mTargetXCorr - eyeX;
		float y = targetY - mTargetYCorr - eyeY;

		float R = (float) Math.sqrt((x * x) + (y * y));
		// A target exactly on the eye point gives ratio 0, which leaves the pupils at pEye instead
		// of dividing by zero.
		float ratio = R == 0 ? 0 : eyeRadius / R;

		mPupilsX = pEyeX + x * ratio;
		mPupilsY = pEyeY + y * ratio;

	}

	// =====================================================================================
	private void FollowNearestFF() {
		// The scan keeps the last firefly within 190 of the idle pupil position that is not on
		// layer 0; if none qualifies, the index stays 0.
		if (mSeeAtFireFlyIndex == 0) {
			// Reset pupils to center
			mPupilsX = pupilIdleX;
			mPupilsY = pupilIdleY;
			// Check if some FF nearby
			for (int i = 0; i < FireFlies.mFF.length; i++) {
				if (GetDistanceBetweenTwoPoints(mPupilsX, mPupilsY, FireFlies.mFF[i].X, FireFlies.mFF[i].Y) < 190 && FireFlies.mFF[i].Layer != 0)
					mSeeAtFireFlyIndex = i;
			}
		}

		if (mSeeAtFireFlyIndex > -1) {
			float tempX = FireFlies.mFF[mSeeAtFireFlyIndex].X;
			float tempY = FireFlies.mFF[mSeeAtFireFlyIndex].Y;
			mCurTargetX = tempX;
			followEyes(pupilIdleX, pupilIdleY, tempX, tempY, PUPIL_MOVE_RADIUS);

			// The distance is measured from the moved pupil position; beyond 150 the index returns
			// to 0 so the next frame scans again.
			if (GetDistanceBetweenTwoPoints(mPupilsX, mPupilsY, tempX, tempY) > 150) {
				// Clear all
				mSeeAtFireFlyIndex = 0;
			}
		}

	}

	// =====================================================================================
	private void BlinkEyes() {
		// Time to blink
		// =================================================
		// Single Blink
		if (blinkTimer < mRandom.nextInt(10) + 5)
			blinkTimer += LiveWallpaper.mFPSFactor;
		else {
			// The threshold is redrawn on every call as a value from 5 to 14, which blinkTimer
			// must reach.
			blinking = true;
		}
		if (blinking) {
			// Closing eyes
			if (eyesOpen && eyesCloseTimer < .2) {
				mEyesClosedSprite.setVisible(true);
				eyesCloseTimer += LiveWallpaper.mFPSFactor;
			}
			// Open eyes
			else {
				eyesOpen = false;
				eyesCloseTimer = 0;
			}

			if (!eyesOpen) {
				mEyesClosedSprite.setVisible(false);
				eyesOpen = true;
				blinking = false;
				blinkTimer = 0;
			}
		}
	}

	// =====================================================================================
	public void Manage(float TouchX, float TouchY, String TouchStatus) {
		// Steps run in this order: timer decay, finger tracking, firefly tracking, the stare
		// override, blinking, and then sprite placement.
		if (mTouchReleaseTimer > 0)
			mTouchReleaseTimer -= LiveWallpaper.mFPSFactor;

		// Reset timer on finger move
		if (Status.mOnFingerMove) {
			mTouchReleaseTimer = 2;
			followEyes(pupilIdleX, pupilIdleY, TouchX, TouchY, PUPIL_MOVE_RADIUS);
		}

		// no move
		if (!Status.mOnFingerMove && mTouchReleaseTimer < 0 && Status.mStatus == 0) {
			FollowNearestFF();
		}

		// Just Stare
		if (Status.mStatus == 1 || Status.mStatus == 2 || Status.mStatus == 3 || Status.mStatus == 4 || Status.mStatus == 5 || Status.mStatus == 10 || Status.mStatus == 13) {
			mPupilsX = pupilIdleX;
			mPupilsY = pupilIdleY;
		}

		// Blink
		if (Status.mStatus == 0)
			BlinkEyes();

		// Render pupils positions
		// Standard
		 if(Status.mStatus != 6)
		 {
			mLeftPupilSprite[0].setPosition(mPupilsX, mPupilsY);
			mRightPupilSprite[0].setPosition(mPupilsX + GAP_BETWEEN_PUPILS_X, mPupilsY);
		 }

		// roll pupils
		if(Status.mStatus == 6)
		 {
			mLeftPupilSprite[0].setPosition(mRollPupilXLeft,mRollPupilYLeft);
			mRightPupilSprite[0].setPosition(mRollPupilXRight,mRollPupilYRight);
		 }
		
	}

	// =====================================================================================
	private void ResizeSpriteSize(Sprite pSprite, float Size) {
		// Both dimensions are multiplied, so a factor of 2 doubles each side.
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}

}
