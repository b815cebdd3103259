// Stand-in for AndEngine's EngineOptions: what the engine is built with; d() the audio options.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * Only stores what it is given, and the resolution policy must be a RatioResolutionPolicy, where
 * AndEngine accepts any IResolutionPolicy.
 */
public class EngineOptions {
	private final boolean fullscreen;
	private final ScreenOrientation orientation;
	private final RatioResolutionPolicy policy;
	private final Camera camera;
	private final AudioOptions audio = new AudioOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
		fullscreen = pFullscreen;
		orientation = pScreenOrientation;
		policy = pResolutionPolicy;
		camera = pCamera;
	}

	public AudioOptions d() { return audio; }

	public boolean isFullscreen() { return fullscreen; }
	public ScreenOrientation getScreenOrientation() { return orientation; }
	public RatioResolutionPolicy getResolutionPolicy() { return policy; }
	public Camera getCamera() { return camera; }
}
