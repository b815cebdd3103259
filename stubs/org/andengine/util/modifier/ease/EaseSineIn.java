// Stand-in for AndEngine's EaseSineIn: starts slowly, speeds up (a quarter sine wave). a() is the
// shared instance.
package org.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static final EaseSineIn INSTANCE = new EaseSineIn();

	public static EaseSineIn a() {
		return INSTANCE;
	}

	/**
	 * AndEngine's takes seconds elapsed and duration.
	 */
	public float getPercentage(float pLinear) {
		return (float) (1 - Math.cos(pLinear * Math.PI / 2));
	}
}
