/*
 * Owns the settings shortcut button: it creates the button from atlas region 7, places it at a
 * fixed screen offset converted into scene coordinates, pulses it, and flags each release in
 * mOnSettingButton for the frame handler to read after Manage.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.scene.Scene;

public class SceneButtons {
	public ButtonSprite mSpriteSettingsButton;
	private float mSSButtonSCale = 1;
	private int mPulseUp = 1;
	static boolean mOnSettingButton;
	
	public void AddToScene(Scene pScene){
		mSpriteSettingsButton = new ButtonSprite(10, 50, LiveWallpaper.mTexRegionList0.get(7), pScene);
	}
	
	public void SetByScreenOrientation(){
        // Converts screen point (5, mButtonPlacement) into scene units; a portrait scene at (-160,
        // 0) with scale 1 and placement 50 gives (165, 50).
        mSpriteSettingsButton.setButtonPosition(( 5 - LiveWallpaper.mScene.getX())/LiveWallpaper.mScene.getScaleX(), Settings.mButtonPlacement/LiveWallpaper.mScene.getScaleY() - LiveWallpaper.mScene.getY());
	}
	
	public void SetButtons(){
		mSpriteSettingsButton.setVisible(Settings.mSettingsShortcut);
        mSpriteSettingsButton.setButtonPosition(( 5 - LiveWallpaper.mScene.getX())/LiveWallpaper.mScene.getScaleX(), Settings.mButtonPlacement/LiveWallpaper.mScene.getScaleY() - LiveWallpaper.mScene.getY());
	}
	
	private void ssButtonPulsing(){
		// The scale changes by mFPSFactor per frame and reverses once it leaves the 0.9 to 1.1
		// range.
		if (mSSButtonSCale > 1.1f) mPulseUp = -1;
		if (mSSButtonSCale < 0.9f) mPulseUp = 1;
		mSSButtonSCale += LiveWallpaper.mFPSFactor * mPulseUp;
		mSpriteSettingsButton.setScale(mSSButtonSCale);
	}
	
	public void Manage(){
		mOnSettingButton = false;
		// pulse the button until the settings of this version have been opened
		if (Settings.mCurAppVersion != 125) ssButtonPulsing();
		if (mSpriteSettingsButton.OnButtonUp()) mOnSettingButton = true;
	}
}
