/*
 * Creates the closed-mouth sprite from atlas region 9 and attaches it as a child of Head's
 * mHeadDummy1 entity.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;

public class Mouth {
	
	public Sprite mSpriteMouthClose;
	
	public void AddToScene(Scene pScene){
		mSpriteMouthClose = new Sprite(367, 436, LiveWallpaper.mTexRegionList0.get(9));
		LiveWallpaper.mHead.mHeadDummy1.attachChild(mSpriteMouthClose);
	}
}
