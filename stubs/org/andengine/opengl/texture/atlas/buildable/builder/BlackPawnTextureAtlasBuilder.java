// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: packs pictures on an atlas; with nothing
// drawn there is nothing to pack, so its spacing and padding are ignored.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder {
	public BlackPawnTextureAtlasBuilder(int pSourceSpacing, int pSourcePadding, int pAtlasPadding) {
	}
}
