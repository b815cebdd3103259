// Stand-in for AndEngine's RotationParticleModifier: turns particles between two ages (seconds).
package org.andengine.entity.particle.modifier;

public class RotationParticleModifier implements IParticleModifier {
	public final float fromTime, toTime, fromRotation, toRotation;

	public RotationParticleModifier(float pFromTime, float pToTime, float pFromRotation, float pToRotation) {
		fromTime = pFromTime;
		toTime = pToTime;
		fromRotation = pFromRotation;
		toRotation = pToRotation;
	}
}
