// Stand-in for AndEngine's TextureManager: a(texture) marks it loaded.
package org.andengine.opengl.texture;

public class TextureManager {
	/** Loads the texture; false when it was loaded already. */
	public boolean a(Texture pTexture) {
		boolean was = pTexture.loaded;
		pTexture.loaded = true;
		return !was;
	}
}
