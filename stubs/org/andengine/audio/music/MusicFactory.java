// Stand-in for AndEngine's MusicFactory: a(manager, file) makes a Music for a readable file.
package org.andengine.audio.music;

import java.io.File;
import java.io.IOException;

public class MusicFactory {
	public static Music a(MusicManager pMusicManager, File pFile) throws IOException {
		if (!pFile.canRead()) {
			throw new IOException("Cannot read " + pFile);
		}
		// The manager is ignored here; AndEngine's factory adds the new music to it.
		return new Music(pFile);
	}
}
