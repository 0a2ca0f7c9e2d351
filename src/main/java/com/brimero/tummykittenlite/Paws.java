/*
 * Animates the two paw sprites, which hang from a body entity, by moving each one vertically by
 * its own offset from its starting Y. Manage first advances the idle timers, which only run while
 * Status.mStatus is 0, then writes both offsets into the sprite positions; reset zeroes the
 * offsets.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import java.util.Random;

public class Paws {
	
	public Sprite mLeftPawSprite;
	public Sprite mRightPawSprite;
	public float mPawLeftIdleY;
	public float mPawRightIdleY;
	public float mDeltaYLeft;
	public float mDeltaYRight;
	final int PAW_MOVE_SPEED = 10;
	final int PAW_MOVE_RANGE = 3;
	private float mPawsMovingTimer;
	private int mMovePawsTime;
	private float mMovePawsTimer;
	private boolean mReadyToMovePaws;
	private Random mRandom = new Random();
	private boolean mMoveUpLeft = true;
	private boolean mMoveUpRight = false;	
	
	public void AddToScene(Scene pScene){
		mLeftPawSprite = new Sprite(244, 615, LiveWallpaper.mTexRegionList0.get(12));
		LiveWallpaper.mBody.mBodyDummy3.attachChild(mLeftPawSprite);
		mRightPawSprite = new Sprite(406, 615, LiveWallpaper.mTexRegionList0.get(13));
		LiveWallpaper.mBody.mBodyDummy3.attachChild(mRightPawSprite);
		mPawLeftIdleY = mLeftPawSprite.getY();
		mPawRightIdleY = mRightPawSprite.getY();	
	}
	
	/**
	 * Each offset bounces between about -range and +range, turning only after it passes a bound; a
	 * smaller Y is up. Example: range 10, speed 100 and factor 0.04 give a step of 4 per frame,
	 * going 0, -4, -8, -12 and then back down. Left starts moving up and right starts moving down,
	 * so the paws move in opposite directions.
	 */
	public void movePaws(int pMoveRange, int pmoveSpeed){
		if(mDeltaYLeft > pMoveRange) mMoveUpLeft = true;
		if(mDeltaYLeft < -pMoveRange) mMoveUpLeft = false;	
		if(mDeltaYRight > pMoveRange) mMoveUpRight = true;
		if(mDeltaYRight < -pMoveRange) mMoveUpRight = false;	
		
		if(mMoveUpLeft) mDeltaYLeft -= pmoveSpeed * LiveWallpaper.mFPSFactor;
			else mDeltaYLeft += pmoveSpeed * LiveWallpaper.mFPSFactor;
		if(mMoveUpRight) mDeltaYRight -= pmoveSpeed * LiveWallpaper.mFPSFactor;
			else mDeltaYRight += pmoveSpeed * LiveWallpaper.mFPSFactor;
	}
	
	// while idle, wiggle the paws for two seconds every 5-14 seconds
	private void movePawsOnIdle(){

		if(Status.mStatus == 0){
			mMovePawsTimer += LiveWallpaper.mFPSFactor;
			// mMovePawsTime starts at 0, so the first burst begins on the first idle frame.
			if(mMovePawsTimer > mMovePawsTime && !mReadyToMovePaws) {	
				mMovePawsTime = mRandom.nextInt(10)+5;
				mMovePawsTimer = 0;
				mReadyToMovePaws = true;
			}
			
			if(mReadyToMovePaws){
				mPawsMovingTimer += LiveWallpaper.mFPSFactor;
				if(mPawsMovingTimer > 2){
					mReadyToMovePaws = false;
					mPawsMovingTimer = 0;
				}
				movePaws(10, PAW_MOVE_SPEED * 10);
			}
		}
	}
	
	public void reset(){
		mDeltaYRight = mDeltaYLeft = 0;
	}
	
	public void Manage(){
		movePawsOnIdle();
		mLeftPawSprite.setPosition(mLeftPawSprite.getX(), mPawLeftIdleY + mDeltaYLeft);
		mRightPawSprite.setPosition(mRightPawSprite.getX(), mPawRightIdleY + mDeltaYRight);
	}	
}
