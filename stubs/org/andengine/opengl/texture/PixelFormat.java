// Stand-in for AndEngine's PixelFormat.
package org.andengine.opengl.texture;

public enum PixelFormat {
	RGB_565
}
