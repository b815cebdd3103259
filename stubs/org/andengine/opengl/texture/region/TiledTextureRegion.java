// Stand-in for AndEngine's TiledTextureRegion: a picture of columns x rows tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.Texture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int columns, rows;

	/** pWidth and pHeight are the whole picture's. */
	public TiledTextureRegion(Texture pTexture, float pWidth, float pHeight, int pColumns, int pRows) {
		super(pTexture, pWidth / pColumns, pHeight / pRows);
		columns = pColumns;
		rows = pRows;
	}

	public int getTileCount() { return columns * rows; }

	@Override
	public ITextureRegion i() {
		return new TiledTextureRegion(getTexture(), getWidth() * columns, getHeight() * rows, columns, rows);
	}
}
