package com.QuareTec.TeddyBearLWP3D;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Singleton that shows the wallpaper's picture as a sprite the size of the camera, on the
 * wallpaper's overlay layer, and scrolls it sideways while scrolling is on.
 */
public class Backgrounder extends ScrollingBackground {

	/**
	 * Created when the class loads; the static helpers below all work on this one object.
	 */
	private static Backgrounder instance = new Backgrounder();

	/** Seconds per scroll step. */
	public float scrollInterval = 0.0051f;

	private Backgrounder() {
	}

	@Override
	protected float secondsPerStep() {
		return scrollInterval;
	}

	@Override
	protected IEntity layer() {
		return WallpaperService.instance.getOverlayLayer();
	}

	public static Backgrounder getInstance() {
		return instance;
	}

	/** Puts the picture back at x 0 and stops scrolling. */
	public static void resetPath() {
		if (instance.sprite != null) {
			instance.sprite.a_(0, instance.sprite.i());
		}
		// Stopping also clears the leftover seconds, so the next start does not jump by a stored
		// fraction of a step.
		instance.stopScrolling();
	}

	public Sprite getCurrentSprite() {
		return sprite;
	}

	public void setImage(String name) {
		WallpaperService service = WallpaperService.instance;
		// The sprite is camera-sized, so any picture is stretched to cameraWidth x cameraHeight.
		sprite = new Sprite(0, 0, WallpaperService.cameraWidth, WallpaperService.cameraHeight,
				loadRegion(service, service.m(), name), service.getVertexBufferObjectManager());
		service.getOverlayLayer().b(sprite);
	}

	/**
	 * The picture's region: p1 to p5 come with the app (assets p1.png..), any other name is a
	 * downloaded file in Utils.imageFolder; a file that cannot be read gives p1.
	 */
	public static ITextureRegion loadRegion(Context context, TextureManager textureManager, String name) {
		File file = new File(Utils.imageFolder + name);
		// Bundled names skip the file check; only an unreadable downloaded name falls back to p1.
		if (!name.matches("p[1-5]") && !file.canRead()) {
			Utils.log("cannot read " + file + ", showing p1");
			name = "p1";
		}
		try {
			// Tested again because name may have just been changed to p1.
			InputStream in = name.matches("p[1-5]") ? context.getAssets().open(name + ".png")
					: new FileInputStream(file);
			try {
				return BitmapTextureAtlasTextureRegionFactory.createFromStream(textureManager, in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing asset, or a file gone after the canRead check, reaches the caller as an
			// unchecked exception.
			throw new IllegalStateException("picture " + name, e);
		}
	}
}
