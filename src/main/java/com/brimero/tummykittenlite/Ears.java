/*
 * Twitches one of the cat's two ears at random intervals while Status.mStatus is 0. AddToScene
 * needs LiveWallpaper.mHead's mHeadDummy0, because both ears hang from it. Manage is meant to run
 * every frame: it updates the twitch state and then applies the stored angles to the sprites.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

import java.util.Random;

public class Ears {

	public Sprite sprite_earRight;
	public Sprite sprite_earLeft;

	private boolean startPurring;
	private boolean twiching;
	private boolean earUp;
	private float earDownTimer;
	private float twichTimer;
	private int twichingEar;
	private float rotAngleLeft;
	private float rotAngleRight;

	Random mRandom = new Random();

	public void AddToScene(Scene scene){
		sprite_earLeft = new Sprite(222, 162, LiveWallpaper.mTexRegionList0.get(2));
		// The pivot is the bottom centre, so each ear rotates about its base.
		sprite_earLeft.setRotationCenter(sprite_earLeft.getWidth()*0.5f, sprite_earLeft.getHeight());
		LiveWallpaper.mHead.mHeadDummy0.attachChild(sprite_earLeft);

		sprite_earRight = new Sprite(423, 169, LiveWallpaper.mTexRegionList0.get(3));
		sprite_earRight.setRotationCenter(sprite_earRight.getWidth()*0.5f, sprite_earRight.getHeight());
		LiveWallpaper.mHead.mHeadDummy0.attachChild(sprite_earRight);
	}

	public void Manage(){

		if (Status.mStatus == 0){
			TwichEars(5);
			startPurring = false;
		}


		sprite_earLeft.setRotation(rotAngleLeft);
		sprite_earRight.setRotation(rotAngleRight);
	}


	/*
	 * Twiching ears
	 */
	private void TwichEars(int interval)
	{
		// Each call first clears a raised angle (left below 0, right above 0). The twitch block
		// below sets it again while the ear is up.
		if (rotAngleLeft < 0) rotAngleLeft = 0;
		if (rotAngleRight > 0) rotAngleRight = 0;

		// mFPSFactor is added every frame. With interval 5, a twitch starts on the first call
		// after the sum reaches 5, and the timer then restarts from 0.
		if (twichTimer < interval) twichTimer += LiveWallpaper.mFPSFactor;
		else
		{
			twichTimer = 0;
			twiching = true;
			earUp = true;
			// nextInt(2) returns 0 or 1, choosing the left or right ear evenly.
			twichingEar = mRandom.nextInt(2); // 0 Left 1 Right 
		}

		if (twiching)
		{	
			// The lowering branch is checked before the raising one, so the ear drops one frame
			// after earUp clears.
			if (!earUp)
			{
				if (twichingEar == 0) rotAngleLeft = 0;
				if (twichingEar == 1) rotAngleRight = 0;
				twiching = false;
			}

			if (earUp)
			{
				if (twichingEar == 0) rotAngleLeft = -10;
				if (twichingEar == 1) rotAngleRight = 10;

				// The ear stays raised (-10 left, +10 right) until about 0.2 units of mFPSFactor
				// have built up.
				if (earDownTimer < 0.2f) earDownTimer += LiveWallpaper.mFPSFactor;
				else
				{
					earDownTimer = 0;
					earUp = false;
				}
			}		
		}
	}

}
