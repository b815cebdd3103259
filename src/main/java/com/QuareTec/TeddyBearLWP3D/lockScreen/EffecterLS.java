package com.QuareTec.TeddyBearLWP3D.lockScreen;

import com.QuareTec.TeddyBearLWP3D.EffectHost;
import com.QuareTec.TeddyBearLWP3D.Effecter;
import com.QuareTec.TeddyBearLWP3D.Utils;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * The lock screen's effects, set up on the activity's fields the way Effecter does them for the
 * wallpaper, and run by Effecter's shared animations with this as their host.
 */
public class EffecterLS implements EffectHost {

	private final LockScreenActivity activity;
	private final Effecter effecter = Effecter.getInstance();

	public EffecterLS(LockScreenActivity activity) {
		this.activity = activity;
	}

	public int getWidth() {
		return LockScreenActivity.screenWidth;
	}

	public int getHeight() {
		return LockScreenActivity.screenHeight;
	}

	/** Recycles the entity through the activity on the next engine update. */
	public Entity removeLater(final Entity entity) {
		// Nothing is recycled during this call; the runnable handed over here does it later.
		activity.i().a(new Runnable() {
			@Override
			public void run() {
				activity.recycleEntity(entity);
			}
		});
		// Always null, because the entity is recycled later rather than handed back.
		return null;
	}

	public void spawnFloaters(float x, float y, boolean fromCenter) {
		addFlowerSprites(x, y, fromCenter);
	}

	/**
	 * Replaces the effects of an earlier refresh: falling columns by Utils.fallingType, butterflies,
	 * pulsers and floaters; the touch mode follows Utils.touchType.
	 */
	public void refreshEffects() {
		LockScreenActivity.touchMode = Utils.touchType;
		// Everything from the previous refresh is recycled before anything new is added, so
		// refreshes never pile up entities in the scene.
		recycle(activity.emitterSystemA, activity.emitterSystemB, activity.emitterSystemC,
				activity.emitterSystemD);
		recycle(activity.animatedSpritesA);
		recycle(activity.animatedSpritesB);
		recycle(activity.spritePoolA);
		recycle(activity.spritePoolB);

		// The falling types of the four columns come from Effecter's table: 0 snow, 1 red.
		if (effecter.dataByType.isEmpty()) {
			effecter.populateData();
		}
		ArrayList<Integer> types = effecter.dataByType.get(Utils.fallingType);
		// Columns sit at fixed fractions of the width; at 480 wide they fall from x = 96, 192, 288
		// and 384.
		activity.emitterSystemA = addFalling(activity.emitterSystemA, 0.2f, types.get(0));
		activity.emitterSystemB = addFalling(activity.emitterSystemB, 0.4f, types.get(1));
		activity.emitterSystemC = addFalling(activity.emitterSystemC, 0.6f, types.get(2));
		activity.emitterSystemD = addFalling(activity.emitterSystemD, 0.8f, types.get(3));

		if (Utils.showButterflies) {
			// Both arrays must hold at least Utils.butterflyCount slots, or the store throws
			// ArrayIndexOutOfBoundsException.
			for (int s = 0; s < Utils.butterflyCount; s++) {
				activity.animatedSpritesA[s] = addWanderer(100, LockScreenActivity.screenHeight - 100,
						activity.buomaRegion);
				activity.animatedSpritesB[s] = addWanderer(100, 100, activity.buombRegion);
			}
		}

		// Five random points kept 50 in from every edge; at 480 x 800 that is x from about 50 to
		// 430 and y from about 50 to 750.
		for (int i = 0; i < 5; i++) {
			addPulsers(Utils.randomInRange(50, getWidth() - 50), Utils.randomInRange(50, getHeight() - 50));
			addFlowerSprites(Utils.randomInRange(50, getWidth() - 50),
					Utils.randomInRange(50, getHeight() - 50), true);
		}
	}

	private void recycle(Entity... entities) {
		for (Entity entity : entities) {
			activity.recycleEntity(entity);
		}
	}

	private BatchedSpriteParticleSystem addFalling(BatchedSpriteParticleSystem old, float column, int type) {
		BatchedSpriteParticleSystem system = activity.createParticleSystem(old,
				(int) (getWidth() * column), type == 0 ? activity.snowRegion : activity.redRegion);
		activity.scene.b(system);
		return system;
	}

	private AnimatedSprite addWanderer(float x, float y, ITiledTextureRegion region) {
		AnimatedSprite sprite = new AnimatedSprite(x, y, region, activity.j());
		sprite.a(100L);
		activity.scene.b(sprite);
		effecter.startWandering(sprite, this);
		return sprite;
	}

	private void addPulsers(float x, float y) {
		// Every slot is overwritten with a sprite at the same point, and each one pulses from that
		// y.
		for (int i = 0; i < activity.spritePoolA.length; i++) {
			activity.spritePoolA[i] = addSprite(x, y, activity.timRegion);
			effecter.applyPulse(activity.spritePoolA[i], y);
		}
	}

	/** Rotating, fading floaters around the point, as Effecter.spawnFloaters. */
	public void addFlowerSprites(float x, float y, boolean fromCenter) {
		for (int i = 0; i < activity.spritePoolB.length; i++) {
			activity.spritePoolB[i] = addSprite(x, y, activity.snowRegion);
			effecter.animateFloat(activity.spritePoolB[i], y, fromCenter, this);
		}
	}

	private Sprite addSprite(float x, float y, ITextureRegion region) {
		// The sprite's corner goes 50 up and left of the point; a tap at (240, 400) places it at
		// (190, 350).
		Sprite sprite = new Sprite(x - 50, y - 50, region, activity.j());
		activity.scene.b(sprite);
		return sprite;
	}

	/** Two butterflies that fly off from the point and are recycled, as Effecter.spawnPair. */
	public void spawnPairSprites(int x, int y) {
		for (int s = 0; s < 2; s++) {
			AnimatedSprite sprite = new AnimatedSprite(x, y,
					s == 0 ? activity.buomaRegion : activity.buombRegion, activity.j());
			sprite.a(10L);
			activity.scene.b(sprite);
			// s tells Effecter which of the pair this is, 0 or 1.
			effecter.wanderSprite(x, y, s, sprite, this);
		}
	}
}
