// Stand-in for the engine's asset texture source, for running here: it reads the image's size from the app's assets.
package com.brimero.engine.opengl.texture.source;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetTextureSource {
	private final Context mContext;
	private final String mAssetPath;
	private int mWidth, mHeight;

	public AssetTextureSource(Context pContext, String pAssetPath) {
		mContext = pContext;
		mAssetPath = pAssetPath;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void load() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = mContext.getAssets().open(mAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalStateException("Failed loading asset " + mAssetPath, e);
		}
		if (options.outWidth <= 0) throw new IllegalStateException("Not an image: " + mAssetPath);
		mWidth = options.outWidth;
		mHeight = options.outHeight;
	}

	@Override
	public String toString() {
		return mAssetPath;
	}
}
