// Stand-in for AndEngine's AnimatedSprite: a sprite over a tiled region; a(ms) animates it, the tile
// index advancing every that many milliseconds on update, round the tiles.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int tileCount;
	private long frameMs;
	private float animationMs;
	private int tileIndex;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		tileCount = pTiledTextureRegion.getTileCount();
	}

	public void a(long pFrameDurationEach) {
		frameMs = pFrameDurationEach;
		animationMs = 0;
		tileIndex = 0;
	}

	public int getCurrentTileIndex() { return tileIndex; }

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (frameMs > 0 && tileCount > 0) {
			animationMs = (animationMs + pSecondsElapsed * 1000) % (frameMs * tileCount);
			tileIndex = (int) (animationMs / frameMs);
		}
	}
}
