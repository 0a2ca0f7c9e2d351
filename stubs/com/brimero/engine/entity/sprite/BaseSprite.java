// Stand-in for the engine's sprite base, for running here: it keeps size and blend function; it draws nothing.
package com.brimero.engine.entity.sprite;

import com.brimero.engine.entity.Entity;

import javax.microedition.khronos.opengles.GL10;

public abstract class BaseSprite extends Entity {
	private float mWidth, mHeight;
	private int mSourceBlendFunction = GL10.GL_ONE, mDestinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;

	public BaseSprite(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/** Called before each draw by a renderer; nothing draws here. */
	protected void onInitDraw(GL10 pGL) {
	}
}
