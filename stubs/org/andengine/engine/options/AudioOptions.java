// Stand-in for AndEngine's AudioOptions: whether the game wants sound (a) and music (b); kept only.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean sound, music;

	public void a(boolean pNeedsSound) { sound = pNeedsSound; }

	public void b(boolean pNeedsMusic) { music = pNeedsMusic; }

	public boolean needsSound() { return sound; }
	public boolean needsMusic() { return music; }
}
