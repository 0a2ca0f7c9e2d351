/*
 * Shows a thank-you screen with two buttons. One opens the system live-wallpaper picker,
 * preferring the screen that preselects this app's LiveWallpaper. The other opens Settings. Each
 * button finishes this activity after it launches its target.
 */
package com.brimero.tummykittenlite;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

public class AppRedirection extends Activity {

	private Globals globals = Globals.getInst();

	private String appName;

	private AdView adView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflate our UI from its XML layout description.
		setContentView(R.layout.layout_app_redirect);

		appName = getString(R.string.app_name);
		TextView textView = findViewById(R.id.simpletext);
		textView.setText("Thank you for installing '" + appName + "' live wallpaper! \n\n"+
				"Tap 'Set Wallpaper' and select it from the following screen to use it or tap 'Settings' to customize your wallpaper.");

		Button buttonSetWallpaper = findViewById(R.id.button1);

		// add a click listener to the button
		buttonSetWallpaper.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				// Above API 15, ACTION_CHANGE_LIVE_WALLPAPER with the component extra opens this
				// wallpaper's preview directly. Older releases only offer the generic chooser, so
				// a toast names the entry to pick.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
				{
					i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					String p = LiveWallpaper.class.getPackage().getName();
					String c = LiveWallpaper.class.getCanonicalName();
					i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(p, c));
				}
				else
				{
					i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					Toast.makeText(getApplicationContext(), "Please select '" + appName + "'!", Toast.LENGTH_LONG).show();
				}
				// If the first intent fails to start, it is retried as the generic chooser. A
				// failure there is swallowed, and the toast then asks the user to choose the
				// wallpaper by hand.
				try { startActivityForResult(i, 0); }
				catch (Exception e) 
				{ 
					try
					{        			   		
						i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						startActivityForResult(i, 0);
					}
					catch(Exception e1) { }

					Toast.makeText(getApplicationContext(), "Please select '" + appName + "' manually!", Toast.LENGTH_LONG).show();
				}
			    // finish runs whether or not a picker opened, so one tap always closes this
			    // screen.
			    finish();
			}
		});

		Button buttonSettings = findViewById(R.id.button2);

		// add a click listener to the button
		buttonSettings.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Launch settings activity
				Intent i = new Intent(getBaseContext(), Settings.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				finish();
			}
		});		
	}
}
