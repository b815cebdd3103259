// Stand-in for AndEngine's AlphaModifier: fades an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class AlphaModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float from, to;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, null, null);
		from = pFromAlpha;
		to = pToAlpha;
	}

	@Override
	protected void a(float pSecondsElapsed, IEntity pItem) {
		pItem.setAlpha(value(from, to));
	}
}
