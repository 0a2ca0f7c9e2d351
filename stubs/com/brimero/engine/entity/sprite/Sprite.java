// Stand-in for the engine's sprite, for running here: a sprite of one texture region, starting at the region's size.
package com.brimero.engine.entity.sprite;

import com.brimero.engine.opengl.texture.region.TextureRegion;

public class Sprite extends BaseSprite {
	private final TextureRegion mTextureRegion;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
	}
}
