// Stand-in for AndEngine's ITiledTextureRegion: a picture cut into tiles (animation frames); its
// width and height are one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
