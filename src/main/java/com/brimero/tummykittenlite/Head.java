/*
 * Builds the cat's head from three entities that share one rotation centre and hang under the body
 * entities. Entity 1 holds the head sprite, entity 2 holds the mustaches, and the eyes attach to
 * entities 0 and 1. Manage first pulls the angle back toward zero in statuses other than 0 and 1.
 * In status 0 it turns the head toward the touch x, or toward the eyes' watched firefly when there
 * has been no recent touch. It then applies the same height and angle to all three entities so the
 * parts move together. Body.AddToScene must run first.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import java.util.Random;

public class Head {
	private Random mRnd = new Random();

	private Sprite mSpriteHead;

	public Entity mHeadDummy0;
	public Entity mHeadDummy1;
	public Entity mHeadDummy2;

	private SmoothSwing mSmoothSwing;

	public float mHeadY;

	private float mHeadRotAngle;
	private int mHeadRotDir;
	private float mHeadRotSpeed;
	/**
	 * Set to 2 while the finger moves and decreased by mFPSFactor otherwise; once it is negative,
	 * the head follows the eyes' target.
	 */
	public float mFingerMoveTimer = -1;

	public float targetX = 0;
	private Sprite mSpriteMustacheLeft;
	private Sprite mSpriteMustacheRight;

	// ================================================================
	public void AddToScene(Scene pScene) {

		// Head
		// =====================================
		mHeadDummy0 = new Entity(0, 0);
		// All three entities rotate about (390, 540), so the parts stay aligned.
		mHeadDummy0.setRotationCenter(390, 540);
		LiveWallpaper.mBody.mBodyDummy0.attachChild(mHeadDummy0);

		mHeadDummy1 = new Entity(0, 0);
		mHeadDummy1.setRotationCenter(390, 540);
		LiveWallpaper.mBody.mBodyDummy1.attachChild(mHeadDummy1);

		mHeadDummy2 = new Entity(0, 0);
		mHeadDummy2.setRotationCenter(390, 540);
		LiveWallpaper.mBody.mBodyDummy1.attachChild(mHeadDummy2);

		mSpriteHead = new Sprite(184, 166, LiveWallpaper.mTexRegionList0.get(8));

		mHeadDummy1.attachChild(mSpriteHead);

		// mustaches
		// ------------------------------------
		mSpriteMustacheRight = new Sprite(407, 394, LiveWallpaper.mTexRegionList0.get(11));
		mHeadDummy2.attachChild(mSpriteMustacheRight);

		mSpriteMustacheLeft = new Sprite(147, 404, LiveWallpaper.mTexRegionList0.get(10));
		mHeadDummy2.attachChild(mSpriteMustacheLeft);

		// Smooth stuff
		// -------------
		mSmoothSwing = new SmoothSwing();
	}

	// ================================================================
	private void moveHeadOnTargetMove() {
		// Move head position on x
		// ==============================================================================================================
		if (Status.mStatus == 0) {

			// Follow touch on screen
			// -------------------------
			if (Status.mOnFingerMove) {
				mFingerMoveTimer = 2;
				// The raw touch x is scaled by mTouchXFactor before use as a target.
				targetX = LiveWallpaper.mTouchX * LiveWallpaper.mTouchXFactor;
			} else {
				if (mFingerMoveTimer > 0)
					mFingerMoveTimer -= LiveWallpaper.mFPSFactor;
			}

			// No recent touch: follow the eyes' target
			if (mFingerMoveTimer < 0) {
				targetX = LiveWallpaper.mEyes.mCurTargetX;
			}

			// Rotate head
			// --------------
			if (targetX < LiveWallpaper.SCREEN_WIDTH * 0.5) {
				mHeadRotDir = 1;
				mHeadRotSpeed = (LiveWallpaper.SCREEN_WIDTH * 0.5f - targetX) * 0.05f;
			}
			if (targetX > LiveWallpaper.SCREEN_WIDTH * 0.5) {
				mHeadRotDir = -1;
				mHeadRotSpeed = (targetX - LiveWallpaper.SCREEN_WIDTH * 0.5f) * 0.05f;
			}

			// Check head move angle limit
			float tmp = (float) (mHeadRotAngle + (LiveWallpaper.mFPSFactor * mHeadRotSpeed * mHeadRotDir));
			if (tmp > -5 && tmp < 5)
				mHeadRotAngle += LiveWallpaper.mFPSFactor * mHeadRotSpeed * mHeadRotDir;

		}

	}

	// ================================================================
	// Straight head
	private void StraightTheHead() {
		// when in movement status
		if (Status.mStatus != 0 && Status.mStatus != 1) {
			// Moves the angle toward zero by 20 * mFPSFactor per call and stops inside the ±0.2
			// band.
			if (mHeadRotAngle < -0.2)
				mHeadRotAngle += LiveWallpaper.mFPSFactor * 20;
			if (mHeadRotAngle > 0.2)
				mHeadRotAngle -= LiveWallpaper.mFPSFactor * 20;
		}
	}

	// ================================================================
	public void Manage() {
		// The two steps act in separate statuses, so in any one frame only one of them changes the
		// angle before it is applied.
		StraightTheHead();
		moveHeadOnTargetMove();
		mHeadDummy0.setPosition(0, mHeadY);
		mHeadDummy0.setRotation(mHeadRotAngle);
		mHeadDummy1.setPosition(0, mHeadY);
		mHeadDummy1.setRotation(mHeadRotAngle);
		mHeadDummy2.setPosition(0, mHeadY);
		mHeadDummy2.setRotation(mHeadRotAngle);
	}

	class SmoothSwing {

	}

}
