// Stand-in for the engine's scene, for running here: an entity holding its layers, with update handlers run each frame.
package com.brimero.engine.entity.scene;

import com.brimero.engine.engine.handler.IUpdateHandler;
import com.brimero.engine.entity.Entity;

import java.util.ArrayList;

public class Scene extends Entity {
	private final int mLayerCount;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Scene(int pLayerCount) {
		mLayerCount = pLayerCount;
		for (int i = 0; i < pLayerCount; i++) attachChild(new Entity());
	}

	public int getLayerCount() {
		return mLayerCount;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : mUpdateHandlers) handler.onUpdate(pSecondsElapsed);
	}
}
