// Stand-in for AndEngine's IParticleInitializer: sets a particle up when it is born (kept only).
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
