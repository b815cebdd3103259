/*
 * Static settings: a privacy policy URL, an ad frequency and an enabled flag.
 */
package com.QuareTec.TeddyBearLWP3D;

public class SpecialConfig {
	
	public static String privacyPolicyUrl = "https://privacy.example/policy";
	public static int adFrequency = 30;

	static boolean isEnabled = true;
}
