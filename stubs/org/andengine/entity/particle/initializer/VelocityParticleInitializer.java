// Stand-in for AndEngine's VelocityParticleInitializer: the ranges of starting x and y speeds.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer {
	public final float minX, maxX, minY, maxY;

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY,
			float pMaxVelocityY) {
		minX = pMinVelocityX;
		maxX = pMaxVelocityX;
		minY = pMinVelocityY;
		maxY = pMaxVelocityY;
	}
}
