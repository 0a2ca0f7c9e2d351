/*
 * Preference screen for the wallpaper, backed by the shared preferences file the wallpaper reads;
 * its static fields hold the settings that LiveWallpaper and the part classes read directly.
 * onCreate builds the screen from XML, hides or wires the consent and ad entries, and marks this
 * version's settings as seen by setting mCurAppVersion to 125. It also attaches click handlers for
 * sharing, the About dialog and the shortcut dialog. The change listener copies two preference
 * keys into the statics, and onPause writes all four statics to the keys LiveWallpaper loads and
 * reapplies them to a loaded scene.
 */
package com.brimero.tummykittenlite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.consent.ConsentStatus;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * mTouch and mButtonPlacement start at the same defaults that LiveWallpaper.onLoadScene uses
	 * when a key is missing.
	 */
	static boolean mTouch = true;
	static int mButtonPlacement = 50;
	static boolean mSettingsShortcut;
	static int mCurAppVersion;
	
	public static ConsentStatus userConsentStatus = ConsentStatus.UNKNOWN;
	public static boolean userIsLocatedInEuropeUnion = false;
	
	private GDPR gdpr;
	private AdHelper adHelper;
	private Globals globals;
	
	@Override
	protected boolean isValidFragment(String fragmentName) {
		// Returning false rejects every fragment name, so this screen uses only preferences added
		// directly from XML.
		return false;
	}
	
	public Settings(){
		globals = Globals.getInst();
	}
		
	@Override
	protected void onCreate(Bundle icicle) {
		// The theme is set before super.onCreate so that it applies to the views created there.
		setTheme(android.R.style.Theme_Black);
	    super.onCreate(icicle);

	    // The file name is set before the XML preferences are added, so they read and write the
	    // same file the wallpaper loads.
	    getPreferenceManager().setSharedPreferencesName("tummythekittenlitepf");
	    addPreferencesFromResource(R.xml.wallpaper_settings);

		gdpr = new GDPR(this);
		adHelper = new AdHelper(this);

	    setContentView(R.layout.main);
		// Unregistered in onDestroy; changes are routed to onSharedPreferenceChanged.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		adHelper.initAdMob();

		Preference prefGDPR = findPreference("ps_gdpr");
		// When userIsLocatedInEuropeUnion is set, the entry opens the consent form; otherwise it
		// is removed, and any exception from the removal is ignored.
		if(userIsLocatedInEuropeUnion)
			{prefGDPR.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					gdpr.loadForm();
					return true;
				}
			});
		}
		else
		{
			try{
				 getPreferenceScreen().removePreference(prefGDPR); 
			} catch(Exception e){}
		}

		// Stops the button pulse in SceneButtons.Manage at once; after onPause saves this value,
		// LiveWallpaper no longer forces the shortcut visible on load.
		mCurAppVersion = 125;
		
		Preference prefAd = findPreference("pref_main_ad");	
		// The ad entry is hidden when a specific other package is installed.
		if (isPackageInstalled("com.brimero.twentypounds", this)){
			try{
			 getPreferenceScreen().removePreference(prefAd); 
			} catch(Exception e){}
		}
		
		Preference preferenceShare = findPreference("cbp_share");
		preferenceShare.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
        	Settings.this.shareIt();
        	return true;
         }
        });
		
		Preference more = findPreference("aboutapofiss");
		more.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			

			public boolean onPreferenceClick(Preference preference) {

				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.about);
				dialog.setTitle("About");
				dialog.setCancelable(true);
            	WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(params);
                TextView textView = dialog.findViewById(R.id.appVersion);
                // Reads the wallpaper's static version name, which shows as null if it was never
                // set in this process.
                textView.setText("app version " + LiveWallpaper.mAppVersion);
                
                ImageButton FacebookButton = dialog.findViewById(R.id.ImageButton03);
                FacebookButton.setOnClickListener(new View.OnClickListener() {
                	public void onClick(View v) {                		
                		// Each social button opens its page through any app that handles
                		// ACTION_VIEW for the URL.
                		String url = "https://facebook.example/wallpaperstudio";
                		Intent i = new Intent(Intent.ACTION_VIEW);
                		i.setData(Uri.parse(url));
                		startActivity(i);
                	}
                });
                
                ImageButton TwitterButton = dialog.findViewById(R.id.ImageButton02);
                TwitterButton.setOnClickListener(new View.OnClickListener() {
                	public void onClick(View v) {                		
                		String url = "http://twitter.example/#!/wallpaperstudio";
                		Intent i = new Intent(Intent.ACTION_VIEW);
                		i.setData(Uri.parse(url));
                		startActivity(i);
                	}
                });
                
                ImageButton YouTubeButton = dialog.findViewById(R.id.ImageButton01);
                YouTubeButton.setOnClickListener(new View.OnClickListener() {
                	public void onClick(View v) {                		
                		String url = "http://video.example/user/studiochannel";
                		Intent i = new Intent(Intent.ACTION_VIEW);
                		i.setData(Uri.parse(url));
                		startActivity(i);
                	}
                });
                
				dialog.show();
				return true;
			}
		});
		
        Preference settingsShortcutPref = findPreference("checkBoxSettingsInfo");
        settingsShortcutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
        
        final Dialog dialog = new Dialog(Settings.this);
        
        dialog.setContentView(R.layout.layout_settings_shortcut);
        dialog.setTitle("Info about settings shortcut");
        dialog.setCancelable(true);
        
    	WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        
        final CheckBox mCB_SC = dialog.findViewById(R.id.checkbox012);
        // The checkbox only changes the static field; the value reaches storage when onPause saves
        // it.
        mCB_SC.setChecked(mSettingsShortcut);
        mCB_SC.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		if (mCB_SC.isChecked()) mSettingsShortcut = true;
        		else mSettingsShortcut = false;           		
        	}
        });
        
		dialog.show();
		return true;
        }
        });
		
	}
	
	@Override
	protected void onPause() {
		adHelper.onPauseBefore();
		super.onPause();
		
    	// Same file and keys that LiveWallpaper.onLoadScene reads; commit writes synchronously, so
    	// the values are stored before the scene is updated below.
    	SharedPreferences settings = getSharedPreferences("tummythekittenlitepf", 0);
        SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean("sTouch", mTouch);
		editor.putBoolean("sSettingsShortcut", mSettingsShortcut);
		editor.putInt("sCurAppVersion", mCurAppVersion);
		editor.putInt("sButtonPlacement", mButtonPlacement);
        
		editor.commit();	

		// apply the new settings if the wallpaper scene is already loaded
		if(LiveWallpaper.mBackgrounds.mSpriteBackground[0]!=null){
			LiveWallpaper.mSceneButtons.SetButtons();
	        LiveWallpaper.mPaws.reset();
			LiveWallpaper.mBackgrounds.set();
			Status.mStatus = 0;
		}  		
	}
    @Override
       protected void onDestroy() { 	 	
    	adHelper.onDestroyBefore();
    	getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();       
    }
    
    @Override
    public void onResume() {
    	super.onResume();
		adHelper.onResumeAfter();
    }
    
    @Override
    public void onBackPressed() {		
    	// Back starts AppRedirection, shows the interstitial ad, then finishes this screen.
    	Intent nextActivity = new Intent(this, AppRedirection.class);
		startActivity(nextActivity);
		adHelper.showInterstital();
        super.onBackPressed();
    }
    
    @Override
    public void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences, String key) {  
      
    	// Only the touch and button-placement keys are handled here; the shortcut setting changes
    	// through its own dialog.
    	if (key.equals("cb_touch")) {
    		mTouch = sharedPreferences.getBoolean("cb_touch", true);
    	}	    	
    	
    	// lp_buttons is stored as a string, so "120" sets mButtonPlacement to 120, the button's y
    	// offset used by SceneButtons; a non-numeric value makes parseInt throw
    	// NumberFormatException.
    	if (key.equals("lp_buttons")) mButtonPlacement= Integer.parseInt(sharedPreferences.getString("lp_buttons", ""+50));
    }
	
	private void shareIt() {  
		// Sends the store page link as plain text through a chooser, so the user picks the
		// receiving app.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=com.brimero.tummykittenlite";
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));  
	}
	
	public boolean isPackageInstalled(String packagename, Context context) {
	    PackageManager pm = context.getPackageManager();
	    try {
	        // getPackageInfo throws NameNotFoundException when the package is absent, which yields
	        // false.
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
}
