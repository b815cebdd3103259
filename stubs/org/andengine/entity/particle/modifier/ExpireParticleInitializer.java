// Stand-in for AndEngine's ExpireParticleInitializer: how many seconds a particle lives.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer implements IParticleInitializer {
	public final float lifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		lifeTime = pLifeTime;
	}
}
