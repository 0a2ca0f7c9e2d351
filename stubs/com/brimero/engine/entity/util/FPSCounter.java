// Stand-in for the engine's frame counter, for running here: it counts frames and their time.
package com.brimero.engine.entity.util;

import com.brimero.engine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	public float getFPS() {
		return mFrames / mSecondsElapsed;
	}
}
