// Stand-in for AndEngine's FontFactory: fonts from TTF files in the app's assets (under the base path
// set by a(String)), loaded with Typeface.createFromAsset.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	private static String basePath = "";

	public static void a(String pAssetBasePath) {
		basePath = pAssetBasePath;
	}

	public static Font a(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth,
			int pTextureHeight, TextureOptions pTextureOptions, AssetManager pAssetManager,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor) {
		return new Font(new Texture(pTextureManager, pTextureWidth, pTextureHeight),
				Typeface.createFromAsset(pAssetManager, basePath + pAssetPath), pSize, pAntiAlias, pColor);
	}
}
