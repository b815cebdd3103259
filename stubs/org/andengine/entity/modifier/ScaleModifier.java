// Stand-in for AndEngine's ScaleModifier: scales an entity evenly from one factor to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class ScaleModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float from, to;

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration, null, null);
		from = pFromScale;
		to = pToScale;
	}

	@Override
	protected void a(float pSecondsElapsed, IEntity pItem) {
		pItem.g(value(from, to));
	}
}
