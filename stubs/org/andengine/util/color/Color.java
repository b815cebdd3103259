// Stand-in for AndEngine's Color: red, green, blue and alpha as floats 0..1.
package org.andengine.util.color;

public class Color {
	/** Transparent black: the render texture's clear colour. */
	public static final Color i = new Color(0, 0, 0, 0);

	private final float red, green, blue, alpha;

	public Color(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public float getRed() { return red; }
	public float getGreen() { return green; }
	public float getBlue() { return blue; }
	public float getAlpha() { return alpha; }
}
