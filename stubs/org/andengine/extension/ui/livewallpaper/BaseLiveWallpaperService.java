// Stand-in for AndEngine's BaseLiveWallpaperService: an android WallpaperService whose Engine, on the
// first surface change, makes the game (a() options, a(options) engine kept in F, then resources,
// scene and populate) and then reports each surface size through a(GLState, w, h). Touches go to
// a(MotionEvent), visibility to b() resume (starts F) / c() pause (stops F), offsets to the
// six-argument a(...). The engine asks for touch events when it is created. Nothing is drawn on
// the surface.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	protected org.andengine.engine.Engine F;
	private final ShaderProgramManager shaderProgramManager = new ShaderProgramManager();
	private final GLState glState = new GLState();

	public org.andengine.engine.Engine d() { return F; }
	public TextureManager m() { return F.j(); }
	public ShaderProgramManager n() { return shaderProgramManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return F.i(); }

	protected void a(MotionEvent pMotionEvent) {
	}

	protected void b() {
		if (!F.b()) {
			F.c();
		}
	}

	protected void c() {
		F.d();
	}

	protected void a(float pOffsetXStep, float pOffsetYStep, float pOffsetXStepPx, float pOffsetYStepPx,
			int pPixelOffsetX, int pPixelOffsetY) {
	}

	/** The surface's size in pixels. */
	public void a(GLState pGLState, int pWidth, int pHeight) {
	}

	@Override
	public Engine onCreateEngine() {
		return new GameEngine();
	}

	class GameEngine extends Engine {
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			if (F == null) {
				F = BaseLiveWallpaperService.this.a(BaseLiveWallpaperService.this.a());
				IGameInterface.create(BaseLiveWallpaperService.this, F);
			}
			BaseLiveWallpaperService.this.a(glState, width, height);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (F != null) {
				BaseLiveWallpaperService.this.a(event);
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Before the first surface change there is no engine to resume or pause.
			if (F == null) {
				return;
			}
			if (visible) {
				BaseLiveWallpaperService.this.b();
			} else {
				BaseLiveWallpaperService.this.c();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			BaseLiveWallpaperService.this.a(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
					yPixelOffset);
		}
	}
}
