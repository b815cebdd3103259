// Stand-in for AndEngine's GravityParticleInitializer: a downward acceleration of earth's gravity.
package org.andengine.entity.particle.initializer;

import android.hardware.SensorManager;

public class GravityParticleInitializer extends AccelerationParticleInitializer {
	public GravityParticleInitializer() {
		super(0, SensorManager.GRAVITY_EARTH);
	}
}
