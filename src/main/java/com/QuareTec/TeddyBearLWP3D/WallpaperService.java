/*
 * Runs the live wallpaper on AndEngine. It sizes the camera from the display, loads the atlases
 * and the ripple shader, and builds the scene. Each frame is drawn either straight to the screen
 * or through an offscreen texture that is redrawn with the ripple shader. Touches set the ripple
 * centre in Utils, reset waveTime, spawn effects through Effecter, and on long horizontal swipes
 * start timed Backgrounder scrolling. Resume rebuilds the looping music from Utils settings.
 * Pause, offset changes and configuration changes clear rendererReady, so the next rippling frame
 * rebuilds the offscreen texture; cameraWidth, cameraHeight and rendererReady are static and
 * shared with the engine's inner class.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.util.color.Color;

public class WallpaperService extends BaseLiveWallpaperService implements
		IOnSceneTouchListener {
	/**
	 * Fields
	 */
	public static WallpaperService instance;
	public Scene scene;
	private Camera camera;
	private Music backgroundMusic;
	/**
	 * Frame cap handed to LimitedFPSEngine when the engine is created.
	 */
	private final int targetFps = 30;
	/**
	 * Both sizes start as defaults and are replaced by display pixels in a(), swapped on rotation,
	 * and set to the real surface size in the surface callback; the ripple centre and swipe
	 * threshold are derived from them.
	 */
	public static int cameraWidth = 480;
	public static int cameraHeight = 800;
	/**
	 * False means the next rippling frame must recreate the render texture and water sprite before
	 * drawing.
	 */
	public static boolean rendererReady = false;
	public static GLState glState;
	private final int idleMode = 0;
	private final int mode2Index = 2;
	private final int mode4Index = 4;

	/** Animation fields */
	public float waveTime = 0.0f;

	Effecter effecter = Effecter.getInstance();
	// for particleSystem
	BatchedSpriteParticleSystem particleSystem;

	// for Shader
	public static class Watereffect extends ShaderProgram {
		/**
		 * Locations are filled when the program links and are read by the water sprite, which sets
		 * time and center before drawing.
		 */
		public static int matrixLocation = -1;
		public static int textureLocation = -1;
		public static int centerLocation = -1;
		public static int timeLocation = -1;
		private static Watereffect instance;

		private Watereffect() {
			super(VERTEXSHADER, FRAGMENTSHADER);
		}

		/**
		 * Lazily creates the one shared program; the engine and the water sprite both use this
		 * instance.
		 */
		public static Watereffect getInstance() {
			if (instance == null) {
				instance = new Watereffect();
			}
			return instance;
		}

		/**
		 * Attribute bindings must be made before linking because GL applies glBindAttribLocation
		 * only at link time; uniform locations can be queried only after the link, hence the order
		 * around super.
		 */
		@Override
		protected void a(final GLState pGLState)
				throws ShaderProgramLinkException {
			GLES20.glBindAttribLocation(this.h, 0, "a_position");
			GLES20.glBindAttribLocation(this.h, 3, "a_textureCoordinates");
			super.a(pGLState);
			matrixLocation = a("u_modelViewProjectionMatrix");
			textureLocation = a("u_texture_0");
			centerLocation = a("center");
			timeLocation = a("time");
			
		}
		
		/**
		 * Attribute array 1 is switched off while this program is bound, since the shader declares
		 * only position and texture coordinates; the matrix and sampler unit 0 are set after the
		 * base bind.
		 */
		@Override
		public void a(final GLState pGLState,
				final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
			GLES20.glDisableVertexAttribArray(1);
			super.a(pGLState, pVertexBufferObjectAttributes);
			GLES20.glUniformMatrix4fv(matrixLocation, 1, false, pGLState.t(), 0);
			GLES20.glUniform1i(textureLocation, 0);
		}
		
		/**
		 * Re-enables attribute array 1 on unbind so programs drawn after this one get it back.
		 */
		@Override
		public void b(final GLState pGLState) throws ShaderProgramException {	
			GLES20.glEnableVertexAttribArray(1);
			super.b(pGLState);
		}

		/**
		 * Passes texture coordinates through unchanged; the ripple is in FRAGMENTSHADER, which
		 * moves only texels whose distance from center is within time ± 0.02, e.g. at time 0.3 the
		 * ring 0.28 to 0.32, and a texel at the outer edge (diff 0.02) is pushed outward by 0.02 ×
		 * (1 − 0.2^0.8) ≈ 0.0145.
		 */
		public static final String VERTEXSHADER = "uniform mat4 u_modelViewProjectionMatrix;\n"
				+ "attribute vec4 a_position;\n"
				+ "attribute vec2 a_textureCoordinates;\n"
				+ "varying vec2 v_textureCoordinates;\n"
				+ "void main() {\n" + "\t" + "v_textureCoordinates = "
				+ "a_textureCoordinates;\n" + "\t" + "gl_Position = "
				+ "u_modelViewProjectionMatrix * " + "a_position;\n" + "}";

		// Ripple distortion around "center", with the wave front at distance "time"
		public static final String FRAGMENTSHADER = "precision lowp float;\n"
				+ "uniform lowp sampler2D u_texture_0;\n"
				+ "varying mediump vec2 v_textureCoordinates;\n"
				+ "uniform vec2 center;\n"
				+ "uniform float time;\n"
				+ "const vec3 params = vec3(10.0, 0.8, 0.02);\n"
				+ "void main()    \n"
				+ "{              \n"
				+ "   mediump vec2 texCoord = v_textureCoordinates;\n"
				+ "   float distance = distance(texCoord, center);\n"
				+ "   if ( (distance <= (time + params.z)) && (distance >= (time - params.z)) )\n"
				+ "   {\n"
				+ "       float diff = (distance - time);\n"
				+ "       float powDiff = 1.0 - pow(abs(diff*params.x), params.y);\n"
				+ "       float diffTime = diff  * powDiff;\n"
				+ "       vec2 diffUV = normalize(texCoord - center);\n"
				+ "       texCoord = texCoord + (diffUV * diffTime);\n"
				+ "   }\n"
				+ "   gl_FragColor = texture2D(u_texture_0, texCoord);\n"
				+ "}      \n";
	}

	// for TextureAtlas
	// redTim:
	private BitmapTextureAtlas redTimAtlas;
	ITextureRegion redTimRegion;

	// Pop: buom
	BuildableBitmapTextureAtlas buombAtlas;
	/**
	 * Tiled as 3 columns by 1 row from a 310 by 90 sheet, like buomaRegion.
	 */
	ITiledTextureRegion buombRegion;
	
	//tim's atlas
	ITextureRegion timRegion;
	BitmapTextureAtlas timAtlas;
	// tim: star
	BitmapTextureAtlas starAtlas;
	/**
	 * Replaced on every createParticleSystem call, so it refers to the latest system's
	 * initializer.
	 */
	private VelocityParticleInitializer<UncoloredSprite> velocityInitializer;

	ITextureRegion starRegion;

	// Hand
	BitmapTextureAtlas handAtlas;
	ITextureRegion handRegion;

	// BubbleParticles
	BatchedSpriteParticleSystem bubbleParticles;
	
	//LeafParticles
	BatchedSpriteParticleSystem leafParticles;
	
	Backgrounder backgrounder;
	TimerChangeBG timerChangeBg;
	// snowParticles
	BatchedSpriteParticleSystem snowParticles;

	// Loaded texture atlases
	private ArrayList<BitmapTextureAtlas> textureAtlases = new ArrayList<BitmapTextureAtlas>();

	AnimatedSprite[] cloudSprites = new AnimatedSprite[5];
	AnimatedSprite[] butterflySprites = new AnimatedSprite[5];
	Sprite[] flashSprites = new Sprite[1];
	Sprite[] hintSprites = new Sprite[1];
	Sprite cursorSprite = null;
	/**
	 * 1 when the display was wider than tall at startup, 0 otherwise; onConfigurationChanged
	 * branches on it.
	 */
	private int landscapeMode = 1;
	/**
	 * Last known configuration orientation, used to detect a real rotation.
	 */
	int orientation = -1;

	/**
	 * Reads the display size in pixels into the static camera sizes and chooses a sensor
	 * orientation from it.
	 */
	@Override
	public EngineOptions a() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		cameraWidth = metrics.widthPixels;
		cameraHeight = metrics.heightPixels;

		EngineOptions engineOptions;
		// A 1080 by 1920 display takes the else branch: portrait sensor, landscapeMode 0, camera
		// 1080 by 1920.
		if (cameraWidth > cameraHeight) {
			landscapeMode = 1;
			camera = new Camera(0, 0, cameraWidth, cameraHeight);
			engineOptions = new EngineOptions(true,
					ScreenOrientation.LANDSCAPE_SENSOR,
					new RatioResolutionPolicy(cameraWidth, cameraHeight),
					camera);

		} else {
			landscapeMode = 0;
			camera = new Camera(0, 0, cameraWidth, cameraHeight);
			engineOptions = new EngineOptions(true,
					ScreenOrientation.PORTRAIT_SENSOR,
					new RatioResolutionPolicy(cameraWidth, cameraHeight),
					camera);
			engineOptions.d().b(true);
			engineOptions.d().a(true);

		}
		return engineOptions;

	}

	private BuildableBitmapTextureAtlas buomaAtlas;
	ITiledTextureRegion buomaRegion;

	public WallpaperService() {
		super();

	}

	@Override
	public void a(OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Set first so other classes can reach the service while resources and scene are built.
		instance = this;
		// Saved settings are applied before any atlas is made, because Utils.switching chooses the
		// star image below.
		Utils.applySettingInfo(Utils.loadSettingInfo(getApplicationContext()));
		// Every asset name below is looked up under the "picture/" path.
		BitmapTextureAtlasTextureRegionFactory.a("picture/");
		// RedTim:
		redTimAtlas = new BitmapTextureAtlas(this.m(), 40, 35,
				TextureOptions.f);
		redTimRegion = BitmapTextureAtlasTextureRegionFactory
				.a(redTimAtlas,
						this, "redtim.png", 0, 0);
		
		d().j().a(redTimAtlas);

		buomaAtlas = new BuildableBitmapTextureAtlas(this.m(), 310, 90,
				TextureOptions.b);
		buomaRegion = BitmapTextureAtlasTextureRegionFactory
				.a(buomaAtlas,
						this, "buoma.png", 3, 1);
		buomaAtlas.a(new BlackPawnTextureAtlasBuilder(0, 0, 1));
		buomaAtlas.f();
		
		buombAtlas = new BuildableBitmapTextureAtlas(this.m(), 310,90,
				TextureOptions.b);
		buombRegion = BitmapTextureAtlasTextureRegionFactory
				.a(buombAtlas,
						this, "buomb.png", 3,1);
		buombAtlas.a(new BlackPawnTextureAtlasBuilder(0, 0, 1));
		buombAtlas.f();
		/*
		 * Tim Star Atlas
		 */
		if (Utils.switching == 2) {
			starAtlas = new BitmapTextureAtlas(this.m(), 40, 40,
					TextureOptions.b);
			starRegion = BitmapTextureAtlasTextureRegionFactory
					.a(starAtlas, this,
							"snow4.png", 0, 0);
		} else {
			starAtlas = new BitmapTextureAtlas(this.m(), 64, 68,
					TextureOptions.b);
			starRegion = BitmapTextureAtlasTextureRegionFactory
					.a(starAtlas, this,
							"star.png", 0, 0);
		}
		
		starAtlas.f();
		// Only the star, tim and hand atlases go into this list; the redTim and buoma/buomb
		// atlases do not.
		this.textureAtlases.add(starAtlas);
		//tim Atlas
		timAtlas = new BitmapTextureAtlas(this.m(), 20, 17,
				TextureOptions.b);
		timRegion = BitmapTextureAtlasTextureRegionFactory
				.a(timAtlas, this,
						"tim2.png", 0, 0);
		
		
		timAtlas.f();
		this.textureAtlases.add(timAtlas);
		
		/*
		 * Hand Atlas
		 */
		handAtlas = new BitmapTextureAtlas(this.m(),
				200, 228, TextureOptions.b);
		handRegion = BitmapTextureAtlasTextureRegionFactory
				.a(handAtlas, this,
						"hand.png", 0, 0);

		handAtlas.f();
		this.textureAtlases.add(handAtlas);

		n().a(Watereffect.getInstance());
		// Completion is reported only after every atlas and the shader instance are set up.
		pOnCreateResourcesCallback.a();
	}

	@Override
	public org.andengine.engine.Engine a(EngineOptions pEngineOptions) {
		// Engine capped at targetFps that adds the ripple pass around the normal draw.
		return new LimitedFPSEngine(pEngineOptions, targetFps) {
			// Both are created lazily in createWaterSprite and replaced whenever rendererReady is
			// cleared.
			private RenderTexture renderTexture;
			private UncoloredSprite waterSprite;

			// The wave advances with engine time here, where Effecter.restart's clearing of the
			// scene's update handlers cannot stop it.
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// Advances with engine time; a touch resets it to 0 or −0.09, and with −0.09 the
				// ripple branch below starts about 0.09 s later, once the value turns positive.
				waveTime += pSecondsElapsed;
			}

			@SuppressLint("WrongCall")
			@Override
			public void a(final GLState pGLState)
					throws InterruptedException {

				glState = pGLState;
				// The ring radius grows with waveTime, so once it passes the texture diagonal
				// (about 1.44 with the 0.02 band) no texel moves, yet frames still go through the
				// offscreen texture until the upper bound.
				if (waveTime > 0 && waveTime < 100000) {
					// Render the scene into a texture, then draw that texture through the ripple shader

					if (!rendererReady) {
						// Rebuilt here rather than earlier because the surface size may have
						// changed since the flag was cleared.
						createWaterSprite(pGLState);
						rendererReady = true;
					}
					// Drawing errors are only printed; the texture pass and water sprite still run
					// afterwards.
					try {

						renderTexture.a(pGLState, false, true, Color.i);
						super.a(pGLState);
					} catch (Exception e) {
						e.printStackTrace();
					}

					renderTexture.i(pGLState);
					
					pGLState.q();
					pGLState.a(0, cameraWidth, 0, cameraHeight, -1, 1);
					waterSprite.a(pGLState, this.b);
					
					pGLState.r();

				} else {
					try {
						super.a(pGLState);
					} catch (Exception e) {
						e.printStackTrace();
						// A failed direct draw switches to the "p1" image and restarts all effects
						// instead of stopping the engine.
						Utils.defaultImageName = "p1";
						effecter.restart();
					}
				}
			}

			private void createWaterSprite(GLState pGLState) {
				// The old texture is destroyed before a new one replaces it, so repeated rebuilds
				// do not keep old GL textures.
				if (renderTexture != null) {
					renderTexture.destroy(pGLState);
				}
				// RGB_565 has no alpha channel, so the scene copy is opaque.
				renderTexture = new RenderTexture(this.j(), this.b.l(),
						this.b.m(), PixelFormat.RGB_565);
				renderTexture.f(pGLState);
				waterSprite = new UncoloredSprite(0, 0,
						TextureRegionFactory.a(renderTexture), this.i()) {
					@Override
					protected void a_(final GLState pGLState,
							final Camera pCamera) {
						super.a_(pGLState, pCamera);

						// Outside the active range the uniforms are not updated and keep their
						// last values.
						if (waveTime > 0 && waveTime < 100000) {
							GLES20.glUniform1f(Watereffect.timeLocation,
									waveTime);
							// Touch coordinates run down from the top while texture v runs up,
							// hence 1 − y/height; a touch at (240, 200) on 480 by 800 gives center
							// (0.5, 0.75).
							GLES20.glUniform2f(Watereffect.centerLocation,
									Utils.rippleCenterX / (float) cameraWidth, 1.0f
											- Utils.rippleCenterY / (float) cameraHeight);
						}
					}
				};

				waterSprite.a(Watereffect.getInstance());
			}

		};
	}

	/**
	 * Builds a falling, spinning sprite system emitting from (width, 0) at 2 to 4 particles per
	 * second, capped at Utils.starCount; the first argument is only checked to decide whether
	 * to call System.gc.
	 */
	public BatchedSpriteParticleSystem createParticleSystem(
			BatchedSpriteParticleSystem particle, int width, ITextureRegion pTextureRegion) {
		// Only a non-null previous system triggers System.gc; the argument is not otherwise used.
		if (particle != null) {
			System.gc();
		}
		BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(
				new PointParticleEmitter(width, 0), 2, 4,
				Utils.starCount, pTextureRegion, getVertexBufferObjectManager());
		// Source alpha with GL_ONE blends additively, so overlapping particles brighten.
		particleSystem.a(new BlendFunctionParticleInitializer(
				GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE));

		// Horizontal speed −100 to 100 and vertical speed 20 to 190 per second.
		this.velocityInitializer = new VelocityParticleInitializer<UncoloredSprite>(
				-100, 100, 20, 190);

		particleSystem.a(this.velocityInitializer);
		particleSystem.a(new GravityParticleInitializer());
		particleSystem.a(new AccelerationParticleInitializer(0, -5));
		particleSystem.a(new RotationParticleInitializer(0, 90));
		// Each particle lives 8 seconds; the four rotation steps cover 0–2, 2–4, 4–6 and 6–8 s,
		// turning 0 → −180 → 90 → 0 → −90 degrees, and alpha falls from 1 to 0 over the last
		// second so it fades before expiring.
		particleSystem.a(new ExpireParticleInitializer(8));
		particleSystem.a(new RotationParticleModifier(0, 2, 0, -180));
		particleSystem.a(new RotationParticleModifier(2, 4, -180, 90));
		particleSystem.a(new RotationParticleModifier(4, 6, 90, 0));
		particleSystem.a(new RotationParticleModifier(6, 8, 0, -90));
		particleSystem.a(new AlphaParticleModifier(7, 8, 1, 0));
		return particleSystem;
	}
	

	@Override
	public void a(OnCreateSceneCallback pOnCreateSceneCallback) {
		scene = new Scene();
		timerChangeBg = new TimerChangeBG();
		backgrounder = Backgrounder.getInstance();
		scene.a(this);
		scene.e(true);
		scene.c(true);
		scene.d(true);
		// Background path and effects are reset before the scene is handed to the callback.
		Backgrounder.resetPath();
		Effecter.getInstance().restart();
		// The guide flag is set once and saved under "guide_key"; apply writes it asynchronously.
		if (!Utils.guideShown) {
			Utils.guideShown = true;
			SharedPreferences prefs = getApplicationContext()
					.getSharedPreferences("com.QuareTec.TeddyBearLWP3D_preferences",
							Context.MODE_PRIVATE);
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("guide_key", Utils.guideShown);
			editor.apply();
		}

		pOnCreateSceneCallback.a(this.scene);

	}
	/**
	 * Set on ACTION_DOWN and compared on ACTION_UP to measure the swipe.
	 */
	private float touchStartX = 0;
	@Override
	public void a(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		pOnPopulateSceneCallback.a();
	}

	/**
	 * Scene touches are not consumed here; interaction is handled in the raw MotionEvent override
	 * below.
	 */
	@Override
	public boolean a(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}
	/**
	 * Handle touch event for interactive mode.
	 */
	@Override
	protected void a(final MotionEvent pMotionEvent) {
		float touchX = 0;
		float touchY = 0;

		switch (pMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point becomes the spacing baseline for touch type 3, the swipe start and
			// the ripple centre.
			Utils.offsetX = touchX = pMotionEvent.getX();
			touchStartX = touchX;
			Utils.rippleCenterX = touchX;
			Utils.offsetY = touchY = pMotionEvent.getY();
			Utils.rippleCenterY = touchY;
			if (!Utils.ringRunning) {
				if (Utils.showStars) {
					Utils.ringRunning = false;
					try {
						effecter.spawnCircleRing(
								(int) pMotionEvent.getX(), (int) pMotionEvent.getY());

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			// 0 lets the ripple start at the next update; −0.09 holds the direct draw for about
			// 0.09 s first.
			if (SpecialConfig.isEnabled) {
				waveTime = 0.0f;
			} else {
				waveTime = -0.09f;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			int step_touch = 100;

			touchX = pMotionEvent.getX();
			touchY = pMotionEvent.getY();
		
			// 0 spawns floaters, 1 and 2 spawn movers with the star or tim image, 3 spawns spaced
			// pairs; any other value spawns nothing.
			switch (Utils.touchType) {

			case 0:
				try {
					effecter.spawnFloaters(
							 pMotionEvent.getX(), pMotionEvent.getY(), true);
				} catch (Exception e) {
				}
				break;
			case 1:
				try {
					effecter.spawnMover(pMotionEvent.getX(),
							pMotionEvent.getY(), starRegion);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 2:
				try {
					effecter.spawnMover(pMotionEvent.getX(),
							pMotionEvent.getY(), timRegion);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 3:
				try{
				// Only once the finger has moved far enough from the last spawn point
				if (((touchX - Utils.offsetX) > step_touch)
						|| ((touchY - Utils.offsetY) > 88)) {
					effecter.spawnPair((int) pMotionEvent.getX(),
							(int) pMotionEvent.getY());
					Utils.offsetX = touchX;
					Utils.offsetY = touchY;
				}
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}

			break;

		case MotionEvent.ACTION_UP:
			// Swipes scroll the background only when blur is off and Utils.wallpaperVisible is
			// false.
			if (!Utils.blurEnabled && !Utils.wallpaperVisible) {
				Log.d("aa ", "up" + touchStartX);
				float x =  pMotionEvent.getX();

				Log.d("aa", "x1 -->" + touchStartX);
				Log.d("aa", "x2 -->" + x);
				// cameraWidth / 2 is integer division; with width 1080, a swipe from 100 to 700 is
				// 600 > 540 and scrolls right.
				if ((x - touchStartX) > (cameraWidth / 2) && (x > touchStartX)) {
					Log.d("aa ", "huong right");
					backgrounder.scrollInterval = 0.0051f;
					backgrounder.scrollingLeft = false;
					// scrollStep is set only for the right scroll; the left scroll keeps whatever
					// value it already had.
					backgrounder.scrollStep = 1f;
					backgrounder.startScrolling();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								backgrounder.stopScrolling();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}, 2000 * cameraWidth / 800);

				} else if (((x - touchStartX) * (-1)) > cameraWidth / 2
						&& x < touchStartX) {
					Log.d("aa", "huong left");
					backgrounder.scrollInterval = 0.0051f;
					backgrounder.scrollingLeft = true;
					backgrounder.startScrolling();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {

							backgrounder.stopScrolling();
						}

					}, 2000 * cameraWidth / 800);
				}

			}
			
			break;
		}
	}

	@Override
	protected synchronized void b() {
		super.b();
		try {

			// Any earlier player is handled first, so each resume builds a new one from
			// Utils.soundFile; failures are logged and the wallpaper keeps running.
			if (Utils.soundFile != null && Utils.customSoundEnabled) {
				if (backgroundMusic != null) {
					try {
						backgroundMusic.h();
					} catch (Exception e) {

					}
				}

				backgroundMusic = MusicFactory.a(F.n(),
						Utils.soundFile);
				backgroundMusic.a(true);
				backgroundMusic.d();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (backgroundMusic != null && Utils.customSoundEnabled && backgroundMusic.j()) {
			backgroundMusic.f();
		}
		// The offscreen texture is rebuilt at the next rippling frame after resume.
		rendererReady = false;
		// Baseline for the rotation check in onConfigurationChanged.
		this.orientation = getResources().getConfiguration().orientation;
		if (!F.b()) {
			F.c();
		}

	}

	@Override
	protected void c() {
		super.c();

		// Cleared so the render texture is recreated once the surface comes back.
		rendererReady = false;
		F.d();
		if (backgroundMusic != null) {
			backgroundMusic.e();
		}

		System.gc();
	}

	@Override
	protected void a(float pOffsetXStep, float pOffsetYStep,
			float pOffsetXStepPx, float pOffsetYStepPx, int pPixelOffsetX,
			int pPixelOffsetY) {
		super.a(pOffsetXStep, pOffsetYStep, pOffsetXStepPx, pOffsetYStepPx,
				pPixelOffsetX, pPixelOffsetY);
		// Any offset change forces a new render texture at the next rippling frame.
		rendererReady = false;
	}

	@Override
	public org.andengine.engine.Engine d() {
		return F;
	}

	private final Entity overlayLayer = new Entity();

	/**
	 * The layer the background sprite hangs on. Scene.t() detaches it with everything else, so it
	 * goes back on the scene here, ahead of the effects attached after it.
	 */
	public Entity getOverlayLayer() {
		// Reference comparison; attaching only when the parent differs keeps the layer from being
		// added twice.
		if (overlayLayer.getParent() != scene) {
			scene.b(overlayLayer);
		}
		return overlayLayer;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A rotation is a change from the stored orientation; the stored value is updated at once
		// for the next call.
		boolean rotated = this.orientation != getResources().getConfiguration().orientation;
		this.orientation = getResources().getConfiguration().orientation;
		rendererReady = false;
		System.out.println("Debug record mode "+landscapeMode);
		// On a rotation width and height are swapped here; the surface-change callback later sets
		// them to the real size.
		if (rotated) {
			int temp = cameraWidth;
			cameraWidth = cameraHeight;
			cameraHeight = temp;
		}
		System.out.println("Debug record CAMERA_WIDTH " + cameraWidth);
		System.out.println("Debug record CAMERA_HEIGHT " + cameraHeight);

		// Started in portrait: a 1080 by 1920 display rotated to landscape has sizes swapped to
		// 1920 by 1080, so e gets 1080/1920 = 0.5625 and f gets 1920/1080 ≈ 1.78, while returning
		// to portrait passes 1.0 to g.
		if (landscapeMode == 0) {
			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (scene != null) {
					
					scene.g(1.0f);
				}
				if (backgrounder != null && effecter != null) {
					// Effects are restarted for each orientation so they are rebuilt for the new
					// sizes.
					effecter.restart();
					
				}
			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (scene != null) {
					scene.e(cameraHeight / (float) cameraWidth);
					scene.f(cameraWidth
							/ (float) cameraHeight);
				}
				if (backgrounder != null && effecter != null) {
					effecter.restart();
				}
			}
		}
		
// Started in landscape: the same ratios are used in reverse, portrait passing them to f and e and
// landscape passing 1.0 to g.
if (landscapeMode == 1) {
	if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		if (scene != null) {
			scene.f(cameraWidth / (float) cameraHeight);
			scene.e(cameraHeight / (float) cameraWidth);
		}
		if (backgrounder != null ) {
			effecter.restart();
			

		}
	} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		if (scene != null) {
			scene.g(1.0f);

		}
		if (backgrounder != null && effecter != null ) {
			effecter.restart();
			

		}
	}
}

	}

	/**
	 * The surface callback sets the sizes that were swapped on rotation to the real surface size.
	 */
	@Override
	public void a(GLState pGLState, int pWidth, int pHeight) {
		super.a(pGLState, pWidth, pHeight);
		cameraWidth = pWidth;
		cameraHeight= pHeight;
	}

}
