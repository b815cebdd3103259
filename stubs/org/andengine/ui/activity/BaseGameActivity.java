// Stand-in for AndEngine's BaseGameActivity: an Activity that in onCreate makes the game (a() options,
// a(options) engine kept in O, then resources, scene and populate) and shows a plain view that hands
// its touches to the scene's touch listener. onResume starts and onPause stops the engine.
// k() texture manager, i() engine, j() VBO manager.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine O;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		O = a(a());
		IGameInterface.create(this, O);
		setContentView(new SceneView(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!O.b()) {
			O.c();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		O.d();
	}

	public TextureManager k() { return O.j(); }
	public Engine i() { return O; }
	public VertexBufferObjectManager j() { return O.i(); }

	/** Turns the view's touches into TouchEvents for the scene, under the engine lock. */
	class SceneView extends View {
		SceneView(Context pContext) {
			super(pContext);
		}

		@Override
		public boolean onTouchEvent(MotionEvent pEvent) {
			Scene scene = O.getScene();
			if (scene == null) {
				return false;
			}
			O.e().lock();
			try {
				scene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), pEvent.getX(), pEvent.getY()));
			} finally {
				O.e().unlock();
			}
			return true;
		}
	}
}
