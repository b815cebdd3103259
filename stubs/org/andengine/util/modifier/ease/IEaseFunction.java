// Stand-in for AndEngine's IEaseFunction: reshapes a modifier's linear progress.
package org.andengine.util.modifier.ease;

/**
 * AndEngine's version takes seconds elapsed and duration instead.
 */
public interface IEaseFunction {
	/** Maps linear progress 0..1 to eased progress 0..1. */
	float getPercentage(float pLinear);
}
