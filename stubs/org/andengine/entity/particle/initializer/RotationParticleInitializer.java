// Stand-in for AndEngine's RotationParticleInitializer: the range of starting angles.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer implements IParticleInitializer {
	public final float min, max;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
		min = pMinRotation;
		max = pMaxRotation;
	}
}
