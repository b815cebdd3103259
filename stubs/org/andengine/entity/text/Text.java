// Stand-in for AndEngine's Text: an entity showing a string, sized by measuring it with its font.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final IFont font;
	private final CharSequence text;

	public Text(float pX, float pY, IFont pFont, CharSequence pText,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		font = pFont;
		text = pText;
		width = pFont.measureText(pText);
		height = pFont.getLineHeight();
	}

	public CharSequence getText() { return text; }
	public IFont getFont() { return font; }
}
