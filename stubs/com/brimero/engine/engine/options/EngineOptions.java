// Stand-in for the engine's options, for running here: sound, music and render options are kept, and nothing uses them.
package com.brimero.engine.engine.options;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation { LANDSCAPE, PORTRAIT }

	public static class RenderOptions {
		private boolean mDisableExtensionVertexBufferObjects;

		public RenderOptions disableExtensionVertexBufferObjects() {
			mDisableExtensionVertexBufferObjects = true;
			return this;
		}
	}

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;
	private final RenderOptions mRenderOptions = new RenderOptions();
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		mFullscreen = pFullscreen;
		mScreenOrientation = pScreenOrientation;
		mResolutionPolicy = pResolutionPolicy;
		mCamera = pCamera;
	}

	public EngineOptions setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	public EngineOptions setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
