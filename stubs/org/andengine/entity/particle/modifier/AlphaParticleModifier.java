// Stand-in for AndEngine's AlphaParticleModifier: fades particles between two ages (seconds).
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier implements IParticleModifier {
	public final float fromTime, toTime, fromAlpha, toAlpha;

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		fromTime = pFromTime;
		toTime = pToTime;
		fromAlpha = pFromAlpha;
		toAlpha = pToAlpha;
	}
}
