// Stand-in for AndEngine's Scene: the root entity the engine steps; hands touches to its touch
// listener. The touch-area flags c/d/e(boolean) are kept only.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IOnSceneTouchListener touchListener;
	private boolean frontToBack, bindOnMove, bindOnDown;

	public void a(IOnSceneTouchListener pListener) { touchListener = pListener; }
	public IOnSceneTouchListener getOnSceneTouchListener() { return touchListener; }

	public void c(boolean pFrontToBack) { frontToBack = pFrontToBack; }
	public void d(boolean pBindOnMove) { bindOnMove = pBindOnMove; }
	public void e(boolean pBindOnDown) { bindOnDown = pBindOnDown; }

	/** Hands the touch to the listener; false when there is none. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		return touchListener != null && touchListener.a(this, pSceneTouchEvent);
	}
}
