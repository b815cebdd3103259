// Stand-in for AndEngine's FontManager: the engine's font register; fonts need no managing here.
package org.andengine.opengl.font;

public class FontManager {
}
