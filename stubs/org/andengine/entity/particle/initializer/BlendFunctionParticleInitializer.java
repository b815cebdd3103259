// Stand-in for AndEngine's BlendFunctionParticleInitializer: the GL blend factors (kept only).
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer implements IParticleInitializer {
	public final int source, destination;

	public BlendFunctionParticleInitializer(int pBlendFunctionSource, int pBlendFunctionDestination) {
		source = pBlendFunctionSource;
		destination = pBlendFunctionDestination;
	}
}
