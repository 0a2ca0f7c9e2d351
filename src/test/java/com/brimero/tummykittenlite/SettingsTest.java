/*
 * Opens the Settings activity under Robolectric and checks what its preferences save, the dialogs
 * and links its entries open, and how consent state decides the consent entry, the consent form
 * and the ad request. open() builds a fresh, fully set-up activity each time it is called. click()
 * fires an entry's click listener directly and returns the newest dialog Robolectric has seen.
 * Settings.userConsentStatus is static, so setUp puts it back to UNKNOWN before each test.
 */
package com.brimero.tummykittenlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private ActivityController<Settings> controller;
	private Settings settings;

	@Before
	public void setUp() {
		Settings.userConsentStatus = ConsentStatus.UNKNOWN;
	}

	private void open() {
		controller = Robolectric.buildActivity(Settings.class).setup();
		settings = controller.get();
	}

	private Dialog click(String key) {
		Preference preference = settings.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		// getLatestDialog is the newest dialog shown by any code, so an entry that shows no dialog
		// returns an older one.
		return ShadowDialog.getLatestDialog();
	}

	private Uri opened(Dialog dialog, int button) {
		dialog.findViewById(button).performClick();
		// Each call takes the next started intent off the queue, so buttons must be clicked in the
		// order in which their links are checked.
		return shadowOf(settings).getNextStartedActivity().getData();
	}

	@Test
	public void settingsAreSavedOnLeaveAndAppliedToTheRunningWallpaper() {
		ServiceController<LiveWallpaper> service = Robolectric.buildService(LiveWallpaper.class).create();
		WallpaperService.Engine engine = LiveWallpaperTest.startWallpaper(service.get());
		LiveWallpaperTest.frames(330);
		// A running wallpaper with a few frames behind it and a non-idle status, so that leaving
		// Settings can be seen to reset them.
		Status.mStatus = 3;
		open();
		((CheckBoxPreference) settings.findPreference("cb_touch")).setChecked(false);
		((ListPreference) settings.findPreference("lp_buttons")).setValue("200");
		View checkBox = click("checkBoxSettingsInfo").findViewById(R.id.checkbox012);
		checkBox.performClick();
		// The values are checked after pause, the point at which leaving saves them and applies
		// them to the wallpaper.
		controller.pause();

		SharedPreferences saved = settings.getSharedPreferences("tummythekittenlitepf", 0);
		assertFalse(saved.getBoolean("sTouch", true));
		assertEquals(200, saved.getInt("sButtonPlacement", 0));
		assertFalse(saved.getBoolean("sSettingsShortcut", true));
		assertEquals(125, saved.getInt("sCurAppVersion", 0));
		ButtonSprite button = LiveWallpaper.mSceneButtons.mSpriteSettingsButton;
		assertFalse(button.isVisible());
		assertEquals(200, button.getY(), 0);
		// The popup's Y is 10 more than the button's: 200 gives 210.
		assertEquals(210, LiveWallpaper.mScene.getChild(3).getChild(2).getY(), 0);
		assertEquals(0, LiveWallpaper.mPaws.mDeltaYLeft, 0);
		// Leaving also zeroes the paw offset and sets the status back to 0.
		assertEquals(0, Status.mStatus);
		Settings.mTouch = true;
		engine.onVisibilityChanged(false);
		service.destroy();
	}

	@Test
	public void lpButtonsParsesIntoTheButtonPlacement() {
		open();
		((ListPreference) settings.findPreference("lp_buttons")).setValue("350");
		assertEquals(350, Settings.mButtonPlacement);
		try {
			((ListPreference) settings.findPreference("lp_buttons")).setValue("top");
			fail();
		} catch (NumberFormatException expected) {
		}
		assertEquals(350, Settings.mButtonPlacement);
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheStudiosPages() {
		Robolectric.buildService(LiveWallpaper.class).create().destroy();
		open();
		Dialog about = click("aboutapofiss");
		assertEquals("app version 1.2.5", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
		assertEquals("facebook.example", opened(about, R.id.ImageButton03).getHost());
		assertEquals("twitter.example", opened(about, R.id.ImageButton02).getHost());
		assertEquals("video.example", opened(about, R.id.ImageButton01).getHost());
	}

	@Test
	public void shareOffersTheStoreLink() {
		open();
		// The listener is called with a null preference, so it must not need its argument.
		settings.findPreference("cbp_share").getOnPreferenceClickListener().onPreferenceClick(null);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		// The shared text ends with the store details path for this package.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.brimero.tummykittenlite"));
		assertNotNull(share.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void unknownConsentOpensTheFormByItselfAndTheEntryOpensItAgain() {
		open();
		// Idling the main looper lets the form open without any click; clicking the consent entry
		// then shows a second, distinct dialog.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog form = ShadowDialog.getLatestDialog();
		assertTrue(form.isShowing());
		assertNotSame(form, click("ps_gdpr"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void knownConsentOutsideTheEeaSkipsTheFormAndPersonalizesAds() {
		ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
		consent.setLocationInEeaOrUnknown(false);
		consent.setConsentStatus(ConsentStatus.PERSONALIZED);
		open();
		// Known consent outside the EEA removes the consent entry and shows no form.
		assertNull(settings.findPreference("ps_gdpr"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(ConsentStatus.PERSONALIZED, Settings.userConsentStatus);
		// A second open builds its ad request after the first has stored PERSONALIZED, and that
		// request carries no AdMob extras, unlike the npa extra sent while consent is unknown.
		open();
		assertNull(((AdView) settings.findViewById(R.id.adView)).getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
	}

	@Test
	public void promotionEntryOpensTheStoreUnlessTheAppIsInstalled() {
		open();
		assertEquals("market://details?id=com.brimero.twentypounds", settings.findPreference("pref_main_ad").getIntent().getDataString());
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.brimero.twentypounds";
		shadowOf(settings.getPackageManager()).installPackage(installed);
		open();
		// Once the promoted package is installed, the entry is removed.
		assertNull(settings.findPreference("pref_main_ad"));
	}

	@Test
	public void bannerAndInterstitialFollowTheScreen() {
		open();
		AdView banner = settings.findViewById(R.id.adView);
		// With unknown consent, the banner asks for non-personalized ads through the npa extra set
		// to 1.
		assertEquals("1", banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
		controller.pause();
		// The banner pauses and resumes with the activity.
		assertTrue(banner.isPaused());
		controller.resume();
		assertFalse(banner.isPaused());
		// the interstitial loads in the background; Back shows it, which hides the banner
		shadowOf(Looper.getMainLooper()).idle();
		settings.onBackPressed();
		// Back also starts the launcher activity and finishes Settings.
		assertEquals(AppRedirection.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, banner.getVisibility());
		assertTrue(settings.isFinishing());
		controller.pause().stop().destroy();
		assertTrue(banner.isDestroyed());
	}
}
