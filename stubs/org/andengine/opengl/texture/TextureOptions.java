// Stand-in for AndEngine's TextureOptions: filtering presets, kept only (b smooth, f sharp).
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions b = new TextureOptions(true);
	public static final TextureOptions f = new TextureOptions(false);

	private final boolean smooth;

	private TextureOptions(boolean pSmooth) {
		smooth = pSmooth;
	}

	public boolean isSmooth() { return smooth; }
}
