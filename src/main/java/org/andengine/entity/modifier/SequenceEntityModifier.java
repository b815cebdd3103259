/*
 * Binds the generic sequence modifier to entities, running entity modifiers one after another
 * while the chain itself counts as an IEntityModifier.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.SequenceModifier;

public class SequenceEntityModifier extends SequenceModifier<IEntity> implements IEntityModifier {
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) throws IllegalArgumentException {
		super(pEntityModifiers);
	}
}
