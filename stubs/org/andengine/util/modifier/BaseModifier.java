// Stand-in for AndEngine's BaseModifier: runs over its duration, calling its listener on start and
// end, its a(seconds, item) hook on each step and its a(item) hook when it finishes.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected final float duration;
	protected float elapsed;
	private boolean started, finished;
	private final IModifierListener<T> listener;
	private final IEaseFunction ease;

	protected BaseModifier(float duration, IModifierListener<T> listener, IEaseFunction ease) {
		this.duration = duration;
		this.listener = listener;
		this.ease = ease;
	}

	public float getDuration() { return duration; }

	public boolean isFinished() { return finished; }

	public void reset() {
		elapsed = 0;
		started = finished = false;
	}

	public float onUpdate(float pSecondsElapsed, T pItem) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.b(this, pItem);
			}
		}
		float left = duration - elapsed;
		float used = pSecondsElapsed < left ? pSecondsElapsed : left;
		elapsed = pSecondsElapsed < left ? elapsed + pSecondsElapsed : duration;
		a(used, pItem);
		if (elapsed >= duration) {
			finished = true;
			a(pItem);
			if (listener != null) {
				listener.a(this, pItem);
			}
		}
		return used;
	}

	/** One step of pSecondsElapsed; value modifiers apply their value here. */
	protected void a(float pSecondsElapsed, T pItem) {
	}

	/** Called once when the modifier finishes. */
	protected void a(T pItem) {
	}

	/** The eased value between from and to for the time elapsed so far. */
	protected float value(float from, float to) {
		float p = duration > 0 ? elapsed / duration : 1;
		return from + (to - from) * (ease == null ? p : ease.getPercentage(p));
	}
}
