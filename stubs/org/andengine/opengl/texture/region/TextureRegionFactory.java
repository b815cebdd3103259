// Stand-in for AndEngine's TextureRegionFactory: a(texture) is a region over the whole texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	public static ITextureRegion a(Texture pTexture) {
		return new TextureRegion(pTexture, pTexture.getWidth(), pTexture.getHeight());
	}
}
