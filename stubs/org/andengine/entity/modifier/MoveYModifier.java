// Stand-in for AndEngine's MoveYModifier: moves an entity's y from one value to another over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class MoveYModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float from, to;

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration, null, null);
		from = pFromY;
		to = pToY;
	}

	@Override
	protected void a(float pSecondsElapsed, IEntity pItem) {
		pItem.a_(pItem.h(), value(from, to));
	}
}
