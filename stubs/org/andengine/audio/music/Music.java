// Stand-in for AndEngine's Music: a sound file's player state, with no sound. a(boolean) looping,
// d() play, e() pause, f() resume, h() release, j() paused?
package org.andengine.audio.music;

import java.io.File;

public class Music {
	private final File file;
	private boolean looping, playing, paused, released;

	Music(File pFile) {
		file = pFile;
	}

	public void a(boolean pLooping) { looping = pLooping; }

	public void d() {
		playing = true;
		paused = false;
	}

	public void e() {
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	public void f() {
		if (paused) {
			d();
		}
	}

	public void h() {
		released = true;
		playing = paused = false;
	}

	public boolean j() { return paused; }

	public File getFile() { return file; }
	public boolean isLooping() { return looping; }
	public boolean isPlaying() { return playing; }
	public boolean isReleased() { return released; }
}
