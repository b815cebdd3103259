// Stand-in for AndEngine's Font: a typeface at a size and colour, measured with an android Paint.
// d() loads its texture; no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.Texture;

public class Font implements IFont {
	private final Texture texture;
	private final Paint paint = new Paint();

	public Font(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		texture = pTexture;
		paint.setTypeface(pTypeface);
		paint.setTextSize(pSize);
		paint.setAntiAlias(pAntiAlias);
		paint.setColor(pColor);
	}

	public void d() { texture.f(); }
	public Texture getTexture() { return texture; }
	public int getColor() { return paint.getColor(); }
	public float getSize() { return paint.getTextSize(); }

	public float measureText(CharSequence pText) {
		return paint.measureText(pText, 0, pText.length());
	}

	public float getLineHeight() {
		return paint.descent() - paint.ascent();
	}
}
