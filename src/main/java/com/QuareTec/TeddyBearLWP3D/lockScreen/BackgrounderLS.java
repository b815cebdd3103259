package com.QuareTec.TeddyBearLWP3D.lockScreen;

import com.QuareTec.TeddyBearLWP3D.Backgrounder;
import com.QuareTec.TeddyBearLWP3D.ScrollingBackground;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

/**
 * Shows the lock screen's picture across the screen on a layer of the activity's scene, below the
 * effects, and scrolls it sideways while scrolling is on (the wallpaper's Backgrounder rules).
 */
public class BackgrounderLS extends ScrollingBackground {

	private final LockScreenActivity activity;
	/** The picture hangs here, so a new one stays below the effects attached after the layer. */
	private final Entity layer = new Entity();
	/** Seconds per scroll step. */
	public float scrollInterval = 0.0051f;

	public BackgrounderLS(LockScreenActivity activity) {
		this.activity = activity;
	}

	public void setBackground(String name) {
		// Attached only once, so later pictures keep the layer's place in the scene's order.
		if (layer.getParent() != activity.scene) {
			activity.scene.b(layer);
		}
		if (sprite != null) {
			sprite.j();
		}
		// Screen-sized, so any picture is stretched to fit screenWidth x screenHeight.
		sprite = new Sprite(0, 0, LockScreenActivity.screenWidth, LockScreenActivity.screenHeight,
				Backgrounder.loadRegion(activity, activity.k(), name), activity.j());
		layer.b(sprite);
	}

	@Override
	protected float secondsPerStep() {
		return scrollInterval;
	}

	@Override
	protected IEntity layer() {
		return layer;
	}
}
