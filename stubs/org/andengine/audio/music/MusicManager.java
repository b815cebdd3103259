// Stand-in for AndEngine's MusicManager: the engine's music register; nothing to manage here.
package org.andengine.audio.music;

public class MusicManager {
}
