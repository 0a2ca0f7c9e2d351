/*
 * A sprite that attaches itself to the second-to-last scene layer and reacts to the shared touch
 * state in LiveWallpaper. OnButtonUp is meant to be polled: it first runs OnButtonDown. On a
 * "down" inside the bounds, OnButtonDown moves the sprite 2 units right and down and latches a
 * pressed flag. On "up", OnButtonUp clears the flag, restores the idle position and reports one
 * completed tap.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

public class ButtonSprite extends Sprite {

	public ButtonSprite(float pX, float pY, TextureRegion pTextureRegion, Scene pScene) {
		super(pX, pY, pTextureRegion);
		// With five layers, getLayerCount() - 2 picks layer 3.
		pScene.getChild(pScene.getLayerCount() - 2).attachChild(this);

		mIdleX = pX;
		mIdleY = pY;
		mScene = pScene;
	}
	
	private Scene mScene;

	private boolean mButtonPressed;
	private float mIdleX;
	private float mIdleY;
	
	/**
	 * Updating the idle spot as well means the press offset and the release return both use the
	 * new place; a plain setPosition would be undone on release.
	 */
	public void setButtonPosition(float pX, float pY) 
	{
		setPosition(pX, pY);
		mIdleX = pX;
		mIdleY = pY;
	}
	
	private boolean mOnButton;
	private boolean OnButton()
	{
		mOnButton = false;
		
		if (isVisible())
		{
			// Touch position correction based on current screen resolution
			float pTouchX = LiveWallpaper.mTouchX;//not corrected
			float pTouchY = LiveWallpaper.mTouchY;//not corrected

			// The touch is scaled by LiveWallpaper's factors, shifted by the scene offset, and
			// compared with the sprite bounds times the scene scale, with the edges excluded. For
			// example, with factor 1, scene at 0, scale 1, and a sprite at x 100 with width 50: x
			// 120 hits, while 100 and 150 miss.
			if (LiveWallpaper.mTouchXFactor * pTouchX - mScene.getX() > getX() * mScene.getScaleX() && LiveWallpaper.mTouchXFactor * pTouchX - mScene.getX() < (getX() + getWidth()) * mScene.getScaleX() && LiveWallpaper.mTouchYFactor * pTouchY - mScene.getY() > getY() * mScene.getScaleY() && LiveWallpaper.mTouchYFactor * pTouchY - mScene.getY() < (getY() + getHeight()) * mScene.getScaleY())
			{
				mOnButton = true;
			}
		}
		
		return mOnButton;
	}
	
	private boolean mOnButtonDown;
	public boolean OnButtonDown()
	{
		mOnButtonDown = false;
		
		if (LiveWallpaper.mTouchStatus.equals("down") && OnButton())
		{
			mButtonPressed = true;
			setPosition(mIdleX + 2.f, mIdleY + 2.f);// pressed it :)
			mOnButtonDown = true;
		}
		
		return mOnButtonDown;
	}
	
	private boolean mOnButtonUp;
	public boolean OnButtonUp()
	{
		OnButtonDown();
		
		mOnButtonUp = false;
		
		// Release only checks the latch, so lifting the finger outside the bounds still counts as
		// a tap.
		if (LiveWallpaper.mTouchStatus.equals("up") && mButtonPressed)
		{
			mButtonPressed = false;
			setPosition(mIdleX, mIdleY);		// released it
			mOnButtonUp = true;
		}
		
		return mOnButtonUp;
	}
}
