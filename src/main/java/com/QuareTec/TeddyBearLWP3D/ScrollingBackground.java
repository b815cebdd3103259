package com.QuareTec.TeddyBearLWP3D;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;

/**
 * A background picture (the wallpaper's Backgrounder, the lock screen's BackgrounderLS) that moves
 * sideways on each engine update while scrolling is on.
 */
public abstract class ScrollingBackground {

	public Sprite sprite;
	/** Pixels per step, and the direction. */
	public float scrollStep = 1f;
	public boolean scrollingLeft = false;
	private float pendingSeconds = 0;

	private final IUpdateHandler scroller = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Leftover time is carried, so frames shorter than one interval still add up to steps.
			pendingSeconds = scroll(sprite, pendingSeconds + pSecondsElapsed, secondsPerStep(),
					scrollStep, scrollingLeft);
		}
	};

	/** Seconds per scroll step. */
	protected abstract float secondsPerStep();

	/** The entity the picture hangs on; its updates run the scrolling. */
	protected abstract IEntity layer();

	public void startScrolling() {
		// Stopping first also zeroes the leftover seconds before the handler is attached again.
		stopScrolling();
		layer().a(scroller);
	}

	public void stopScrolling() {
		layer().b(scroller);
		pendingSeconds = 0;
	}

	/**
	 * Moves the sprite by step pixels (left or right) for every interval seconds in pending, and
	 * returns the seconds left over for the next update.
	 */
	static float scroll(IEntity sprite, float pending, float interval, float step, boolean left) {
		// interval must be above zero. With 0.0051 s per step and 0.0166 s pending: 3 steps, and
		// 0.0013 s is returned.
		int steps = (int) (pending / interval);
		// Without a sprite the time is still used up, so no steps pile up for later.
		if (sprite != null && steps > 0) {
			sprite.a_(sprite.h() + (left ? -step : step) * steps, sprite.i());
		}
		return pending - steps * interval;
	}
}
