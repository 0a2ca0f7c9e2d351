/*
 * Runs the wallpaper: it builds the engine, loads one texture atlas and assembles a kitten from
 * part objects held in static fields. onLoadResources cuts the atlas into regions that the parts
 * fetch by index, so it must run before onLoadScene. onLoadScene attaches the parts, loads the
 * saved settings and registers the frame handler. Each frame the handler stores the frame time in
 * mFPSFactor for the parts to scale their motion, drives the parts, and opens Settings when the
 * shortcut button is released. onResume redoes the layout for the current orientation.
 */
package com.brimero.tummykittenlite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.brimero.engine.engine.camera.Camera;
import com.brimero.engine.engine.handler.IUpdateHandler;
import com.brimero.engine.engine.options.EngineOptions;
import com.brimero.engine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.util.FPSCounter;
import com.brimero.engine.opengl.texture.Texture;
import com.brimero.engine.opengl.texture.TextureOptions;
import com.brimero.engine.opengl.texture.region.TextureRegion;
import com.brimero.engine.opengl.texture.source.AssetTextureSource;
import com.brimero.lwextensiongls1.BaseLiveWallpaperService;

import java.util.ArrayList;
import java.util.Calendar;

public class LiveWallpaper extends BaseLiveWallpaperService{
	
	private final String TEX_FILE0 = "tummykittenlite";

	/**
	 * Logical scene size; setSceneByScreenOrientation swaps it to 800x480 in landscape and
	 * recomputes the touch factors from it.
	 */
	public static int SCREEN_WIDTH       = 480;
	public static int SCREEN_HEIGHT      = 800;
	
	private long time = System.currentTimeMillis();
	/**
	 * Duration of the last frame in seconds, which the parts use as a speed multiplier; it stays
	 * at 0.1 until the first frame is measured.
	 */
	static double mFPSFactor = 0.1f;
	static int mTime;
	
	public static Scene mScene;
	public static String mAppVersion;
	private Texture mMainTexture0;
	private Texture mMainTexture1;
	public static int adCounter = 0;
	
	/**
	 * Atlas regions in the order of the map file's entries, so the parts fetch fixed indices such
	 * as 7, 9, 12 and 13; the list is static, outlives the service instance and is cleared in
	 * onDestroy.
	 */
	static ArrayList<TextureRegion> mTexRegionList0 = new ArrayList<TextureRegion>();
	
	static Backgrounds mBackgrounds = new Backgrounds();
	static Status mStatus = new Status();
	static SceneButtons mSceneButtons = new SceneButtons();
	static Body mBody = new Body();
	static Head mHead = new Head();
	static Ears mEars = new Ears();
	static Eyes mEyes = new Eyes();
	static FireFlies mFireFlies = new FireFlies();
	static Mouth mMouth = new Mouth();
	static Paws mPaws = new Paws();
	
	static float mTouchXFactor, mTouchYFactor;
	static int mRealScreenWidth, mRealScreenHeight;
	static FPSCounter fpsCounter;
	
	public TextureMapFile mTextureMapFile0 = new TextureMapFile();
	private Display mDisplay;
	private Globals globals;
	
	public LiveWallpaper(){
		globals = Globals.getInst();
	}
	
    @Override
    public com.brimero.engine.engine.Engine onLoadEngine() 
    {
    	// versionName is shown in the About dialog; if the lookup fails, mAppVersion is not
    	// updated and the error is only logged.
    	try {
    		mAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    	} catch (PackageManager.NameNotFoundException e) {
    		Log.v(">>>>>>>>>>>>", e.getMessage());
    	}
    	
    	mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mRealScreenWidth  = mDisplay.getWidth();
        mRealScreenHeight = mDisplay.getHeight();
        
        // scale factors from real screen pixels to scene coordinates
        mTouchXFactor = (float)SCREEN_WIDTH / (float)mRealScreenWidth;
        // Example: a 1080x1920 display gives 480/1080 ≈ 0.444 and 800/1920 ≈ 0.417, so a touch at
        // pixel (540, 960) maps to scene point (240, 400).
        mTouchYFactor = (float)SCREEN_HEIGHT / (float)mRealScreenHeight;
        
        final Camera mCamera = new Camera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(SCREEN_WIDTH, SCREEN_HEIGHT), mCamera)
        		.setNeedsSound(true)
    		    .setNeedsMusic(true);
        eo.getRenderOptions().disableExtensionVertexBufferObjects();
        
        return new com.brimero.engine.engine.Engine(eo);
    }

    @Override
    public void onLoadResources() 
    {	
    	mMainTexture0 = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mMainTexture1 = new Texture(1024, 512,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// The map file must be read first because the loop below takes its size and entries; if it
    	// yields none, the list stays empty and each part's get(index) in onLoadScene throws.
    	mTextureMapFile0.ReadFile(this, TEX_FILE0+".txt");
    	mMainTexture0.addTextureSource(new AssetTextureSource(this, TEX_FILE0+".png"), 0, 0);
    	mEngine.getTextureManager().loadTexture(mMainTexture0);
    	for(int i=0; i<mTextureMapFile0.GetSize(); i++){
    		TextureMapFile.Map m0 = mTextureMapFile0.GetValue(i);
    		mTexRegionList0.add( new TextureRegion(mMainTexture0, m0.X, m0.Y, m0.Width, m0.Height));
    	}
    }
    
    @Override
    public Scene onLoadScene() 
    {
    	fpsCounter = new FPSCounter();
    	this.mEngine.registerUpdateHandler(fpsCounter);
    	
    	mScene = new Scene(4);

    	// Paws and Mouth attach their sprites to entities held by Body and Head, which are added
    	// earlier in this sequence.
    	mBackgrounds.AddToScene(mScene);
    	mSceneButtons.AddToScene(mScene);
    	mBody.AddToScene(mScene);
    	mHead.AddToScene(mScene);
    	mEars.AddToScene(mScene);
    	mEyes.AddToScene(mScene);
    	mFireFlies.AddToScene(mScene);
    	mMouth.AddToScene(mScene);
    	mPaws.AddToScene(mScene);
    		
        createUpdateHandler(mScene);

        // Same file and keys that Settings.onPause writes; missing keys fall back to touch on,
        // shortcut on, version 0 and placement 50.
        SharedPreferences pref = getSharedPreferences("tummythekittenlitepf", 0); 
        Settings.mTouch                     = pref.getBoolean("sTouch", true);
        Settings.mSettingsShortcut          = pref.getBoolean("sSettingsShortcut", true);
        Settings.mCurAppVersion             = pref.getInt("sCurAppVersion", 0);
        Settings.mButtonPlacement           = pref.getInt("sButtonPlacement", 50);

        // show the settings shortcut again after an app update
    	if (Settings.mCurAppVersion != 125){
    		Settings.mSettingsShortcut = true;
    	}

    	mSceneButtons.SetButtons();
        mPaws.reset();
        mBackgrounds.set();
        
        return mScene;
    }
    
    private void createUpdateHandler(Scene sceneIn){
    	sceneIn.registerUpdateHandler(new IUpdateHandler() {
    		@Override
    		public void onUpdate(final float pSecondsElapsed) 
    		{	
    			// frame time in seconds, clamped after long pauses
    			long now = System.currentTimeMillis();
    			// After this line, time holds the elapsed milliseconds; a 40 ms frame gives
    			// mFPSFactor 0.04.
    			time = now - time;
    			// A zero or negative interval leaves the previous factor in place.
    			if (time>0) mFPSFactor = time * 0.001;
    			// Example: a 2000 ms gap would give 2.0, which is replaced by 0.04, so the parts
    			// advance as if one 40 ms frame had passed.
    			if (mFPSFactor>0.7) mFPSFactor = 0.04;

    			// Manage clears mOnSettingButton and sets it only on a button release, so Settings
    			// starts once per release.
    			mSceneButtons.Manage();
    			if(mSceneButtons.mOnSettingButton) startActivity(Settings.class);

    			mStatus.Manage(mTouchX, mTouchY);
    	    	mBackgrounds.Manage();
    	    	mEars.Manage();
    	    	mEyes.Manage( mTouchX * mTouchXFactor, mTouchY * mTouchYFactor, mTouchStatus);
    	    	mFireFlies.Manage();
    	    	mHead.Manage();
    	    	mPaws.Manage();

    	    	// Shake and touch state are cleared after every part has read them, so each event
    	    	// is seen for exactly one frame.
    	    	mStatus.mOnShake = false;
    			if (mTouchStatus.equals("up")) {
    			}
    			mTouchStatus = "none";
    			
    			// The timestamp is the one taken before the update, so the next delta covers the
    			// whole frame, this update's own time included.
    			time = now;
    		}
    	});
    }
    
    @Override
    public void onLoadComplete() {
    	
    }
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	mTime = GetTime();
    	
    	// Orientation can change while the wallpaper is hidden, so the layout is redone on every
    	// resume.
    	setSceneByScreenOrientation();
    }
        
    @Override
    protected void onPause() {
    	super.onPause();
    
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// The static list outlives this instance; without clearing, a later onLoadResources would
    	// append after the stale regions and the fixed indices would still point at them.
    	mTexRegionList0.clear();
    	mTextureMapFile0.Clear();
    }
       
    public int GetTime(){
    	Log.i(">>>>>>>>>>>>>>>", "GetTime()");
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.HOUR_OF_DAY);
    }
    
    public void startActivity(Class pClass) {
    	
        Intent i = new Intent(getBaseContext(), Settings.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context such
        // as this service.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
    
    private void setSceneByScreenOrientation(){
    	if(!mLandScape){
	    	SCREEN_WIDTH = 480;
	    	SCREEN_HEIGHT = 800;
    	}
    	if(mLandScape){
	    	SCREEN_WIDTH = 800;
	    	SCREEN_HEIGHT = 480;
    	}
    	
    	mRealScreenWidth  = mDisplay.getWidth();
        mRealScreenHeight = mDisplay.getHeight();
        mTouchXFactor = (float)SCREEN_WIDTH / (float)mRealScreenWidth;
        mTouchYFactor = (float)SCREEN_HEIGHT / (float)mRealScreenHeight;
        Log.i(">>>>>>>>>>>>>>>>", "SetCamera() W="+SCREEN_WIDTH + "  H="+SCREEN_HEIGHT);   
        mEngine.getCamera().SetCamera(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);

    	if(!mLandScape) {
    		mEngine.getCamera().setCenter(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
    		mScene.setScale(1);
    		mScene.setPosition(-160, 0);
    	}
    	
    	if(mLandScape){
    		mEngine.getCamera().setCenter(SCREEN_WIDTH/2, SCREEN_HEIGHT/2);
    		mScene.setScale(1);
    		mScene.setPosition(0, -160);
    	}
    	
    	// Parts are repositioned after the scene offset is set, because SceneButtons computes its
    	// position from the scene's position and scale, and Backgrounds from the button's.
    	mSceneButtons.SetByScreenOrientation();
    	mBackgrounds.SetByScreenOrientation(mScene);    	
    	mEyes.SetByScreenOrientation();
    }

	
}
