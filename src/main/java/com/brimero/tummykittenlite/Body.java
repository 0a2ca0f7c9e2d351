/*
 * Places the cat's body sprite and creates four empty anchor entities at the origin, three in
 * layer 0 and one in layer 3. The body sprite hangs under the first anchor. mReadyToFly is only
 * initialised to false here.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;

public class Body {

	private Sprite mSpriteBody;
	public Entity mBodyDummy0;
	public Entity mBodyDummy1;
	public Entity mBodyDummy2;
	public Entity mBodyDummy3;
	public boolean mReadyToFly;
	
	public Body()
	{
		mReadyToFly = false;
	}

	@SuppressWarnings("static-access")
	public void AddToScene(Scene pScene)
	{		
		// Make Entity
		mBodyDummy0 = new Entity(0.f, 0.f);
		// Dummies are attached in order, and children of a layer draw in that order, so later
		// anchors in layer 0 draw over the body.
		pScene.getChild(0).attachChild(mBodyDummy0);
		
		mBodyDummy1 = new Entity(0.f, 0.f);
		pScene.getChild(0).attachChild(mBodyDummy1);
		
		mBodyDummy2 = new Entity(0.f, 0.f);
		pScene.getChild(0).attachChild(mBodyDummy2);
		
		mBodyDummy3 = new Entity(0.f, 0.f);
		pScene.getChild(3).attachChild(mBodyDummy3);
	
		// The body uses texture region 1 at (139, 387), with dithering enabled like the
		// background.
		mSpriteBody = MakeDitheredSprite(139, 387, LiveWallpaper.mTexRegionList0.get(1));
		mBodyDummy0.attachChild(mSpriteBody);
		
	}

	private Sprite MakeDitheredSprite(int pX, int pY, TextureRegion pTextureRegion)
	{
        // Dithering is enabled each time drawing is set up, which softens colour banding in the
        // body's gradients.
        return new Sprite(pX, pY, pTextureRegion) {
				@Override
				protected void onInitDraw(GL10 pGL) 
				{
					super.onInitDraw(pGL);
					GLHelper.enableTextures(pGL);
					GLHelper.enableTexCoordArray(pGL);
					GLHelper.enableDither(pGL);
				}
			};
	}

}
