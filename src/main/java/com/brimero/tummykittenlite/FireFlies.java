/*
 * Creates 35 glowing firefly sprites with random position, scale, speed, sway and brightness, then
 * animates them every frame. Each firefly drifts steadily down or up, sways sideways on a sine or
 * cosine curve, pulses its alpha between 0 and 1, and respawns at the opposite screen edge after
 * leaving the screen. mFF is static so the eyes can pick a firefly to watch. AddToScene must run
 * before Manage or before any code reads mFF.
 */
package com.brimero.tummykittenlite;

import com.brimero.engine.entity.scene.Scene;
import com.brimero.engine.entity.sprite.Sprite;
import com.brimero.engine.opengl.texture.region.TextureRegion;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class FireFlies {

	/**
	 * Shared with the eyes code; the entries stay null until AddToScene fills them.
	 */
	public static FireFly[] mFF = new FireFly[35];
	private TextureRegion textureRegion;
	private Random mRandom = new Random();

	// ======================================================
	public void AddToScene(Scene pScene) {
		textureRegion = LiveWallpaper.mTexRegionList0.get(17);

		for (int i = 0; i < mFF.length; i++) {
			mFF[i] = new FireFly();
			mFF[i].X = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
			mFF[i].Y = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
			// Scale lies in [0.1, 1.1), so Speed runs from 0.3 to 3.3, and Size is the texture
			// width times the scale.
			mFF[i].Scale = mRandom.nextFloat() + 0.1f;
			mFF[i].Size = textureRegion.getWidth() * mFF[i].Scale;
			mFF[i].Speed = mFF[i].Scale * 3;

			// The two draws are independent; the field ends true only when the first draw is 0 and
			// the second is not 1.
			if (mRandom.nextInt(2) == 0)
				mFF[i].alphaUp = true;
			if (mRandom.nextInt(2) == 1)
				mFF[i].alphaUp = false;

			mFF[i].Alpha = mRandom.nextFloat();

			mFF[i].startQuadrant = mRandom.nextInt(2);

			// The amplitude runs from 0 to 9.5 in steps of 0.5, and the sway phase starts between
			// 1.56 and 2.55.
			mFF[i].mSideAmplitude = (float) (mRandom.nextInt(20) * 0.5);
			mFF[i].mSinCounter = (mRandom.nextInt(100) * 0.01) + 1.56;
			mFF[i].mSideDir = mRandom.nextInt(2);

			mFF[i].sprite = new Sprite(mFF[i].X, mFF[i].Y, textureRegion);
			// Additive blending, so overlapping fireflies brighten each other.
			mFF[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			mFF[i].sprite.setScale(mFF[i].Scale);

			// Fireflies with scale under 0.5 go to scene child 0, which the eyes never choose to
			// watch; the rest go to child 3.
			if (mFF[i].Scale < 0.5f)
				mFF[i].Layer = 0;
			else
				mFF[i].Layer = 3;

			pScene.getChild(mFF[i].Layer).attachChild(mFF[i].sprite);
		}

	}

	// ======================================================
	private void DynamicAlpha(FireFly ff) {
		// Alpha rises or falls by mFPSFactor per frame, and it reverses and clamps at each end of
		// 0..1.
		if (ff.alphaUp)
			ff.Alpha += LiveWallpaper.mFPSFactor;
		if (!ff.alphaUp)
			ff.Alpha -= LiveWallpaper.mFPSFactor;

		if (ff.Alpha > 1) {
			ff.alphaUp = false;
			ff.Alpha = 1;
		}
		if (ff.Alpha < 0) {
			ff.alphaUp = true;
			ff.Alpha = 0;
		}
		ff.sprite.setAlpha(ff.Alpha);
	}

	// ======================================================
	private void Move(FireFly p) {
		// Quadrant 0 moves down and quadrant 1 moves up, by mFPSFactor * (Speed + 30).
		if (p.startQuadrant == 0)
			p.Y += LiveWallpaper.mFPSFactor * (p.Speed + 30);

		if (p.startQuadrant == 1)
			p.Y -= LiveWallpaper.mFPSFactor * (p.Speed + 30);
		
		// The phase advances at 1% of the vertical step, so the sway period follows distance
		// travelled. Direction 0 uses sin and direction 1 uses cos, scaled by the amplitude and a
		// quarter of the speed.
		p.mSinCounter += (LiveWallpaper.mFPSFactor * (p.Speed + 30)) * 0.01;
		// sideways sway
		if (p.mSideDir == 0)
			p.X += (Math.sin(p.mSinCounter) * p.mSideAmplitude) * LiveWallpaper.mFPSFactor * ((p.Speed + 30) * 0.25);
		if (p.mSideDir == 1)
			p.X += (Math.cos(p.mSinCounter) * p.mSideAmplitude) * LiveWallpaper.mFPSFactor * ((p.Speed + 30) * 0.25);

	}

	// ======================================================
	private void CheckBoundary(FireFly p, float width, float height) {
		// The scene offset shifts the screen bounds into scene coordinates.
		float mScrXCorr = LiveWallpaper.mScene.getX();
		float mScrYCorr = LiveWallpaper.mScene.getY();

		// moving down
		// ---------------------------------------------
		if (p.startQuadrant == 0) {
			if ((p.X) > LiveWallpaper.SCREEN_WIDTH - mScrXCorr || (p.X + width) - mScrXCorr < 0 || (p.Y - mScrYCorr) > LiveWallpaper.SCREEN_HEIGHT - mScrYCorr) {
				// out of screen, respawn at the top
				p.X = mRandom.nextInt((int) (LiveWallpaper.SCREEN_WIDTH - mScrXCorr));
				// Respawns one Size above the top, at a random x, with a new random alpha.
				p.Y = -p.Size;
				p.Alpha = mRandom.nextFloat();
			}
		}
		// moving up
		// -------------------------------------------------------
		if (p.startQuadrant == 1) {
			if ((p.X) > LiveWallpaper.SCREEN_WIDTH - mScrXCorr || (p.X + width) - mScrXCorr < 0 || (p.Y + height) - mScrYCorr < 0) {
				// out of screen, respawn at the bottom
				p.X = mRandom.nextInt((int) (LiveWallpaper.SCREEN_WIDTH - mScrXCorr));
				// Upward fireflies respawn at the bottom edge instead.
				p.Y = (LiveWallpaper.SCREEN_HEIGHT - mScrYCorr);
				p.Alpha = mRandom.nextFloat();
			}
		}
	}

	// ======================================================
	public void Manage() {
		// Move comes before the bound check, so a respawned position is what setPosition draws
		// this same frame.
		for (int i = 0; i < mFF.length; i++) {
			Move(mFF[i]);
			CheckBoundary(mFF[i], mFF[i].Size, mFF[i].Size);
			DynamicAlpha(mFF[i]);
			mFF[i].sprite.setPosition(mFF[i].X, mFF[i].Y);
		}
	}

	class FireFly {
		float Alpha;
		float X;
		float Y;
		float Scale;
		float Speed;
		float Size;
		boolean alphaUp;
		int startQuadrant;
		int Layer;

		float mSideAmplitude;
		double mSinCounter;

		Sprite sprite;

		int mSideDir;

	}
}
