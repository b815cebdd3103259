/*
 * Drives the wallpaper's sprite effects by creating sprites, adding them to
 * WallpaperService.instance.scene with b, and chaining AndEngine modifiers and timers that move,
 * spin, fade and scale them. restart is the main entry point. It calls t and u on the scene, sets
 * the background to Utils.defaultImageName and picks particle textures through spawnByType. It
 * then calls v and u on the previous effect sprites held in WallpaperService's arrays and spawns
 * new pulsers, floaters, wanderers and, while Utils.guideShown is false, the moving cursor.
 * Sprites leave through removeLater, which posts a Runnable that hands them to detachEntity, and
 * that method makes its calls while holding the Engine.EngineLock. The single Effecter also acts
 * as the EffectHost given to the wander and float animations, and state is shared through
 * WallpaperService's static camera size and instance fields and through Utils flags such as
 * ringRunning.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineIn;

public class Effecter implements EffectHost {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and every caller
	 * shares this one object and its dataByType map.
	 */
	private static Effecter instance = new Effecter();
	/**
	 * Peak scale of the pulse in applyPulse, which grows a sprite from 1.0 to 1.21 times its size.
	 */
	private float scaleFactor = 1.21f;

	private Effecter() {
		/* Default CTOR */
	}

	/**
	 * Gets the one and only instance of this class
	 */
	public static Effecter getInstance() {
		return instance;
	}

	/**
	 * Provides the EffectHost width used by startWandering and wanderSprite to bound their random
	 * targets. It reads the static camera width, so it reflects the current value each time it is
	 * called.
	 */
	public int getWidth() {
		return WallpaperService.cameraWidth;
	}

	public int getHeight() {
		return WallpaperService.cameraHeight;
	}
	
	/**
	 * Maps a falling type from 0 to 7 to four 0/1 texture choices, one for each particle system in
	 * spawnByType. It is public and filled lazily by populateData on the first spawnByType call.
	 */
	public HashMap<Integer, ArrayList<Integer>> dataByType = new HashMap<Integer, ArrayList<Integer>>();


	/**
	 * Spawns the rotating, fading star sprites around the given point
	 */
	public void spawnFloaters(float x, float y,boolean fromCenter) {

		// Every slot of flashSprites is overwritten, so the array only references the sprites from
		// the latest call. Earlier floaters are still removed through the removeLater call that
		// animateFloat schedules.
		for (int i = 0; i < WallpaperService.instance.flashSprites.length; i++) {

			// The sprite is placed 50 units left of and above the given point.
			WallpaperService.instance.flashSprites[i] = new Sprite(x - 50, y - 50,
					WallpaperService.instance.starRegion,
					WallpaperService.instance.getVertexBufferObjectManager());
			if (WallpaperService.instance.flashSprites[i].d()) {
				WallpaperService.instance.flashSprites[i].s();
			}
			WallpaperService.instance.scene.b(WallpaperService.instance.flashSprites[i]);
			animateFloat(WallpaperService.instance.flashSprites[i], y,fromCenter, this);

		}
	}

	/**
	 * Shows heartbeat like pulsor effect
	 */
	public void spawnPulsers(float x, float y) {

		for (int i = 0; i < WallpaperService.instance.hintSprites.length; i++) {

			WallpaperService.instance.hintSprites[i] = new Sprite(x - 50, y - 50,
					WallpaperService.instance.timRegion, WallpaperService.instance.getVertexBufferObjectManager());

			if (WallpaperService.instance.hintSprites[i].d()) {
				WallpaperService.instance.hintSprites[i].s();
			}
			// The try covers each sprite on its own, so an exception on one slot is printed and
			// the remaining slots are still added and pulsed.
			try {
				WallpaperService.instance.scene.b(WallpaperService.instance.hintSprites[i]);
				applyPulse(WallpaperService.instance.hintSprites[i], y);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void spawnCenterSprite() {

		// cursorSprite must be assigned before buildMoveSequences runs, because that method reads
		// its position at construction time for the move bounds.
		WallpaperService.instance.cursorSprite = new Sprite(WallpaperService.cameraWidth / 2,
				WallpaperService.cameraHeight / 2, WallpaperService.instance.handRegion,
				WallpaperService.instance.getVertexBufferObjectManager());

		buildMoveSequences();

		try {
			WallpaperService.instance.scene.b(WallpaperService.instance.cursorSprite);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moves cursor: right to left and back and also moves background image
	 */
	private void buildMoveSequences() {

		// Starts and ends at the same x, so this 1.8 s step holds the cursor still before it
		// moves.
		MoveXModifier cursorModifierRight = new MoveXModifier(1.8f,
				WallpaperService.instance.cursorSprite.h(),
				WallpaperService.instance.cursorSprite.h()) {
		};

		// Moves the cursor 300 units left over 3 s. Every update also spawns a mover at the
		// cursor's current h/i position, which leaves a trail of falling stars.
		MoveXModifier cursorModifierLeft = new MoveXModifier(3.0f,
				WallpaperService.instance.cursorSprite.h(),
				WallpaperService.instance.cursorSprite.h() - 300) {
			@Override
			protected void a(float pSecondsElapsed, IEntity pItem) {
				super.a(pSecondsElapsed, pItem);
				spawnMover(pItem.h(), pItem.i(), WallpaperService.instance.starRegion);

			}
		};

		// Returns the cursor the 300 units over 3 s, still spawning movers on each update. The
		// a(IEntity) override then calls v and s on it, and any exception there is swallowed.
		MoveXModifier cursorModifierFinal = new MoveXModifier(3.0f,
				WallpaperService.instance.cursorSprite.h() - 300,
				WallpaperService.instance.cursorSprite.h()) {
			@Override
			protected void a(IEntity pItem) {
				super.a(pItem);
				try {
					pItem.v();
					pItem.s();
				} catch (Exception e) {

				}

			}

			@Override
			protected void a(float pSecondsElapsed, IEntity pItem) {
				super.a(pSecondsElapsed, pItem);
				spawnMover(pItem.h(), pItem.i(), WallpaperService.instance.starRegion);
			}
		};

		// The background's first 2 s step keeps the same x but still spawns movers on every
		// update. This means stars fall while the cursor is in its still phase.
		MoveXModifier backgrounderModifierRight = new MoveXModifier(2.0f,
				WallpaperService.instance.backgrounder.sprite.h(),
				WallpaperService.instance.backgrounder.sprite.h()) {

			@Override
			protected void a(float pSecondsElapsed, IEntity pItem) {
				super.a(pSecondsElapsed, pItem);
				spawnMover(pItem.h(), pItem.i(), WallpaperService.instance.starRegion);
			}
		};

		MoveXModifier backgrounderModifierLeft = new MoveXModifier(3.0f,
				WallpaperService.instance.backgrounder.sprite.h(),
				WallpaperService.instance.backgrounder.sprite.h() - 300) {

		};

		// Brings the background back to its starting x and then calls v on it. Both sequences run
		// for 8 s in total (1.8+3+3 for the cursor and 2+3+3 for the background), so the
		// background finishes 0.2 s after the cursor.
		MoveXModifier backgrounderModifierFinal = new MoveXModifier(3.0f,
				WallpaperService.instance.backgrounder.sprite.h() - 300,
				WallpaperService.instance.backgrounder.sprite.h()) {
			@Override
			protected void a(IEntity pItem) {
				super.a(pItem);
				try {
					pItem.v();
				} catch (Exception e) {

				}
			}
		};

		SequenceEntityModifier cursorSequenceModifier = new SequenceEntityModifier(
				cursorModifierRight, cursorModifierLeft, cursorModifierFinal);

		SequenceEntityModifier backgrounderSequenceModifier = new SequenceEntityModifier(
				backgrounderModifierRight, backgrounderModifierLeft,
				backgrounderModifierFinal);

		WallpaperService.instance.cursorSprite.a(cursorSequenceModifier);
		WallpaperService.instance.backgrounder.sprite
				.a(backgrounderSequenceModifier);

	}

	public void applyPulse(Sprite sprite, float y) {

		// Scales the sprite from 1.0 to scaleFactor over 1 s while a 2 s colour change runs in
		// parallel. The loop wraps the parallel pair, so the cycle repeats without end.
		ScaleModifier scaleUp = new ScaleModifier(1, 1.0f,
				scaleFactor) {
			@Override
			protected void a(IEntity pItem) {
				super.a(pItem);

			}
		};

		ColorModifier cm = new ColorModifier(2, Utils.fromColor,
				Utils.toColor);
		sprite.a(new LoopEntityModifier(new ParallelEntityModifier(scaleUp,
				new SequenceEntityModifier(cm))));

	}

	/**
	 * Animates the rotating and fading effect of a floater sprite
	 */
	public void animateFloat(Sprite sprite, float y,boolean fromCenter, final EffectHost host) {

		// Moves the sprite vertically over 2 s from y to y plus Utils.randomInRange(0, 1). When
		// this finishes, the a(IEntity) override asks the host to remove the sprite later, which
		// ends the looping spin and fade set below.
		MoveYModifier movementModifierUp = new MoveYModifier(2, y, y
				+ Utils.randomInRange(0, 1)) {
			@Override
			protected void a(IEntity pItem) {
				super.a(pItem);
				host.removeLater(sprite);

			}
		};
		AlphaModifier alphaIn = new AlphaModifier(1, 0.0f, 1.0f);
		AlphaModifier alphaOut = new AlphaModifier(1, 1.0f, 0.0f);

		RotationModifier rotation = new RotationModifier(2, 0, 360);
		// Each loop cycle lasts 2 s: a full 360 degree turn runs in parallel with a 1 s fade in
		// followed by a 1 s fade out.
		ParallelEntityModifier pem = new ParallelEntityModifier(rotation,
				new SequenceEntityModifier(alphaIn, alphaOut));
		sprite.a(new LoopEntityModifier(pem));
		sprite.a(movementModifierUp);

	}

	/**
	 * Schedules the entity to be detached later through the engine
	 */
	public Entity removeLater(final Entity entity) {

		// Removal is posted as a Runnable instead of done at once, so it can be requested from
		// inside a modifier callback. The result is always null.
		WallpaperService.instance.d().a(new Runnable() {
			@Override
			public void run() {
				if (entity != null) {
					detachEntity(entity);
				}
			}
		});
		return null;

	}

	public Entity detachEntity(Entity pEntity) {

		if (pEntity == null)
			return null;
		try {
			// All four calls on the entity are made while holding the Engine.EngineLock. An
			// exception is caught and printed, and the method always returns null.
			Engine.EngineLock lock = WallpaperService.instance.d().e();
			lock.lock();
			pEntity.v();
			pEntity.u();
			pEntity.s();
			pEntity.D();
			lock.unlock();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void spawnWanderers() {

		// cloudSprites must hold at least Utils.butterflyCount slots.
		for (int s = 0; s < Utils.butterflyCount; s++) {

			if (s >= Utils.butterflyCount) {
				return;
			}
			// Each wanderer starts 100 units from the left and 100 units above the bottom of the
			// camera, and the 100L argument is passed to a before it is added.
			WallpaperService.instance.cloudSprites[s] = new AnimatedSprite(
					100,
					WallpaperService.cameraHeight - 100,
					WallpaperService.instance.buomaRegion,
					WallpaperService.instance.getVertexBufferObjectManager());
			WallpaperService.instance.cloudSprites[s].a(100L);
			if (WallpaperService.instance.cloudSprites[s].d()) {
				WallpaperService.instance.cloudSprites[s].s();
			}
			try {
				WallpaperService.instance.scene.b(WallpaperService.instance.cloudSprites[s]);
				startWandering(WallpaperService.instance.cloudSprites[s], this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void startWandering(final Sprite sprite, final EffectHost host) {

		// The timer repeats (autoReset true). With randomInRange values from 2500 to 5000,
		// dividing by 500 gives an interval of 5 to 10 seconds, chosen once per sprite.
		TimerHandler timerHandler = new TimerHandler(
				Utils.randomInRange(2500, 5000) / 500.0f, true,
				new ITimerCallback() {

					@Override
					public void a(TimerHandler pTimerHandler) {

						// Targets are limited to 0..width-100 and 0..height-100. For example, a
						// 720x1280 camera gives x up to 620 and y up to 1180.
						int randomWidth = Utils.randomInRange(0,
								host.getWidth() - 100);
						int randomHeight = Utils.randomInRange(0,
								host.getHeight() - 100);

						MoveModifier mv = new MoveModifier(2, sprite.h(),
								randomWidth, sprite.i(), randomHeight,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void b(IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void a(IModifier<IEntity> pModifier,
											IEntity pItem) {
										// The listener's a callback starts a burst of floaters at
										// the point where the wanderer currently is.
										host.spawnFloaters(pItem.h(), pItem.i(),true);
									}
								}) {
							@Override
							protected void a(float percentageDone,
									IEntity pItem) {
								float currentX = pItem.h();
								float currentY = pItem.i();

								super.a(percentageDone, pItem);

								float newX = pItem.h();
								float newY = pItem.i();

								// Compares the position before and after super.a to get the
								// heading. atan2 in radians times 180 divided by 3.14 gives
								// roughly degrees, and 270 is then subtracted. A move straight
								// right gives atan2 0, so d receives -270.
								float angle = (float) Math.atan2(newY
										- currentY, newX - currentX) * 180;
								pItem.d((float) (angle / 3.14 - 270));
							}
						};
						sprite.a(mv);
					}
				});

		sprite.a(timerHandler);
	}

	public void spawnCornerWanderers() {

		for (int s = 0; s < Utils.butterflyCount; s++) {

			if (s >= Utils.butterflyCount) {
				return;
			}
			// Corner wanderers start at (100, 100) and use buombRegion, whereas spawnWanderers
			// uses buomaRegion near the bottom.
			WallpaperService.instance.butterflySprites[s] = new AnimatedSprite(100,
					100, WallpaperService.instance.buombRegion, WallpaperService.instance.getVertexBufferObjectManager());

			WallpaperService.instance.butterflySprites[s].a(100L);
			if (WallpaperService.instance.butterflySprites[s].d()) {
				WallpaperService.instance.butterflySprites[s].s();
			}
			try {
				WallpaperService.instance.scene.b(WallpaperService.instance.butterflySprites[s]);
				startWandering(WallpaperService.instance.butterflySprites[s], this);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void animateSpriteTo(final float midX, final float midY, final int endX, final int endY) {

		// The sprite starts at (endX, endY), flies to (midX, midY), spins and returns to (endX,
		// endY). spawnCircleRing passes the ring point as midX/midY and the centre as endX/endY.
		final AnimatedSprite sprite = new AnimatedSprite(endX, endY,
				WallpaperService.instance.buomaRegion, WallpaperService.instance.getVertexBufferObjectManager());
		TimerHandler timerHandler;
		sprite.a(10L);
		if (sprite.d()) {
			sprite.s();
		}
		try {
			WallpaperService.instance.scene.b(sprite);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This one-shot delay is randomInRange(2500, 5000)/5000, so 0.5 to 1 second. This staggers
		// the ring sprites so they don't all leave together.
		timerHandler = new TimerHandler(Utils.randomInRange(2500, 5000) / 5000.0f, false,
				new ITimerCallback() {

					@Override
					public void a(TimerHandler pTimerHandler) {

						MoveModifier mv = new MoveModifier(2, sprite.h(),
								midX, sprite.i(), midY,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void b(IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void a(IModifier<IEntity> pModifier,
											IEntity pItem) {

										// Once the 2 s outward move's listener runs, a 1 s full
										// turn starts, and that turn's listener starts the 1 s
										// move back.
										sprite.a(new RotationModifier(
												1, 0, 360, new IEntityModifier.IEntityModifierListener() {

													@Override
													public void a(
															IModifier<IEntity> pModifier,
															IEntity pItem) {

														sprite.a(new MoveModifier(
																1,
																sprite.h(),
																endX,
																sprite.i(),
																endY,
																new IEntityModifier.IEntityModifierListener() {

																	@Override
																	public void b(
																			IModifier<IEntity> pModifier,
																			IEntity pItem) {
																	}

																	@Override
																	public void a(
																			IModifier<IEntity> pModifier,
																			IEntity pItem) {
																		removeLater(sprite);
																		// ringRunning is cleared by whichever ring sprite
																		// finishes its return first, not when the whole ring
																		// is done.
																		Utils.ringRunning = false;
																	}
																}) {
														});

													}

													@Override
													public void b(
															IModifier<IEntity> pModifier,
															IEntity pItem) {}
												}) {
										});
									}

								}) {
						};
						sprite.a(mv);
					}
				});
		sprite.a(timerHandler);

	}

	/**
	 * Spawns sprites that fly from the center out to points on a ring around it,
	 * spin and fly back
	 */
	public void spawnCircleRing(int midX, int midY) {

		// Sweeps x across the circle of radius Utils.ringRadius centred on (midX, midY). For each x
		// it solves (x-midX)^2 + (y-midY)^2 = r^2 for y.
		int s = 0;
		// Each pass fixes one x and solves the circle equation (x-midX)^2 + (y-midY)^2 = r^2 for
		// y. The solution is used as a quadratic y^2 + b*y + c = 0 with b = -2*midY.
		int startX;
		int x;

		do {
			float step = Utils.ringRadius * 2 / Utils.ringSpriteCount;
			startX = midX - Utils.ringRadius;
			// x advances by step for every sprite spawned, so s counts sprites rather than passes.
			// It is clamped below so it never passes the circle's right edge.
			x = (int) (startX + s * step);

			if (x > Utils.ringRadius * 2 + startX) {
				x = Utils.ringRadius * 2 + startX;
			}

			// Worked case: midX=midY=100 and r=50 at x=100 give c=7500, b=-200 and d=10000, so
			// yMax=150 and yMin=50, the top and bottom of the circle.
			int c = x * x + (midX * midX + midY * midY - Utils.ringRadius * Utils.ringRadius) - midX * 2 * x;
			float b = midY * -2;
			float d = b * b - 4 * c;

			int yMax = (int) ((Math.sqrt(d) + -b) / 2);
			int yMin = (int) ((-b - Math.sqrt(d)) / 2);

			// At the left edge x=midX-r the discriminant is exactly 0, so yMax equals yMin equals
			// midY and only one sprite is spawned. A negative d makes sqrt NaN, which casts to 0
			// for both values, so neither branch runs.
			if (yMax != yMin && d >= 0) {
				animateSpriteTo(x, yMax, midX, midY);
				animateSpriteTo(x, yMin, midX, midY);
				s += 2;
			} else if (yMax == yMin && d == 0) {
				animateSpriteTo(x, yMin, midX, midY);
				s++;
			}

			// The flag is set on every pass. animateSpriteTo clears it later, once a sprite
			// completes its return.
			Utils.ringRunning = true;

		} while (x < startX + Utils.ringRadius * 2);
	}

	public void spawnPair(int midX, int midY) {

		// Makes exactly two sprites at the given point. The first uses buomaRegion and the second
		// uses buombRegion, and each flies off in a random direction.
		for (int s = 0; s < 2; s++) {

			if (s >= 2) {
				return;
			}
			AnimatedSprite spr = null;

			if (s == 0) {
				spr = new AnimatedSprite(midX, midY,
						WallpaperService.instance.buomaRegion, WallpaperService.instance.getVertexBufferObjectManager());
			}

			if (s == 1) {
				spr = new AnimatedSprite(midX, midY,
						WallpaperService.instance.buombRegion, WallpaperService.instance.getVertexBufferObjectManager());
			}

			spr.a(10L);
			if (spr.d()) {
				spr.s();
			}
			try {
				WallpaperService.instance.scene.b(spr);
				wanderSprite(midX, midY, s, spr, this);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void wanderSprite(final int midX, final int midY, int s,
			final AnimatedSprite spr, final EffectHost host) {

		// A single 0.5 s delay, after which the sprite makes one 1.5 s move and is removed. Unlike
		// startWandering, this timer doesn't repeat.
		TimerHandler timerHandler = new TimerHandler(0.5f, false,
				new ITimerCallback() {

					@Override
					public void a(TimerHandler pTimerHandler) {

						// The range goes 100 past the width and height, so the target can lie
						// beyond the right or bottom edge of the camera.
						int randomWidth = Utils.randomInRange(0,
								host.getWidth() + 100);
						int randomHeight = Utils.randomInRange(0,
								host.getHeight() + 100);

						MoveModifier mv = new MoveModifier(1.5f, spr.h(),
								randomWidth, spr.i(), randomHeight,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void b(IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void a(IModifier<IEntity> pModifier,
											IEntity pItem) {
										host.removeLater(spr);
									}
								}) {

							@Override
							protected void a(float percentageDone,
									IEntity pItem) {
								float currentX = pItem.h();
								float currentY = pItem.i();
								super.a(percentageDone, pItem);
								float newX = pItem.h();
								float newY = pItem.i();
								// Uses the same heading calculation as startWandering: the change
								// in position, converted from atan2 via 180/3.14, minus 270.
								float angle = (float) Math.atan2(newY
										- currentY, newX - currentX) * 180;
								pItem.d((float) (angle / 3.14 - 270));
							}
						};
						spr.a(mv);
					}
				});

		spr.a(timerHandler);

	}

	public void addParticle(int type, int x, BatchedSpriteParticleSystem particleSystem) {

		// Type 0 uses the star texture and type 1 the red texture. Any other type adds nothing.
		switch (type) {

		case 0: {
			try {
				WallpaperService.instance.scene.b(WallpaperService.instance
						.createParticleSystem(particleSystem,x,WallpaperService.instance.starRegion));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;

		case 1: {
			try {
				WallpaperService.instance.scene.b(WallpaperService.instance
						.createParticleSystem(particleSystem,x,WallpaperService.instance.redTimRegion));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;

		}
	
	}

	public void spawnByType() {

		if(dataByType.isEmpty()) {
			populateData();
		}

		
		// Utils.fallingType must be a key from 0 to 7; any other value gets no row here.
		ArrayList<Integer> list = dataByType.get(Utils.fallingType);
		
		System.out.println("get data with current type"+Utils.fallingType);
		
		// The four particle systems sit at 20%, 40%, 60% and 80% of the camera width. For type 2
		// the row (1,0,0,1) puts the red texture at the outer two and the star texture at the
		// inner two.
		addParticle(list.get(0), (int)(WallpaperService.cameraWidth*0.2f), WallpaperService.instance.particleSystem);
		addParticle(list.get(1), (int)(WallpaperService.cameraWidth*0.4f), WallpaperService.instance.snowParticles);
		addParticle(list.get(2), (int)(WallpaperService.cameraWidth*0.6f), WallpaperService.instance.bubbleParticles);
		addParticle(list.get(3), (int)(WallpaperService.cameraWidth*0.8f), WallpaperService.instance.leafParticles);

	}

	public void populateData() {

		// Rows 0 and 1 use a single texture everywhere. Rows 2 to 7 cover the six ways to choose
		// two of the four positions for texture 1.
		dataByType.put(0, makeRow(0, 0, 0, 0));
		dataByType.put(1, makeRow(1, 1, 1, 1));
		
		dataByType.put(2, makeRow(1, 0, 0, 1));
		dataByType.put(3, makeRow(0, 1, 1, 0));
		
		dataByType.put(4, makeRow(0, 1, 0, 1));
		dataByType.put(5, makeRow(1, 0, 1, 0));
		
		dataByType.put(6, makeRow(0, 0, 1, 1));
		dataByType.put(7, makeRow(1, 1, 0, 0));

	}

	private ArrayList<Integer> makeRow(int i, int j, int k,int m) {

		ArrayList<Integer> row = new ArrayList<Integer>();
		row.add(i);
		row.add(j);
		row.add(k);
		row.add(m);

		return row;
	}

	public void restart() {

		Log.w("Debug record","oncalleffect");


		// rendererReady is set false before the scene work below.
		WallpaperService.rendererReady = false;

		try {
			WallpaperService.instance.scene.t();
		} catch (Exception e) {}
		WallpaperService.instance.scene.u();

		// When Utils.timerEnabled is set, a new TimerChangeBG is started on every restart.
		// Otherwise the existing timerChangeBg is stopped.
		if(Utils.timerEnabled) {
			new TimerChangeBG().start();
		}else{
			WallpaperService.instance.timerChangeBg.stop();
		}


		/*remove old background image */
		if(WallpaperService.instance.backgrounder.getCurrentSprite()!=null){
			// The current background sprite is passed to b on the overlay layer and then j is
			// called on it, before setImage puts the default image in place.
			WallpaperService.instance.getOverlayLayer().b(WallpaperService.instance.backgrounder.getCurrentSprite());
			WallpaperService.instance.backgrounder.getCurrentSprite().j();
		}


		/*setup background image with default selected image*/
		WallpaperService.instance.backgrounder.setImage(Utils.defaultImageName);
		
		spawnByType();
		/*
		 * touch effects
		 */
		for (int i = 0; i < Utils.butterflyCount; i++) {
			try {
				if (WallpaperService.instance.cloudSprites[i] != null) {
					WallpaperService.instance.cloudSprites[i].v();
					WallpaperService.instance.cloudSprites[i].u();
				}
				if (WallpaperService.instance.butterflySprites[i] != null) {
					WallpaperService.instance.butterflySprites[i].v();
					WallpaperService.instance.butterflySprites[i].u();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (Utils.showButterflies) {
			spawnWanderers();
			spawnCornerWanderers();
		}

		try {
			for (int k = 0; k < WallpaperService.instance.hintSprites.length; k++) {
				if (WallpaperService.instance.hintSprites[k] != null) {
					WallpaperService.instance.hintSprites[k].v();
					WallpaperService.instance.hintSprites[k].u();
				}
			}
			for (int k = 0; k < WallpaperService.instance.flashSprites.length; k++) {
				if (WallpaperService.instance.flashSprites[k] != null) {
					WallpaperService.instance.flashSprites[k].v();
					WallpaperService.instance.flashSprites[k].u();

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Five rounds of pulsers and floaters at random points kept at least 50 units from every
		// edge. Each round overwrites all slots of hintSprites and flashSprites, so afterwards the
		// arrays hold only the fifth round's sprites.
		for (int i = 0; i < 5; i++) {

			WallpaperService.instance.effecter.spawnPulsers(
					Utils.randomInRange(50, WallpaperService.cameraWidth-50),
					Utils.randomInRange(50, WallpaperService.cameraHeight-50));
			WallpaperService.instance.effecter.spawnFloaters(
					Utils.randomInRange(50, WallpaperService.cameraWidth-50),
					Utils.randomInRange(50, WallpaperService.cameraHeight-50),true);
		}

		if(!Utils.guideShown) {
			spawnCenterSprite();
		}

	}
	
	public void spawnMover(final float x, final float y,ITextureRegion region) {

		// Called from per-update modifier callbacks in buildMoveSequences, so a new falling sprite
		// is made on each frame of those moves.
		final Sprite shooter = new Sprite(x, y, region.i(), WallpaperService.instance.getVertexBufferObjectManager());
		
		WallpaperService.instance.scene.b(shooter);
		
		int duration = Utils.randomInRange(1,5);
		int toX = Utils.randomInRange(0, WallpaperService.cameraWidth);

		// Falls with sine ease-in over 1 to 5 s from the spawn point to a random x and a y of
		// cameraHeight minus F() of the sprite. The listener's a callback calls a(false) on the
		// sprite.
		MoveModifier mv = new MoveModifier(duration,x, toX , y, WallpaperService.cameraHeight-shooter.F(),
				new IEntityModifier.IEntityModifierListener() {

			@Override
			public void b(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void a(IModifier<IEntity> pModifier,
					IEntity pItem) {
				shooter.a(false);
			}
		},EaseSineIn.a());

		shooter.v();
		shooter.a(true);
		// The a(IEntity) override on the loop wrapper calls detachEntity, which holds the engine
		// lock while making its calls on the sprite.
		shooter.a(new LoopEntityModifier(mv) {
			@Override
			protected void a(IEntity pItem) {
				super.a( pItem);
				detachEntity(shooter);
			}
		});

		try {
			// Blocks the calling thread for 50 ms on every spawn. Since the callers are modifier
			// updates, each frame that spawns a mover waits this long.
			Thread.sleep(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
