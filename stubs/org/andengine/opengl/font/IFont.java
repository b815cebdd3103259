// Stand-in for AndEngine's IFont: d() loads it; measures text for Text.
package org.andengine.opengl.font;

public interface IFont {
	void d();
	float measureText(CharSequence pText);
	float getLineHeight();
}
