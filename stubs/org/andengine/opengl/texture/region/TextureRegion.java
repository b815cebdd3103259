// Stand-in for AndEngine's TextureRegion: width x height on a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

/**
 * Keeps only the texture and size, with no x and y on the texture, unlike AndEngine's
 * TextureRegion, which stores both.
 */
public class TextureRegion implements ITextureRegion {
	private final Texture texture;
	private final float width, height;

	public TextureRegion(Texture pTexture, float pWidth, float pHeight) {
		texture = pTexture;
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public Texture getTexture() { return texture; }
	public ITextureRegion i() { return new TextureRegion(texture, width, height); }
}
