package com.QuareTec.TeddyBearLWP3D;

import org.andengine.entity.Entity;

/**
 * Where Effecter's shared animations run: the wallpaper (Effecter itself) or the lock screen
 * (EffecterLS). Sprites wander within getWidth() x getHeight().
 */
public interface EffectHost {

	int getWidth();

	int getHeight();

	/** Takes the entity out of its scene on the next engine update. */
	Entity removeLater(Entity entity);

	void spawnFloaters(float x, float y, boolean fromCenter);
}
