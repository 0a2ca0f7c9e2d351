package com.brimero.tummykittenlite;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Texture map read from an asset: one region a line, "X Y Width Height" in the atlas's pixels,
 * in the order of the indexes the scene parts fetch.
 */
public class TextureMapFile {

	public class Map {
		public int X;
		public int Y;
		public int Width;
		public int Height;
	}

	private ArrayList<Map> mMaps = new ArrayList<Map>();

	public void ReadFile(Context pContext, String pAssetName){
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(pContext.getAssets().open(pAssetName)));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0) continue;
				String[] values = line.split("\\s+");
				Map m = new Map();
				m.X = Integer.parseInt(values[0]);
				m.Y = Integer.parseInt(values[1]);
				m.Width = Integer.parseInt(values[2]);
				m.Height = Integer.parseInt(values[3]);
				mMaps.add(m);
			}
			reader.close();
		} catch (IOException e) {
			Log.e(">>>>>>>>>>>>", "ReadFile() " + pAssetName + ": " + e.getMessage());
		}
	}

	public int GetSize(){
		return mMaps.size();
	}

	public Map GetValue(int pIndex){
		return mMaps.get(pIndex);
	}

	public void Clear(){
		mMaps.clear();
	}
}
