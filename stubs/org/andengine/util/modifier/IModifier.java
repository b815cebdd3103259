// Stand-in for AndEngine's IModifier: something that changes an item over time, step by step.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** b() hears the start, a() the end. */
	interface IModifierListener<T> {
		void b(IModifier<T> pModifier, T pItem);
		void a(IModifier<T> pModifier, T pItem);
	}

	float getDuration();

	/** Advances by up to the given seconds; returns the seconds used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
