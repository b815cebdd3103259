// Stand-in for AndEngine's BuildableBitmapTextureAtlas: an atlas whose pictures a builder packs
// (a(builder)) before f() loads it. Nothing is packed here.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

public class BuildableBitmapTextureAtlas extends Texture {
	private boolean built;

	public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
			TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight);
	}

	/**
	 * Never fails here; AndEngine's build throws when pictures don't fit.
	 */
	public void a(BlackPawnTextureAtlasBuilder pBuilder) { built = true; }

	public boolean isBuilt() { return built; }
}
