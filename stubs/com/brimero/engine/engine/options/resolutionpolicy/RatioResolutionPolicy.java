// Stand-in for the engine's resolution policy, for running here: it keeps the ratio; nothing is laid out by it.
package com.brimero.engine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
