/*
 * Runs the launcher activity and the live wallpaper in one JVM under Robolectric and prints what
 * they show. The activity is built and set up first. The wallpaper service is then created and its
 * engine is driven by hand through create, a 480 by 800 surface and visibility, after which the
 * main looper's clock is advanced three seconds. The printout reads static state that
 * LiveWallpaper exposes. The run ends by hiding the engine, destroying it, then destroying the
 * service.
 */
package com.brimero.tummykittenlite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.TextView;

import com.brimero.engine.entity.Entity;
import com.brimero.engine.entity.util.FPSCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher screen, then the
 * wallpaper on a visible surface for a few seconds of frames. Run by the README's start command;
 * it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		AppRedirection launcher = Robolectric.buildActivity(AppRedirection.class).setup().get();
		System.out.println("Launcher screen: " + ((TextView) launcher.findViewById(R.id.simpletext)).getText());

		ServiceController<LiveWallpaper> service = Robolectric.buildService(LiveWallpaper.class).create();
		WallpaperService.Engine engine = service.get().onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		// idleFor runs everything queued on the main looper up to three seconds of simulated time,
		// which is where the frames counted below come from.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		System.out.println("Wallpaper scene after 3 s of frames (" + Math.round(LiveWallpaper.fpsCounter.getFPS()) + " frames a second):");
		for (int i = 0; i < LiveWallpaper.mScene.getLayerCount(); i++) {
			System.out.println("  layer " + i + ": " + countSprites(LiveWallpaper.mScene.getChild(i)) + " sprites");
		}
		ButtonSprite button = LiveWallpaper.mSceneButtons.mSpriteSettingsButton;
		System.out.println("  settings button at (" + button.getX() + ", " + button.getY() + "), " + (button.isVisible() ? "shown" : "hidden"));

		engine.onVisibilityChanged(false);
		engine.onDestroy();
		service.destroy();
	}

	/**
	 * Counts the entity if it is a Sprite, plus every Sprite beneath it at any depth; a layer is a
	 * plain Entity, so a layer holding one sprite with two sprite children gives 3.
	 */
	private static int countSprites(Entity entity) {
		int count = entity instanceof com.brimero.engine.entity.sprite.Sprite ? 1 : 0;
		for (int i = 0; i < entity.getChildCount(); i++) count += countSprites(entity.getChild(i));
		return count;
	}
}
