// Stand-in for the engine's live-wallpaper base, for running here: it loads the engine, its resources and the scene,
// runs the frames on the main looper while visible and keeps the touch and orientation; it renders nothing.
package com.brimero.lwextensiongls1;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brimero.engine.entity.scene.Scene;

public abstract class BaseLiveWallpaperService extends WallpaperService {
	private static final long FRAME_MILLIS = 33;

	public static float mTouchX, mTouchY;
	public static String mTouchStatus = "none";
	public static boolean mLandScape;

	public com.brimero.engine.engine.Engine mEngine;

	public abstract com.brimero.engine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	public void onResume() {
	}

	protected void onPause() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new BaseWallpaperEngine();
	}

	protected class BaseWallpaperEngine extends WallpaperService.Engine {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mVisible;
		private long mLastFrame;

		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				long now = SystemClock.uptimeMillis();
				mEngine.onUpdate((now - mLastFrame) * 0.001f);
				mLastFrame = now;
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		};

		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			mVisible = pVisible;
			mHandler.removeCallbacks(mFrame);
			if (pVisible) {
				onResume();
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(mFrame, FRAME_MILLIS);
			} else {
				onPause();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
			super.onSurfaceChanged(pHolder, pFormat, pWidth, pHeight);
			mLandScape = pWidth > pHeight;
			if (mVisible) onResume();
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			mTouchX = pEvent.getX();
			mTouchY = pEvent.getY();
			switch (pEvent.getAction()) {
				case MotionEvent.ACTION_DOWN: mTouchStatus = "down"; break;
				case MotionEvent.ACTION_MOVE: mTouchStatus = "move"; break;
				case MotionEvent.ACTION_UP: mTouchStatus = "up"; break;
			}
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(mFrame);
			super.onDestroy();
		}
	}
}
