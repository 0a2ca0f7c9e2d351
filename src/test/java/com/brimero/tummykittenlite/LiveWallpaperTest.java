/*
 * Drives the live wallpaper's engine by hand under Robolectric and checks the scene it builds, how
 * frames animate it, and how touches and surface changes move it. A frame is a slice of simulated
 * main-looper time, usually 33 ms, and each touch event is sent straight to the engine and
 * followed by one such frame. Results are read from static fields of LiveWallpaper, Status,
 * Settings and FireFlies, so setUp and tearDown put back the statics that tests change.
 */
package com.brimero.tummykittenlite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.sprite.Sprite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	private ServiceController<LiveWallpaper> service;
	private WallpaperService.Engine engine;

	/** Starts the wallpaper as Android's wallpaper host does: service, engine, portrait surface, visible. */
	static WallpaperService.Engine startWallpaper(LiveWallpaper wallpaper) {
		// The holders are null; the 480 by 800 portrait size is the one that every position check
		// below assumes, and SettingsTest reuses this method to start its wallpaper.
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static void frames(int millis) {
		// Advances the main looper's clock and runs what comes due; 33 ms gives an mFPSFactor of
		// 0.033.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, float x, float y) {
		// The event is stamped with the current uptime and no meta state, and one frame follows so
		// that the per-frame touch flags are set from it.
		engine.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
		frames(33);
	}

	@Before
	public void setUp() {
		// These statics outlive a wallpaper instance; the two timers go back to -1, the value the
		// touch-off case expects them still to hold.
		Status.mStatus = 0;
		LiveWallpaper.mEyes.mTouchReleaseTimer = -1;
		LiveWallpaper.mHead.mFingerMoveTimer = -1;
		service = Robolectric.buildService(LiveWallpaper.class).create();
		engine = startWallpaper(service.get());
	}

	@After
	public void tearDown() {
		Status.mStatus = 0;
		engine.onVisibilityChanged(false);
		service.destroy();
	}

	private static int sprites(Entity entity) {
		int count = entity instanceof Sprite ? 1 : 0;
		for (int i = 0; i < entity.getChildCount(); i++) count += sprites(entity.getChild(i));
		return count;
	}

	@Test
	public void startBuildsSceneFromTextureMapAndPlacesButton() {
		assertEquals(19, LiveWallpaper.mTexRegionList0.size());
		TextureMapFile map = new TextureMapFile();
		map.ReadFile(RuntimeEnvironment.getApplication(), "tummykittenlite.txt");
		for (int i = 0; i < 19; i++) {
			// Region i must have the width and height of line i of the map, so the regions are
			// built in file order.
			assertEquals(map.GetValue(i).Width, LiveWallpaper.mTexRegionList0.get(i).getWidth());
			assertEquals(map.GetValue(i).Height, LiveWallpaper.mTexRegionList0.get(i).getHeight());
		}
		// background, body, 2 ears, eye fill, 2 pupils, reflection, closed eyes, head, mouth, 2 whiskers;
		// table, popup, "New", 2 paws; settings button; 35 fireflies
		int total = 0;
		for (int i = 0; i < LiveWallpaper.mScene.getLayerCount(); i++) total += sprites(LiveWallpaper.mScene.getChild(i));
		assertEquals(4, LiveWallpaper.mScene.getLayerCount());
		// 19 regions plus 35 fireflies gives 54 sprites across the four layers.
		assertEquals(19 + 35, total);
		assertEquals(1, sprites(LiveWallpaper.mScene.getChild(2)));
		assertEquals(800, LiveWallpaper.mBackgrounds.mSpriteBackground[0].getWidth(), 0);

		ButtonSprite button = LiveWallpaper.mSceneButtons.mSpriteSettingsButton;
		assertTrue(button.isVisible());
		// The portrait scene sits at X -160, so (165, 50) keeps the button at screen place (5,
		// 50).
		assertEquals(165, button.getX(), 0);
		assertEquals(50, button.getY(), 0);
	}

	private void restartWith(String key, Object value) {
		// The wallpaper is hidden and destroyed first, so the new value is read when the fresh
		// service starts. commit writes at once and earlier keys stay, so successive calls add up;
		// any value that is not an Integer is cast to Boolean.
		engine.onVisibilityChanged(false);
		service.destroy();
		android.content.SharedPreferences.Editor editor = service.get().getSharedPreferences("tummythekittenlitepf", 0).edit();
		if (value instanceof Integer) editor.putInt(key, (Integer) value).commit();
		else editor.putBoolean(key, (Boolean) value).commit();
		service = Robolectric.buildService(LiveWallpaper.class).create();
		engine = startWallpaper(service.get());
	}

	@Test
	public void savedSettingsAreReadAndAnotherVersionForcesTheShortcutOn() {
		restartWith("sSettingsShortcut", false);
		restartWith("sButtonPlacement", 200);
		restartWith("sTouch", false);
		assertFalse(Settings.mTouch);
		Settings.mTouch = true;
		// saved by version 0, not 125: the shortcut is shown again
		assertTrue(LiveWallpaper.mSceneButtons.mSpriteSettingsButton.isVisible());
		assertEquals(200, LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getY(), 0);
		restartWith("sCurAppVersion", 125);
		assertFalse(LiveWallpaper.mSceneButtons.mSpriteSettingsButton.isVisible());
	}

	@Test
	public void framesAnimateTheScene() {
		float fireflyY = FireFlies.mFF[0].Y;
		boolean earTwitched = false, eyesBlinked = false, buttonPulsed = false;
		// At most 500 frames, about 16.5 simulated seconds, stopping as soon as all three events
		// have been seen.
		for (int i = 0; i < 500 && !(earTwitched && eyesBlinked && buttonPulsed); i++) {
			frames(33);
			earTwitched |= LiveWallpaper.mEars.sprite_earLeft.getRotation() == -10 || LiveWallpaper.mEars.sprite_earRight.getRotation() == 10;
			eyesBlinked |= LiveWallpaper.mEyes.mEyesClosedSprite.isVisible();
			buttonPulsed |= LiveWallpaper.mSceneButtons.mSpriteSettingsButton.getScaleX() > 1.05f;
		}
		assertTrue(earTwitched);
		assertTrue(eyesBlinked);
		assertTrue(buttonPulsed);
		assertNotEquals(fireflyY, FireFlies.mFF[0].Y, 0);
		// the pupils sit on a circle of radius 10 around their idle place, toward the firefly
		Sprite pupil = LiveWallpaper.mEyes.mLeftPupilSprite[0];
		assertEquals(10, Eyes.GetDistanceBetweenTwoPoints(310, 331, pupil.getX(), pupil.getY()), 0.01);
		assertEquals(pupil.getX() + 122, LiveWallpaper.mEyes.mRightPupilSprite[0].getX(), 0.01);
		// the "New" badge shows until this version's settings have been opened
		Sprite badge = (Sprite) LiveWallpaper.mScene.getChild(3).getChild(3);
		assertTrue(badge.isVisible());
		Settings.mCurAppVersion = 125;
		frames(33);
		assertFalse(badge.isVisible());
	}

	@Test
	public void frameTimeIsClampedAfterALongPause() {
		frames(33);
		assertEquals(0.033, LiveWallpaper.mFPSFactor, 0.0001);
		engine.onVisibilityChanged(false);
		frames(5000);
		engine.onVisibilityChanged(true);
		frames(33);
		// mFPSFactor is the last frame's time in seconds; whatever gap the first frame after five
		// hidden seconds measures, it is capped at exactly 0.04.
		assertEquals(0.04, LiveWallpaper.mFPSFactor, 0);
	}

	@Test
	public void fingerTurnsEyesAndHeadOnlyWhileTouchIsOn() {
		Sprite popup = (Sprite) LiveWallpaper.mScene.getChild(3).getChild(2);
		assertTrue(popup.isVisible());
		Settings.mTouch = false;
		touch(MotionEvent.ACTION_MOVE, 0, 235);
		assertFalse(Status.mOnFingerMove);
		assertFalse(popup.isVisible());
		// With touch off, the move starts no eye timer and the head keeps aiming at the eyes' own
		// target.
		assertEquals(-1, LiveWallpaper.mEyes.mTouchReleaseTimer, 0);
		assertEquals(LiveWallpaper.mEyes.mCurTargetX, LiveWallpaper.mHead.targetX, 0);

		Settings.mTouch = true;
		touch(MotionEvent.ACTION_MOVE, 0, 235);
		assertTrue(Status.mOnFingerMove);
		assertEquals(0, LiveWallpaper.mHead.targetX, 0);
		// the pupils turn toward the finger on the left, and the head turns left (positive angle)
		assertTrue(LiveWallpaper.mEyes.mLeftPupilSprite[0].getX() < 310);
		frames(1000);
		// The flag lasts only for frames with a move. After a second of frames with none it is
		// false, the head has turned left by less than 5 degrees, and the pupils stay left.
		assertFalse(Status.mOnFingerMove);
		float angle = LiveWallpaper.mHead.mHeadDummy0.getRotation();
		assertTrue(angle > 0 && angle < 5);
		assertTrue(LiveWallpaper.mEyes.mLeftPupilSprite[0].getX() < 310);
	}

	@Test
	public void headIsHeldInsideFiveDegreesAndStraightenedOutsideIdle() {
		Settings.mTouch = true;
		for (int i = 0; i < 60; i++) touch(MotionEvent.ACTION_MOVE, 320, 235);
		float angle = LiveWallpaper.mHead.mHeadDummy0.getRotation();
		// Sixty moves at raw X 320, about two simulated seconds, turn the head right (negative)
		// and hold it short of -5 degrees.
		assertTrue(angle > -5 && angle < -4);
		Status.mStatus = 2;
		frames(1000);
		// toward 0 in steps of 20 a second (0.66 a frame) until inside the dead zone of 0.2
		assertEquals(0, LiveWallpaper.mHead.mHeadDummy0.getRotation(), 0.66);
		// the eyes stare straight ahead outside idle
		assertEquals(310, LiveWallpaper.mEyes.mLeftPupilSprite[0].getX(), 0);
	}

	@Test
	public void settingsButtonPressShowsPressedAndReleaseOpensSettings() {
		ButtonSprite button = LiveWallpaper.mSceneButtons.mSpriteSettingsButton;
		touch(MotionEvent.ACTION_DOWN, 100, 400);
		touch(MotionEvent.ACTION_UP, 100, 400);
		assertNull(shadowOf(service.get()).getNextStartedActivity());

		touch(MotionEvent.ACTION_DOWN, 20, 40);
		// Pressed, the button is drawn 2 right and 2 down of its rest place (165, 50).
		assertEquals(167, button.getX(), 0);
		assertEquals(52, button.getY(), 0);
		touch(MotionEvent.ACTION_MOVE, 200, 400);
		assertEquals(167, button.getX(), 0);
		// release counts anywhere after a press
		touch(MotionEvent.ACTION_UP, 200, 400);
		assertEquals(165, button.getX(), 0);
		Intent started = shadowOf(service.get()).getNextStartedActivity();
		assertEquals(Settings.class.getName(), started.getComponent().getClassName());
		// Settings is started from the service rather than from an activity, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// a hidden button takes no press
		button.setVisible(false);
		touch(MotionEvent.ACTION_DOWN, 20, 40);
		touch(MotionEvent.ACTION_UP, 20, 40);
		assertNull(shadowOf(service.get()).getNextStartedActivity());
	}

	@Test
	public void landscapeSurfaceMovesSceneAndPortraitRestoresIt() {
		engine.onSurfaceChanged(null, 0, 800, 480);
		// Landscape 800 by 480: the camera widens to 800 centred at 400, and the scene moves from
		// (-160, 0) to (0, -160).
		assertEquals(800, LiveWallpaper.SCREEN_WIDTH);
		assertEquals(800, service.get().mEngine.getCamera().getWidth(), 0);
		assertEquals(400, service.get().mEngine.getCamera().getCenterX(), 0);
		assertEquals(0, LiveWallpaper.mScene.getX(), 0);
		assertEquals(-160, LiveWallpaper.mScene.getY(), 0);
		ButtonSprite button = LiveWallpaper.mSceneButtons.mSpriteSettingsButton;
		// The button keeps its screen place: (5, 210) with scene Y -160 is screen (5, 50), as
		// portrait (165, 50) is with scene X -160; the popup X likewise goes from 245 to 85.
		assertEquals(5, button.getX(), 0);
		assertEquals(210, button.getY(), 0);
		Sprite popup = (Sprite) LiveWallpaper.mScene.getChild(3).getChild(2);
		assertEquals(85, popup.getX(), 0);
		assertEquals(220, popup.getY(), 0);
		// the eyes' target is corrected by the landscape offset: a finger 160 right and 160 up of
		// the example in Eyes.followEyes still gives its pupil place (316, 339)
		Settings.mTouch = true;
		// Dividing by the touch factors turns the wanted scene point (414, 186) into the raw
		// coordinates that the engine receives.
		touch(MotionEvent.ACTION_MOVE, (254 + 160) / LiveWallpaper.mTouchXFactor, (346 - 160) / LiveWallpaper.mTouchYFactor);
		assertEquals(316, LiveWallpaper.mEyes.mLeftPupilSprite[0].getX(), 0.01);
		assertEquals(339, LiveWallpaper.mEyes.mLeftPupilSprite[0].getY(), 0.01);

		engine.onSurfaceChanged(null, 0, 480, 800);
		assertEquals(480, LiveWallpaper.SCREEN_WIDTH);
		assertEquals(480, service.get().mEngine.getCamera().getWidth(), 0);
		assertEquals(-160, LiveWallpaper.mScene.getX(), 0);
		assertEquals(0, LiveWallpaper.mScene.getY(), 0);
		assertEquals(165, button.getX(), 0);
		assertEquals(50, button.getY(), 0);
		assertEquals(245, popup.getX(), 0);
	}

	@Test
	public void eyesFollowTheLastNearFireflyOnTheFrontLayer() {
		for (FireFlies.FireFly ff : FireFlies.mFF) {
			ff.X = 2000;
			ff.Y = 2000;
			ff.Layer = 3;
		}
		FireFlies.mFF[9].X = 254;
		FireFlies.mFF[9].Y = 346;
		FireFlies.mFF[12].X = 310 + 191; // beyond 190
		FireFlies.mFF[12].Y = 331;
		FireFlies.mFF[14].X = 300; // near, but on layer 0
		FireFlies.mFF[14].Y = 340;
		FireFlies.mFF[14].Layer = 0;
		LiveWallpaper.mEyes.mSeeAtFireFlyIndex = 0;
		frames(33);
		// the example in Eyes.followEyes: pupil at (316, 339)
		assertEquals(316, LiveWallpaper.mEyes.mLeftPupilSprite[0].getX(), 0.01);
		assertEquals(339, LiveWallpaper.mEyes.mLeftPupilSprite[0].getY(), 0.01);
		// Only firefly 9 is both within reach of the idle pupil place (310, 331) and on layer 3:
		// firefly 12 lies 191 to its right, and firefly 14 is on layer 0.
		assertEquals(9, LiveWallpaper.mEyes.mSeeAtFireFlyIndex);
	}

	@Test
	public void firefliesRespawnAtTheFarEdgeAndBounceTheirAlpha() {
		FireFlies.FireFly down = FireFlies.mFF[0], up = FireFlies.mFF[1];
		// With start quadrant 0, a firefly at Y 900 is put back at -Size; with quadrant 1, one at
		// Y -100 is put back at 800; the new X falls in [0, 640).
		down.startQuadrant = 0;
		down.Y = 900;
		up.startQuadrant = 1;
		up.Y = -100;
		frames(33);
		assertEquals(-down.Size, down.Y, 0);
		assertEquals(800, up.Y, 0);
		assertTrue(down.X >= 0 && down.X < 640);

		FireFlies.FireFly ff = FireFlies.mFF[2];
		ff.alphaUp = true;
		ff.Alpha = 0.99f;
		ff.startQuadrant = 0;
		ff.X = 300;
		ff.Y = 300;
		frames(33);
		// Alpha going up from 0.99 stops at exactly 1 and turns down, and the sprite gets the same
		// alpha; going down from 0.01 it stops at 0 and turns up.
		assertEquals(1, ff.Alpha, 0);
		assertFalse(ff.alphaUp);
		assertEquals(1, ff.sprite.getAlpha(), 0);
		ff.Alpha = 0.01f;
		frames(33);
		assertEquals(0, ff.Alpha, 0);
		assertTrue(ff.alphaUp);
	}

	@Test
	public void pawsWiggleInOppositePhase() {
		Paws paws = LiveWallpaper.mPaws;
		paws.reset();
		for (int i = 0; i < 500 && paws.mDeltaYLeft == 0; i++) frames(33);
		assertNotEquals(0, paws.mDeltaYLeft, 0);
		assertEquals(-paws.mDeltaYLeft, paws.mDeltaYRight, 0.0001);
		assertEquals(615 + paws.mDeltaYLeft, paws.mLeftPawSprite.getY(), 0.0001);
		// Each paw sits at 615 plus its delta, and the right delta is the left one negated: a left
		// delta of 3 puts the left paw at 618 and the right at 612.
		assertEquals(615 + paws.mDeltaYRight, paws.mRightPawSprite.getY(), 0.0001);
	}
}
