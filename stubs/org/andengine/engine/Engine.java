// Stand-in for AndEngine's Engine: holds the scene, camera and managers and steps the scene.
// onUpdate(seconds) runs the runnables queued by a(Runnable), then updates the scene tree, under the
// engine lock e(). While started (c(); d() stops, b() is running) it updates itself on the main
// looper every 1000/fps ms by 1/fps seconds. Nothing is drawn: a(GLState) is never called.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	public static class EngineLock extends ReentrantLock {
	}

	protected final Camera b;
	protected int fps = 60;
	private final EngineOptions options;
	private final EngineLock lock = new EngineLock();
	private final ArrayList<Runnable> queued = new ArrayList<Runnable>();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final VertexBufferObjectManager vboManager = new VertexBufferObjectManager();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable step = new Runnable() {
		public void run() {
			// Always passes 1/fps seconds, not the measured time AndEngine passes: at 60 fps each
			// step claims 1/60 s after an integer 1000/60 = 16 ms delay.
			onUpdate(1f / fps);
			if (running) {
				handler.postDelayed(this, 1000 / fps);
			}
		}
	};
	private boolean running;
	private Scene scene;

	public Engine(EngineOptions pEngineOptions) {
		options = pEngineOptions;
		b = pEngineOptions.getCamera();
	}

	public EngineOptions getEngineOptions() { return options; }
	public Scene getScene() { return scene; }
	public void setScene(Scene pScene) { scene = pScene; }

	/** Texture, VBO, font and music managers. */
	public TextureManager j() { return textureManager; }
	public VertexBufferObjectManager i() { return vboManager; }
	public FontManager k() { return fontManager; }
	public MusicManager n() { return musicManager; }

	public EngineLock e() { return lock; }

	/** Runs the runnable at the start of the next update. */
	public void a(Runnable pRunnable) {
		synchronized (queued) {
			queued.add(pRunnable);
		}
	}

	public boolean b() { return running; }

	public void c() {
		if (!running) {
			running = true;
			handler.postDelayed(step, 1000 / fps);
		}
	}

	public void d() {
		running = false;
		handler.removeCallbacks(step);
	}

	public void onUpdate(float pSecondsElapsed) {
		lock.lock();
		try {
			ArrayList<Runnable> now;
			synchronized (queued) {
				now = new ArrayList<Runnable>(queued);
				queued.clear();
			}
			for (Runnable runnable : now) {
				runnable.run();
			}
			if (scene != null) {
				scene.onUpdate(pSecondsElapsed);
			}
		} finally {
			lock.unlock();
		}
	}

	/** Draws a frame: never called here. */
	public void a(GLState pGLState) throws InterruptedException {
	}
}
