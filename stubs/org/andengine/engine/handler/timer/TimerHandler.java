// Stand-in for AndEngine's TimerHandler: an update handler that fires its callback once its seconds
// have passed, then again every period when auto-reset is on (at most once per update).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float seconds;
	private final boolean autoReset;
	private final ITimerCallback callback;
	private float elapsed;
	private boolean done;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		seconds = pTimerSeconds;
		autoReset = pAutoReset;
		callback = pTimerCallback;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (done) {
			return;
		}
		elapsed += pSecondsElapsed;
		if (elapsed >= seconds) {
			if (autoReset) {
				elapsed -= seconds;
			} else {
				done = true;
			}
			callback.a(this);
		}
	}
}
