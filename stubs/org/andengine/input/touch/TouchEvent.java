// Stand-in for AndEngine's TouchEvent: a touch on the scene; e() the MotionEvent action, b() x, c() y.
package org.andengine.input.touch;

public class TouchEvent {
	private final int action;
	private final float x, y;

	public TouchEvent(int pAction, float pX, float pY) {
		action = pAction;
		x = pX;
		y = pY;
	}

	public int e() { return action; }
	public float b() { return x; }
	public float c() { return y; }
}
