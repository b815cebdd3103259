// Stand-in for AndEngine's BatchedSpriteParticleSystem: an entity that keeps its emitter, rates,
// particle cap, region, initializers and modifiers. It emits no particles.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final PointParticleEmitter emitter;
	private final float minRate, maxRate;
	private final int maxParticles;
	private final ITextureRegion region;
	private final List<IParticleInitializer> initializers = new ArrayList<IParticleInitializer>();
	private final List<IParticleModifier> modifiers = new ArrayList<IParticleModifier>();

	/**
	 * The vertex buffer object manager is ignored and the emitter must be a PointParticleEmitter,
	 * where AndEngine takes any IParticleEmitter and builds its sprite batch with the manager.
	 */
	public BatchedSpriteParticleSystem(PointParticleEmitter pEmitter, float pRateMinimum,
			float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		emitter = pEmitter;
		minRate = pRateMinimum;
		maxRate = pRateMaximum;
		maxParticles = pParticlesMaximum;
		region = pTextureRegion;
	}

	public void a(IParticleInitializer pInitializer) { initializers.add(pInitializer); }
	public void a(IParticleModifier pModifier) { modifiers.add(pModifier); }

	public PointParticleEmitter getEmitter() { return emitter; }
	public float getRateMinimum() { return minRate; }
	public float getRateMaximum() { return maxRate; }
	public int getMaxParticles() { return maxParticles; }
	public ITextureRegion getTextureRegion() { return region; }
	public List<IParticleInitializer> getInitializers() { return initializers; }
	public List<IParticleModifier> getModifiers() { return modifiers; }
}
