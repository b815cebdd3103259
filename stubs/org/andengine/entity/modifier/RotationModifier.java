// Stand-in for AndEngine's RotationModifier: turns an entity from one angle to another (degrees).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class RotationModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float from, to;

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation,
			IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		from = pFromRotation;
		to = pToRotation;
	}

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, null);
	}

	@Override
	protected void a(float pSecondsElapsed, IEntity pItem) {
		pItem.d(value(from, to));
	}
}
