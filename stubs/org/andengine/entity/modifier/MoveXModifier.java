// Stand-in for AndEngine's MoveXModifier: moves an entity's x from one value to another over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class MoveXModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float from, to;

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, null, null);
		from = pFromX;
		to = pToX;
	}

	@Override
	protected void a(float pSecondsElapsed, IEntity pItem) {
		pItem.a_(value(from, to), pItem.i());
	}
}
