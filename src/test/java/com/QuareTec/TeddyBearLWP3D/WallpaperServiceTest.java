/*
 * Runs the live wallpaper service through the calls the system makes (create, make an engine, set
 * the surface to 480 by 800, become visible) and inspects the AndEngine scene it builds. reset()
 * returns the Utils statics to a fixed baseline because the service reads them and they persist
 * between tests. touch() feeds motion events to the engine. kids(), count() and fallingRegions()
 * read only the scene's direct children. Work posted to the main looper is driven separately with
 * idleFor.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.QuareTec.TeddyBearLWP3D.Model.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live wallpaper as the system runs it: created, engine made, surface, visible. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class WallpaperServiceTest {
	/**
	 * The engine from the latest start(), so touch() and visibility changes reach the same
	 * instance.
	 */
	private android.service.wallpaper.WallpaperService.Engine engine;

	@Before
	public void reset() {
		Utils.starCount = 30;
		Utils.butterflyCount = 3;
		Utils.touchType = 0;
		Utils.fallingType = 0;
		Utils.timerEnabled = false;
		Utils.timerMinutes = 5;
		Utils.showStars = true;
		Utils.showButterflies = true;
		Utils.customSoundEnabled = false;
		Utils.soundFile = null;
		Utils.defaultImageName = "p1";
		Utils.images.clear();
		Utils.guideShown = true; // no guide unless a test asks for it
		Utils.ringRunning = false;
		Utils.blurEnabled = Utils.wallpaperVisible = false;
		Utils.switching = 1;
		Utils.ringRadius = 100;
		Utils.ringSpriteCount = 10;
		SpecialConfig.isEnabled = true;
	}

	private WallpaperService start() {
		WallpaperService svc = Robolectric.setupService(WallpaperService.class);
		engine = svc.onCreateEngine();
		engine.onCreate(null);
		engine.onSurfaceChanged(null, 0, 480, 800);
		engine.onVisibilityChanged(true);
		return svc;
	}

	private static void step(float seconds) {
		// Makes Math.round(seconds * 10) calls of onUpdate(0.1f) on what
		// WallpaperService.instance.d() returns; for example, step(3.2f) makes 32 calls.
		for (int i = 0; i < Math.round(seconds * 10); i++) {
			WallpaperService.instance.d().onUpdate(0.1f);
		}
	}

	private void touch(int action, float x, float y) {
		MotionEvent m = MotionEvent.obtain(0, 0, action, x, y, 0);
		engine.onTouchEvent(m);
		m.recycle();
	}

	private static List<IEntity> kids() {
		List<IEntity> list = new ArrayList<>();
		for (int i = 0; i < WallpaperService.instance.scene.getChildCount(); i++) {
			list.add(WallpaperService.instance.scene.getChildByIndex(i));
		}
		return list;
	}

	private static int count(Class<?> type, ITextureRegion region) {
		int n = 0;
		for (IEntity e : kids()) {
			// With a null region every child of the type counts; otherwise the child is cast to
			// Sprite, so the type must be a Sprite class.
			if (type.isInstance(e) && (region == null || ((Sprite) e).getTextureRegion() == region)) {
				n++;
			}
		}
		return n;
	}

	private static List<ITextureRegion> fallingRegions() {
		List<ITextureRegion> regions = new ArrayList<>();
		for (IEntity e : kids()) {
			if (e instanceof BatchedSpriteParticleSystem) {
				BatchedSpriteParticleSystem p = (BatchedSpriteParticleSystem) e;
				// Each system holds starCount particles, and the nth system's emitter centre is
				// 96·n within 1, giving 96, 192, 288 and 384 for four systems.
				assertEquals(Utils.starCount, p.getMaxParticles());
				assertEquals(96 * (regions.size() + 1), p.getEmitter().getCenterX(), 1);
				regions.add(p.getTextureRegion());
			}
		}
		return regions;
	}

	@Test
	public void startShowsBackgroundEffectsAndGuideOnFirstRunOnly() {
		Context ctx = RuntimeEnvironment.getApplication();
		Utils.butterflyCount = 2;
		Utils.fallingType = 2;
		// Settings of 2 butterflies and falling type 2 are saved before the statics are changed.
		// The start must use the saved ones: 2 sprites per butterfly region and falling regions
		// red, star, star, red.
		Utils.saveSettings(ctx);
		Utils.butterflyCount = 5; // the stored values count, not these
		Utils.fallingType = 0;
		Utils.guideShown = false; // a first run
		WallpaperService w = start();

		// The overlay must be the first child, with the background under it, and the background's
		// E() and F() must equal the 480 by 800 surface.
		Entity overlay = w.getOverlayLayer();
		assertSame(overlay, kids().get(0));
		Sprite bg = Backgrounder.getInstance().getCurrentSprite();
		assertSame(overlay, bg.getParent());
		assertEquals(480, bg.E(), 0);
		assertEquals(800, bg.F(), 0);
		assertEquals(Arrays.asList(w.redTimRegion, w.starRegion, w.starRegion, w.redTimRegion), fallingRegions());
		assertEquals(2, count(AnimatedSprite.class, w.buomaRegion));
		assertEquals(2, count(AnimatedSprite.class, w.buombRegion));
		assertEquals(5, count(Sprite.class, w.timRegion));
		assertEquals(5, count(Sprite.class, w.starRegion));
		assertEquals(1, count(Sprite.class, w.handRegion));
		assertTrue(ctx.getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences", 0)
				.getBoolean("guide_key", false));
	}

	@Test
	public void touchesSpawnTheirEffectsRingAndWave() {
		WallpaperService w = start();
		// showStars is off for the loop and on again before the ring check. Each touch type's MOVE
		// adds the listed regions, compared by texture; type 3 adds two sprites.
		Utils.showStars = false;
		Object[][] expected = { { w.starRegion }, { w.starRegion }, { w.timRegion },
				{ w.buomaRegion, w.buombRegion } };
		for (int type = 0; type < 4; type++) {
			Utils.touchType = type;
			touch(MotionEvent.ACTION_DOWN, 100, 100);
			int before = kids().size();
			touch(MotionEvent.ACTION_MOVE, 300, 300);
			List<IEntity> added = kids().subList(before, kids().size());
			assertEquals("type " + type, expected[type].length, added.size());
			for (int i = 0; i < added.size(); i++) {
				ITextureRegion r = ((Sprite) added.get(i)).getTextureRegion();
				assertSame("type " + type, ((ITextureRegion) expected[type][i]).getTexture(), r.getTexture());
			}
		}

		Utils.showStars = true;
		int before = kids().size();
		// A DOWN with showStars on adds 12 entities and starts waveTime from 0. After 3.2 s each
		// one sits 100 (ringRadius) from the touch point within 1.5; after 3.2 s more all are
		// detached, back at the centre, and ringRunning is cleared.
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		List<IEntity> ring = new ArrayList<>(kids().subList(before, kids().size()));
		assertEquals(12, ring.size());
		assertEquals(0f, w.waveTime, 0);
		step(0.1f);
		assertTrue(w.waveTime > 0);
		step(3.2f);
		for (IEntity e : ring) {
			assertEquals(100, Math.hypot(e.h() - 240, e.i() - 400), 1.5);
		}
		step(3.2f);
		for (IEntity e : ring) {
			assertNull(e.getParent());
			assertEquals(240, e.h(), 0.01);
			assertEquals(400, e.i(), 0.01);
		}
		assertFalse(Utils.ringRunning);
	}

	@Test
	public void swipeScrollsTheBackgroundUntilTheHandlerStopsIt() {
		start();
		Sprite bg = Backgrounder.getInstance().getCurrentSprite();
		// A 280 px swipe to the right must move the background over 50 after 0.5 s. Idling the
		// looper 1200 ms (2000 × 480 / 800) moves it further, and later ticks leave it still.
		touch(MotionEvent.ACTION_DOWN, 20, 400);
		touch(MotionEvent.ACTION_UP, 300, 400);
		step(0.5f);
		float moved = bg.h();
		assertTrue(moved > 50);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000 * 480 / 800));
		float stopped = bg.h();
		assertTrue(stopped > moved);
		step(1f);
		assertEquals(stopped, bg.h(), 0);
	}

	@Test
	public void timerChangesTheBackgroundEveryInterval() {
		// With a 1-minute timer and two extra images, 595 ticks keep p1 and ten more must switch
		// to p2 or p3. The old sprite is detached and the new one hangs under the overlay.
		Utils.timerEnabled = true;
		Utils.timerMinutes = 1;
		Utils.images.add(new ImageModel("p2", false, false));
		Utils.images.add(new ImageModel("p3", false, false));
		start();
		Sprite old = Backgrounder.getInstance().getCurrentSprite();
		step(59.5f);
		assertEquals("p1", Utils.defaultImageName);
		step(1f); // 0.1 s steps add up to a little under 60 s
		assertTrue(Utils.defaultImageName.equals("p2") || Utils.defaultImageName.equals("p3"));
		Sprite now = Backgrounder.getInstance().getCurrentSprite();
		assertNotSame(old, now);
		assertNull(old.getParent());
		assertSame(WallpaperService.instance.getOverlayLayer(), now.getParent());
	}

	@Test
	public void customSoundPlaysOnResumeAndPausesOnPause() throws Exception {
		File sound = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tune.mp3");
		new FileOutputStream(sound).close();
		Utils.customSoundEnabled = true;
		Utils.soundFile = sound;
		WallpaperService w = start();
		// backgroundMusic is private and is read by reflection. An empty file is enough for the
		// music to load and play.
		Field f = WallpaperService.class.getDeclaredField("backgroundMusic");
		f.setAccessible(true);
		Music music = (Music) f.get(w);
		assertEquals(sound, music.getFile());
		assertTrue(music.isPlaying());
		engine.onVisibilityChanged(false);
		// Going invisible must leave j() true and stop playback. Once customSoundEnabled is
		// cleared, becoming visible again must not restart it.
		assertTrue(music.j());
		assertFalse(music.isPlaying());
		Utils.customSoundEnabled = false;
		engine.onVisibilityChanged(true);
		assertFalse(music.isPlaying());
	}

	@Test
	public void settingsBackRestartsTheRunningWallpaperWithNewValues() {
		WallpaperService w = start();
		// Changing settings while the wallpaper runs leaves the scene at 3 butterflies. Only the
		// back press rebuilds it with 4 per region and falling type 1, which is four red systems.
		settinger a = Robolectric.buildActivity(settinger.class).setup().get();
		((SeekBar) a.findViewById(R.id.seekBar3)).setProgress(4);
		((Spinner) a.findViewById(R.id.spinnerFalling)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, count(AnimatedSprite.class, w.buomaRegion));
		a.onBackPressed();
		assertEquals(4, count(AnimatedSprite.class, w.buomaRegion));
		assertEquals(4, count(AnimatedSprite.class, w.buombRegion));
		assertEquals(Arrays.asList(w.redTimRegion, w.redTimRegion, w.redTimRegion, w.redTimRegion),
				fallingRegions());
	}
}
