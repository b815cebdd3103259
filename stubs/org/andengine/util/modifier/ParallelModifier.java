// Stand-in for AndEngine's ParallelModifier: steps all its modifiers together; lasts as long as the
// longest.
package org.andengine.util.modifier;

public class ParallelModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] modifiers;

	@SafeVarargs
	public ParallelModifier(IModifier<T>... pModifiers) {
		super(longest(pModifiers), null, null);
		modifiers = pModifiers;
	}

	private static float longest(IModifier<?>[] pModifiers) {
		float d = 0;
		for (IModifier<?> m : pModifiers) {
			d = Math.max(d, m.getDuration());
		}
		return d;
	}

	@Override
	protected void a(float pSecondsElapsed, T pItem) {
		// On the last step every modifier is run to its end, whatever float rounding left over.
		float s = elapsed >= duration ? Float.POSITIVE_INFINITY : pSecondsElapsed;
		for (IModifier<T> m : modifiers) {
			m.onUpdate(s, pItem);
		}
	}

	@Override
	public void reset() {
		super.reset();
		for (IModifier<T> m : modifiers) {
			m.reset();
		}
	}
}
