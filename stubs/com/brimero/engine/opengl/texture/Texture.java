// Stand-in for the engine's texture, for running here: it keeps its sources and where they sit; nothing is uploaded.
package com.brimero.engine.opengl.texture;

import com.brimero.engine.opengl.texture.source.AssetTextureSource;

import java.util.ArrayList;

public class Texture {
	private final int mWidth, mHeight;
	private final TextureOptions mTextureOptions;
	private final ArrayList<AssetTextureSource> mTextureSources = new ArrayList<AssetTextureSource>();

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}

	public void addTextureSource(AssetTextureSource pTextureSource, int pTexturePositionX, int pTexturePositionY) {
		pTextureSource.setTexturePosition(pTexturePositionX, pTexturePositionY);
		mTextureSources.add(pTextureSource);
	}

	/** Reads each source's size; a source that is missing or does not fit fails the load. */
	void load() {
		for (AssetTextureSource source : mTextureSources) {
			source.load();
			if (source.getTexturePositionX() + source.getWidth() > mWidth || source.getTexturePositionY() + source.getHeight() > mHeight) {
				throw new IllegalArgumentException("Texture source does not fit the texture: " + source);
			}
		}
	}
}
