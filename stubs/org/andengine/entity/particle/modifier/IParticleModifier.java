// Stand-in for AndEngine's IParticleModifier: changes a particle over its life (kept only).
package org.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
