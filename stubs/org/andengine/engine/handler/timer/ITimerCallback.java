// Stand-in for AndEngine's ITimerCallback: a() is called when a TimerHandler fires.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void a(TimerHandler pTimerHandler);
}
