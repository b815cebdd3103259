// Stand-in for AndEngine's SequenceModifier: runs its modifiers one after another; time left over by
// one goes to the next.
package org.andengine.util.modifier;

public class SequenceModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] modifiers;
	private int index;

	@SafeVarargs
	public SequenceModifier(IModifier<T>... pModifiers) {
		super(total(pModifiers), null, null);
		modifiers = pModifiers;
	}

	private static float total(IModifier<?>[] pModifiers) {
		float d = 0;
		for (IModifier<?> m : pModifiers) {
			d += m.getDuration();
		}
		return d;
	}

	@Override
	protected void a(float pSecondsElapsed, T pItem) {
		// On the last step every remaining modifier is run to its end, whatever float rounding left.
		float s = elapsed >= duration ? Float.POSITIVE_INFINITY : pSecondsElapsed;
		while (index < modifiers.length) {
			s -= modifiers[index].onUpdate(s, pItem);
			if (!modifiers[index].isFinished()) {
				break;
			}
			index++;
		}
	}

	@Override
	public void reset() {
		super.reset();
		index = 0;
		for (IModifier<T> m : modifiers) {
			m.reset();
		}
	}
}
