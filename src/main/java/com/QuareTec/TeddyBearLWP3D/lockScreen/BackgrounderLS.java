package com.QuareTec.TeddyBearLWP3D.lockScreen;

import com.QuareTec.TeddyBearLWP3D.Backgrounder;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * Shows the lock screen's picture across the screen on a layer of the activity's scene, below the
 * effects, and scrolls it sideways while scrolling is on (the wallpaper's Backgrounder rules).
 */
public class BackgrounderLS {

	private final LockScreenActivity activity;
	/** The picture hangs here, so a new one stays below the effects attached after the layer. */
	private final Entity layer = new Entity();
	public Sprite sprite;
	/** Seconds per scroll step, pixels per step, and the direction. */
	public float scrollSpeed = 0.0051f;
	public float scrollStep = 1f;
	public boolean scrollingLeft = false;
	private float pendingSeconds = 0;

	private final IUpdateHandler scroller = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			pendingSeconds = Backgrounder.scroll(sprite, pendingSeconds + pSecondsElapsed, scrollSpeed,
					scrollStep, scrollingLeft);
		}
	};

	public BackgrounderLS(LockScreenActivity activity) {
		this.activity = activity;
	}

	public void setBackground(String name) {
		if (layer.getParent() != activity.scene) {
			activity.scene.b(layer);
		}
		if (sprite != null) {
			sprite.j();
		}
		sprite = new Sprite(0, 0, LockScreenActivity.screenWidth, LockScreenActivity.screenHeight,
				Backgrounder.loadRegion(activity, activity.k(), name), activity.j());
		layer.b(sprite);
	}

	public void startScrolling() {
		stopScrolling();
		layer.a(scroller);
	}

	public void stopScrolling() {
		layer.b(scroller);
		pendingSeconds = 0;
	}
}
