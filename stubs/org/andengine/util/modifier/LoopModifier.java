// Stand-in for AndEngine's LoopModifier: built with one modifier, it repeats it for ever. Its a(item)
// hook runs at the end of each pass (then the inner modifier restarts), so an override there can
// take the item away after its first pass, while pulsers keep looping.
package org.andengine.util.modifier;

public class LoopModifier<T> extends BaseModifier<T> {
	private final IModifier<T> modifier;

	public LoopModifier(IModifier<T> pModifier) {
		super(Float.POSITIVE_INFINITY, null, null);
		modifier = pModifier;
	}

	@Override
	protected void a(float pSecondsElapsed, T pItem) {
		float used;
		do {
			used = modifier.onUpdate(pSecondsElapsed, pItem);
			pSecondsElapsed -= used;
			if (modifier.isFinished()) {
				a(pItem);
				modifier.reset();
			}
		} while (pSecondsElapsed > 0 && used > 0);
	}

	@Override
	public void reset() {
		super.reset();
		modifier.reset();
	}
}
