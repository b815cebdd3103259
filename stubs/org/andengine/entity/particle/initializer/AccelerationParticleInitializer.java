// Stand-in for AndEngine's AccelerationParticleInitializer: the acceleration particles start with.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer implements IParticleInitializer {
	public final float x, y;

	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
		x = pAccelerationX;
		y = pAccelerationY;
	}
}
