// Stand-in for AndEngine's RatioResolutionPolicy: the width:height the surface keeps; kept only.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float ratio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		ratio = pWidthRatio / pHeightRatio;
	}

	public float getRatio() { return ratio; }
}
