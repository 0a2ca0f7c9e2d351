// Stand-in for the engine's texture, for running here: it keeps its sources and where they sit; nothing is uploaded.
package com.brimero.engine.opengl.texture;

import com.brimero.engine.opengl.texture.source.AssetTextureSource;

import java.util.ArrayList;

public class Texture {
	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;
	private final ArrayList<AssetTextureSource> mTextureSources = new ArrayList<AssetTextureSource>();
	private final ArrayList<int[]> mTexturePositions = new ArrayList<int[]>();

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	public void addTextureSource(AssetTextureSource pTextureSource, int pTexturePositionX, int pTexturePositionY) {
		mTextureSources.add(pTextureSource);
		mTexturePositions.add(new int[] { pTexturePositionX, pTexturePositionY });
	}

	/** Reads each source's size; a source that is missing or does not fit fails the load. */
	void load() {
		for (int i = 0; i < mTextureSources.size(); i++) {
			AssetTextureSource source = mTextureSources.get(i);
			source.load();
			if (mTexturePositions.get(i)[0] + source.getWidth() > mWidth || mTexturePositions.get(i)[1] + source.getHeight() > mHeight) {
				throw new IllegalArgumentException("Texture source does not fit the texture: " + source);
			}
		}
	}
}
