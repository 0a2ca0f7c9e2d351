// Stand-in for the engine's camera, for running here: it keeps the visible area; nothing draws through it.
package com.brimero.engine.engine.camera;

public class Camera {
	private float mMinX, mMinY, mMaxX, mMaxY;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		SetCamera(pX, pY, pWidth, pHeight);
	}

	public void SetCamera(float pX, float pY, float pWidth, float pHeight) {
		mMinX = pX;
		mMinY = pY;
		mMaxX = pX + pWidth;
		mMaxY = pY + pHeight;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		float dX = pCenterX - getCenterX();
		float dY = pCenterY - getCenterY();
		mMinX += dX;
		mMaxX += dX;
		mMinY += dY;
		mMaxY += dY;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getCenterX() {
		return (mMinX + mMaxX) * 0.5f;
	}

	public float getCenterY() {
		return (mMinY + mMaxY) * 0.5f;
	}
}
