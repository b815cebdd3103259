// Stand-in for AndEngine's RenderTexture: a texture the scene is drawn into. Its GL members
// (f init, a begin, i end, destroy) exist for the compiler only and do nothing.
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class RenderTexture extends Texture {
	public RenderTexture(TextureManager pTextureManager, int pWidth, int pHeight, PixelFormat pPixelFormat) {
		super(pTextureManager, pWidth, pHeight);
	}

	public void f(GLState pGLState) {
	}

	public void a(GLState pGLState, boolean pFlipX, boolean pFlipY, Color pClearColor) {
	}

	public void i(GLState pGLState) {
	}

	public void destroy(GLState pGLState) {
	}
}
