// Stand-in for AndEngine's ColorModifier: blends an entity's red, green and blue from one colour to
// another (alpha is left alone).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.BaseModifier;

public class ColorModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final Color from, to;

	public ColorModifier(float pDuration, Color pFromColor, Color pToColor) {
		super(pDuration, null, null);
		from = pFromColor;
		to = pToColor;
	}

	@Override
	protected void a(float pSecondsElapsed, IEntity pItem) {
		pItem.setColor(value(from.getRed(), to.getRed()), value(from.getGreen(), to.getGreen()),
				value(from.getBlue(), to.getBlue()));
	}
}
