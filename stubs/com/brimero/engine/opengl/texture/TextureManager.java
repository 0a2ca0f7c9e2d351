// Stand-in for the engine's texture manager, for running here: it loads the textures' sources; nothing is uploaded.
package com.brimero.engine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<Texture> mTexturesLoaded = new ArrayList<Texture>();

	public boolean loadTexture(Texture pTexture) {
		if (mTexturesLoaded.contains(pTexture)) return false;
		pTexture.load();
		mTexturesLoaded.add(pTexture);
		return true;
	}
}
