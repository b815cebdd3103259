// Stand-in for AndEngine's Sprite: an entity showing a texture region, sized from the region unless a
// size is given. Its draw members (a(GLState, Camera), a_ preDraw, a(ShaderProgram)) do nothing.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion region;
	private ShaderProgram shader;

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		width = pWidth;
		height = pHeight;
		region = pTextureRegion;
	}

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	public ITextureRegion getTextureRegion() { return region; }

	/** Takes the sprite out of the scene for good: detached and disposed. */
	public void j() {
		s();
		D();
	}

	public void a(ShaderProgram pShaderProgram) { shader = pShaderProgram; }
	public ShaderProgram getShaderProgram() { return shader; }

	public void a(GLState pGLState, Camera pCamera) {
		a_(pGLState, pCamera);
	}

	protected void a_(GLState pGLState, Camera pCamera) {
	}
}
