// Stand-in for AndEngine's Camera: the visible area; l() width, m() height.
package org.andengine.engine.camera;

public class Camera {
	private final float x, y, width, height;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		x = pX;
		y = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getX() { return x; }
	public float getY() { return y; }

	public int l() { return (int) width; }

	public int m() { return (int) height; }
}
