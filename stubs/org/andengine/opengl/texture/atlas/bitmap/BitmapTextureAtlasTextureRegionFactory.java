// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions sized from the pictures
// in the app's assets (under the base path set by a(String)), read with BitmapFactory. An unreadable
// picture gives a 0 x 0 region.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String basePath = "";

	public static void a(String pAssetBasePath) {
		basePath = pAssetBasePath;
	}

	/** The picture at (x, y) on the atlas. */
	public static ITextureRegion a(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pX, int pY) {
		// pX and pY are ignored in this stub; AndEngine places the picture at that point on the
		// atlas.
		int[] size = assetSize(pContext, pAssetPath);
		return new TextureRegion(pAtlas, size[0], size[1]);
	}

	/** The picture cut into columns x rows tiles. */
	public static ITiledTextureRegion a(BuildableBitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath, int pColumns, int pRows) {
		int[] size = assetSize(pContext, pAssetPath);
		return new TiledTextureRegion(pAtlas, size[0], size[1], pColumns, pRows);
	}

	/** A picture from anywhere (an asset outside the base path, a file), on its own loaded atlas. */
	public static ITextureRegion createFromStream(TextureManager pTextureManager, InputStream pIn) {
		int[] size = size(pIn);
		Texture atlas = new BitmapTextureAtlas(pTextureManager, size[0], size[1], TextureOptions.b);
		atlas.f();
		return new TextureRegion(atlas, size[0], size[1]);
	}

	private static int[] assetSize(Context pContext, String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(basePath + pAssetPath)) {
			return size(in);
		} catch (IOException e) {
			Log.e("AndEngine", "No picture " + basePath + pAssetPath, e);
			return new int[] { 0, 0 };
		}
	}

	private static int[] size(InputStream pIn) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(pIn, null, options);
		return new int[] { Math.max(options.outWidth, 0), Math.max(options.outHeight, 0) };
	}
}
