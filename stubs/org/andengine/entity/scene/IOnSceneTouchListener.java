// Stand-in for AndEngine's IOnSceneTouchListener: hears the touches on a scene.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean a(Scene pScene, TouchEvent pSceneTouchEvent);
}
