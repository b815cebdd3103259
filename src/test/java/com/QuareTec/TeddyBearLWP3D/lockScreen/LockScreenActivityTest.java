/*
 * Builds the lock screen activity under Robolectric and checks its scene, clock, user text, touch
 * effects, swipe scrolling and call handling. reset() sets the Utils statics and touchMode the
 * activity reads. start() saves the statics to preferences before building the activity, so stored
 * and in-memory settings agree, and keeps the activity in a for the helpers. children() filters
 * the scene's direct children by class, and touch() dispatches events to the content view's first
 * child.
 */
package com.QuareTec.TeddyBearLWP3D.lockScreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.QuareTec.TeddyBearLWP3D.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
	LockScreenActivity a;

	@Before
	public void reset() {
		Utils.starCount = 12;
		Utils.butterflyCount = 2;
		Utils.showButterflies = true;
		Utils.touchType = 3;
		Utils.fallingType = 2;
		Utils.switching = 1;
		Utils.userText = "";
		Utils.userTextColor = 0;
		Utils.currentImageName = "p2";
		Utils.defaultImageName = "p1";
		Utils.blurEnabled = Utils.wallpaperVisible = false;
		// touchMode is static, so it is set to 1 here so that the first test can see start()
		// change it to touchType 3.
		LockScreenActivity.touchMode = 1;
	}

	LockScreenActivity start() {
		Utils.saveSettings(RuntimeEnvironment.getApplication());
		return a = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
	}

	List<IEntity> children(Class<?> type) {
		List<IEntity> found = new ArrayList<IEntity>();
		for (int i = 0; i < a.scene.getChildCount(); i++) {
			if (type.isInstance(a.scene.getChildByIndex(i))) {
				found.add(a.scene.getChildByIndex(i));
			}
		}
		return found;
	}

	void step(float seconds) {
		// Calls onUpdate(0.1f) on what a.i() returns while the float total stays under seconds,
		// about ten ticks per second.
		for (float t = 0; t < seconds; t += 0.1f) {
			a.i().onUpdate(0.1f);
		}
	}

	void touch(int action, float x, float y) {
		((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void sceneHoldsPictureFallingSystemsAndButterflies() throws Exception {
		// A 7 by 5 PNG goes into the real image folder. The mkdirs result is kept so that the
		// folder is removed only if it was made here, and the finally block deletes the file even
		// if start() throws.
		File pic = new File(Utils.imageFolder, "ls_test.png");
		boolean made = pic.getParentFile().mkdirs();
		ImageIO.write(new java.awt.image.BufferedImage(7, 5, 2), "png", pic);
		Utils.currentImageName = "ls_test.png";
		try {
			start();
		} finally {
			pic.delete();
			if (made) {
				pic.getParentFile().delete();
			}
		}
		int w = LockScreenActivity.screenWidth;
		Sprite bg = a.backgrounder.sprite;
		// The background sprite is a grandchild of the scene, keeps the 7-pixel texture width of
		// the file, and its E() and F() must equal the screen width and height.
		assertSame(a.scene, bg.getParent().getParent());
		assertEquals(7, bg.getTextureRegion().getWidth(), 0);
		assertEquals(w, bg.E(), 0);
		assertEquals(LockScreenActivity.screenHeight, bg.F(), 0);

		List<IEntity> falling = children(BatchedSpriteParticleSystem.class);
		assertEquals(4, falling.size());
		float[] columns = { 0.2f, 0.4f, 0.6f, 0.8f };
		for (int c = 0; c < 4; c++) {
			BatchedSpriteParticleSystem s = (BatchedSpriteParticleSystem) falling.get(c);
			assertEquals(12, s.getMaxParticles());
			// The emitters sit at 0.2 to 0.8 of the screen width, cut to int; for a width of 480
			// that is 96, 192, 288 and 384.
			assertEquals((int) (w * columns[c]), s.getEmitter().getCenterX(), 0);
			// falling type 2: red, snow, snow, red
			assertSame(c == 0 || c == 3 ? a.redRegion : a.snowRegion, s.getTextureRegion());
		}
		assertEquals(4, children(AnimatedSprite.class).size());
		assertEquals(3, LockScreenActivity.touchMode);
	}

	@Test
	public void clockShowsCurrentDateAndTimeOnceEachSecond() {
		start();
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.aaa", Locale.US);
		assertTrue(children(Text.class).isEmpty());
		// No text exists before the first update. Each 1 s update shows the date with tag 1 and
		// the time with tag 2, and the time may match a reading taken just before or just after
		// the update, so that a second boundary in between does not fail the test.
		for (int s = 1; s <= 3; s++) {
			String before = time.format(new Date());
			a.i().onUpdate(1f);
			String after = time.format(new Date());
			List<IEntity> texts = children(Text.class);
			assertEquals(2, texts.size());
			assertEquals(1, texts.get(0).getTag());
			assertEquals(date.format(new Date()), ((Text) texts.get(0)).getText().toString());
			assertEquals(2, texts.get(1).getTag());
			String shown = ((Text) texts.get(1)).getText().toString();
			assertTrue(shown, shown.equals(before) || shown.equals(after));
		}
	}

	@Test
	public void userTextShowsInChosenColour() {
		Utils.userText = "Sweet dreams";
		Utils.userTextColor = 0xFF00FF00;
		start();
		List<IEntity> texts = children(Text.class);
		assertEquals(1, texts.size());
		assertEquals("Sweet dreams", ((Text) texts.get(0)).getText().toString());
		// 0xFF00FF00 must become RGBA 0, 1, 0, 1.
		Color c = texts.get(0).getColor();
		assertArrayEquals(new float[] { 0, 1, 0, 1 },
				new float[] { c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha() }, 0);
	}

	@Test
	public void moveAddsTheTouchTypesEffectWhichIsRemovedAfterItsMove() {
		start();
		// Effects added per move in modes 0 to 3. Modes 0 to 2 count both moves, giving 6, 2 and
		// 2, while mode 3 counts one, giving 2. Only mode 3 makes AnimatedSprites; mode 2 uses the
		// red texture and modes 0 and 1 use snow.
		int[] added = { 3, 1, 1, 2 };
		for (int mode = 0; mode < 4; mode++) {
			LockScreenActivity.touchMode = mode;
			touch(MotionEvent.ACTION_DOWN, 100, 100);
			int before = a.scene.getChildCount();
			touch(MotionEvent.ACTION_MOVE, 250, 100);
			touch(MotionEvent.ACTION_MOVE, 260, 110); // mode 3: within 100/88 of the last pair
			int count = a.scene.getChildCount() - before;
			assertEquals("mode " + mode, added[mode] * (mode == 3 ? 1 : 2), count);
			List<IEntity> effects = new ArrayList<IEntity>();
			for (int i = before; i < a.scene.getChildCount(); i++) {
				IEntity e = a.scene.getChildByIndex(i);
				effects.add(e);
				assertEquals("mode " + mode, mode == 3, e instanceof AnimatedSprite);
				if (mode < 3) {
					assertSame((mode == 2 ? a.redRegion : a.snowRegion).getTexture(),
							((Sprite) e).getTextureRegion().getTexture());
				}
			}
			// Six seconds of ticks must remove every effect from the scene.
			step(6);
			for (IEntity e : effects) {
				assertNull("mode " + mode, e.getParent());
			}
		}
	}

	@Test
	public void swipeLongerThanHalfTheWidthScrollsTheBackground() {
		start();
		int w = LockScreenActivity.screenWidth;
		Sprite bg = a.backgrounder.sprite;
		touch(MotionEvent.ACTION_DOWN, 10, 50);
		// A swipe 5 px short of half the width must not move the background; 5 px past half moves
		// it right. Idling w × 2000 / 800 + 50 ms (1250 ms for a width of 480) must stop it, and a
		// long swipe from right to left moves it back left.
		touch(MotionEvent.ACTION_UP, 10 + w / 2 - 5, 50);
		step(0.5f);
		assertEquals(0, bg.h(), 0);

		touch(MotionEvent.ACTION_DOWN, 10, 50);
		touch(MotionEvent.ACTION_UP, 10 + w / 2 + 5, 50);
		step(0.5f);
		assertTrue(bg.h() > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(w * 2000 / 800 + 50));
		float stopped = bg.h();
		step(0.5f);
		assertEquals(stopped, bg.h(), 0);

		touch(MotionEvent.ACTION_DOWN, w - 10, 50);
		touch(MotionEvent.ACTION_UP, w - 15 - w / 2, 50);
		step(0.5f);
		assertTrue(bg.h() < stopped);
	}

	@Test
	public void ringingCallFinishesTheLockScreen() {
		start();
		TelephonyManager tm = (TelephonyManager) a.getSystemService(TelephonyManager.class);
		// An off-hook call leaves the activity open, while ringing finishes it.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(a.isFinishing());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(a.isFinishing());
		// Robolectric's phone-state registrations are read by reflection. A full create-to-destroy
		// lifecycle must leave their count unchanged, so the activity drops its listener on
		// destroy.
		Map<?, ?> listeners = ReflectionHelpers.getField(shadowOf(tm), "phoneStateRegistrations");
		int before = listeners.size();
		Robolectric.buildActivity(LockScreenActivity.class).setup().pause().stop().destroy();
		assertEquals(before, listeners.size());
	}
}
