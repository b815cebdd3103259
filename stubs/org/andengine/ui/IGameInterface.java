// Stand-in for AndEngine's IGameInterface: the steps a game gives (options, engine, resources, scene,
// populate) with their callbacks, shared by the wallpaper service and the game activity.
package org.andengine.ui;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	interface OnCreateResourcesCallback {
		void a();
	}

	interface OnCreateSceneCallback {
		void a(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void a();
	}

	EngineOptions a();

	Engine a(EngineOptions pEngineOptions);

	void a(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	void a(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	void a(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	/** After the engine is made: resources, then the scene (set on the engine), then populate. */
	static void create(final IGameInterface pGame, final Engine pEngine) {
		try {
			pGame.a(() -> { });
			pGame.a(scene -> pEngine.setScene(scene));
			pGame.a(pEngine.getScene(), () -> { });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
