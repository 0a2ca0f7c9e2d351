/*
 * Builds the static backdrop of the wallpaper: a full-size background, a table strip, and a popup
 * and "New" marker that sit next to the settings button. AddToScene must run first, because set,
 * SetByScreenOrientation and Manage use the sprites it creates. It needs the scene to have at
 * least four layer children; layer 0 takes the background and layer 3 everything else. The popup
 * and marker are positioned from LiveWallpaper.mSceneButtons' settings button. Manage hides the
 * popup once a touch goes down or moves, and hides the marker for one app version.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.BaseSprite;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

public class Backgrounds {
	// Background sprites
	public Sprite[] mSpriteBackground = new Sprite[1];

	private Sprite mSpriteNew;
	private Sprite mSpritePopup;
	private Sprite mSpriteTable;

	public Entity mEntityBackground;
	public Entity mEntityBackground1;
	public Entity mEntityBackground2;
	

	public void AddToScene(Scene pScene)
	{	
		mEntityBackground = new Entity();
		// Layer 0 keeps the background behind the cat parts that other classes attach to the same
		// layer. The two entities in layer 3 draw above them.
		pScene.getChild(0).attachChild(mEntityBackground);

		mEntityBackground1 = new Entity();
		pScene.getChild(3).attachChild(mEntityBackground1);
		
		mEntityBackground2 = new Entity();
		pScene.getChild(3).attachChild(mEntityBackground2);
		
		// Backgrounds
		mSpriteBackground[0] = MakeBGSprite(LiveWallpaper.mTexRegionList0.get( 0));
		
		for (int i = 0; i < mSpriteBackground.length; i++)
		{		
			mEntityBackground.attachChild(mSpriteBackground[i]);	
		}

		// The table sits at y 693 and is scaled 4x. For example, a 200x30 region would become
		// 800x120.
		mSpriteTable = new Sprite(0.f, 693.f, LiveWallpaper.mTexRegionList0.get(15));
		ResizeSpriteSize(mSpriteTable, 4.f);
		mEntityBackground1.attachChild(mSpriteTable);


		// Popup
		mSpritePopup = new Sprite(80.f, 60.f, LiveWallpaper.mTexRegionList0.get(14));
		mSpritePopup.setVisible(true);
		ResizeSpriteSize(mSpritePopup, 1.26f);
		pScene.getChild(3).attachChild(mSpritePopup);
		
		// "New"
		mSpriteNew = new Sprite(10.f, 110.f, LiveWallpaper.mTexRegionList0.get(18));
		mSpriteNew.setVisible(true);
		pScene.getChild(3).attachChild(mSpriteNew);

	}
	public void set(){
		// Popup
		mSpritePopup.setPosition(LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getX() + 80.f, LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getY() + 10.f);

		// "New"
		mSpriteNew.setPosition(LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getX(), LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getY() + 60.f);

	}
	public void SetByScreenOrientation(Scene pScene)
	{
	
		// Popup
		mSpritePopup.setPosition(LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getX() + 80.f, LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getY() + 10.f);

		// "New"
		mSpriteNew.setPosition(LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getX(), LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getY() + 60.f);
	}

	public void Manage()
	{	
		// The marker is hidden only when the version equals exactly 125.
		if (Settings.mCurAppVersion == 125) mSpriteNew.setVisible(false);

		// Nothing in this class makes the popup visible again, so after the first press or drag it
		// stays hidden.
		if (LiveWallpaper.mTouchStatus.equals("down") || LiveWallpaper.mTouchStatus.equals("move"))
		{
			// Hide popup
			mSpritePopup.setVisible(false);
		}
	}

	/**
	 * Multiplies the current size, so repeated calls compound; 4x followed by 4x gives 16x.
	 */
	private void ResizeSpriteSize(BaseSprite pSprite, float Size)
	{
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}	

	private Sprite MakeBGSprite(TextureRegion pTextureRegion)
    {
		// Before drawing, this sprite enables textures, texture-coordinate arrays and dithering.
		// setAlpha also sets RGB to the alpha, so fading darkens the sprite as it turns
		// transparent; alpha 0.5 gives colour (0.5, 0.5, 0.5).
		Sprite lSprite = new Sprite(0, 0, pTextureRegion) {
			@Override
			protected void onInitDraw(GL10 pGL) 
			{
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}

			@Override
			public void setAlpha(float pAlpha) 
			{
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);			
			}
		};
		
		ResizeSpriteSize(lSprite, 4.f);
		
		return lSprite;
    }
	

	
}
