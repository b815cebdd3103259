// Stand-in for AndEngine's PointParticleEmitter: particles start at one point.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private final float x, y;

	public PointParticleEmitter(float pCenterX, float pCenterY) {
		x = pCenterX;
		y = pCenterY;
	}

	public float getCenterX() { return x; }
	public float getCenterY() { return y; }
}
