// Stand-in for AndEngine's Texture: a width x height texture known to a TextureManager; f() loads
// it. No pixels are kept.
package org.andengine.opengl.texture;

public class Texture {
	private final TextureManager manager;
	private final int width, height;
	boolean loaded;

	public Texture(TextureManager pTextureManager, int pWidth, int pHeight) {
		manager = pTextureManager;
		width = pWidth;
		height = pHeight;
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public boolean isLoaded() { return loaded; }

	/** Loads it through its manager. */
	public void f() {
		manager.a(this);
	}
}
