// Stand-in for the engine's texture options, for running here: the filter and alpha mode are kept; nothing is uploaded.
package com.brimero.engine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_LINEAR, true);

	private final int mFilter;
	private final boolean mPreMultipyAlpha;

	public TextureOptions(int pFilter, boolean pPreMultipyAlpha) {
		mFilter = pFilter;
		mPreMultipyAlpha = pPreMultipyAlpha;
	}
}
