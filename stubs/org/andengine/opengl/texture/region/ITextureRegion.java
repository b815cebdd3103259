// Stand-in for AndEngine's ITextureRegion: a picture's area on a texture; i() a copy.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
	Texture getTexture();
	ITextureRegion i();
}
