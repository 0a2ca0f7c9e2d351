// Stand-in for the engine, for running here: it keeps the scene and runs the update handlers; it draws nothing.
package com.brimero.engine.engine;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.handler.IUpdateHandler;
import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.opengl.texture.TextureManager;

import java.util.ArrayList;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	/** One frame: the engine's own handlers, then the scene's. */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers) handler.onUpdate(pSecondsElapsed);
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
	}
}
