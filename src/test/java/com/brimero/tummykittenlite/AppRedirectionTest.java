/*
 * Checks the launcher activity's two buttons under Robolectric. Each test sets the activity up,
 * clicks one button, reads the intent it started from the shadow's queue and expects the activity
 * to be finishing. The second test also registers a package-manager match so that only the
 * wallpaper chooser can be resolved.
 */
package com.brimero.tummykittenlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRedirectionTest {

	@Test
	public void setWallpaperAsksForThisWallpapersPreview() {
		AppRedirection activity = Robolectric.setupActivity(AppRedirection.class);
		assertTrue(((TextView) activity.findViewById(R.id.simpletext)).getText().toString()
				.startsWith("Thank you for installing 'Tummy Kitten Lite' live wallpaper!"));
		activity.findViewById(R.id.button1).performClick();
		// getNextStartedActivity removes and returns the oldest intent the activity has started,
		// so the test sees the first start its click caused.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName("com.brimero.tummykittenlite", "com.brimero.tummykittenlite.LiveWallpaper"),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setWallpaperFallsBackToTheChooserWhenNothingTakesThePreview() {
		// With checkActivities on, Robolectric makes startActivity fail for any intent the package
		// manager cannot resolve; only the chooser action is registered below, so the preview
		// request fails and the activity has to fall back to the chooser and show the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "WallpaperChooser";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		AppRedirection activity = Robolectric.setupActivity(AppRedirection.class);
		activity.findViewById(R.id.button1).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Please select 'Tummy Kitten Lite' manually!", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsButtonOpensSettingsAsANewTask() {
		AppRedirection activity = Robolectric.setupActivity(AppRedirection.class);
		activity.findViewById(R.id.button2).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());
		// The settings start must carry FLAG_ACTIVITY_NEW_TASK; the mask check passes whatever
		// other flags are also set.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(activity.isFinishing());
	}
}
