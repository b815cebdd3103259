// Stand-in for AndEngine's GLState: the GL state a frame is drawn with. Its members exist for the
// compiler only and touch no GL: t() the model-view-projection matrix, q()/r() push/pop the
// projection, a(...) an orthographic projection.
package org.andengine.opengl.util;

public class GLState {
	private final float[] matrix = new float[16];

	public float[] t() { return matrix; }

	public void q() {
	}

	public void r() {
	}

	public void a(float pLeft, float pRight, float pBottom, float pTop, float pZNear, float pZFar) {
	}
}
