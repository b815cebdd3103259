/*
 * Runs the lock screen itself as an AndEngine activity, with a background, touch effects, a clock
 * and the user's saved text. The engine-options override reads the display size into the static
 * screenWidth and screenHeight fields, and every later step positions sprites and text from them.
 * Resources are loaded next, and the scene is then built with a background, an effect helper, the
 * optional user text and a one-second timer that redraws the date and time. Touches either swipe
 * the background left or right or spawn sprites and particles according to the static touchMode.
 * The activity closes when the phone starts ringing, and it saves settings through Utils when it
 * stops.
 */
package com.QuareTec.TeddyBearLWP3D.lockScreen;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.QuareTec.TeddyBearLWP3D.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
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
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseSineIn;

public class LockScreenActivity extends BaseGameActivity implements IOnSceneTouchListener {

	/**
	 * These defaults hold only until the engine-options method overwrites both fields with the
	 * display's pixel size. Being static, the values are shared with any other class that reads
	 * them.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	/**
	 * Selects the effect drawn while a finger moves: 0 gives flower sprites, 1 gives snowRegion
	 * sprites, 2 gives redRegion sprites and 3 gives paired sprites. Any other value draws
	 * nothing.
	 */
	public static int touchMode = 1;
	public static LockScreenActivity instance;
	BuildableBitmapTextureAtlas buomaAtlas;
	ITiledTextureRegion buomaRegion;
	BuildableBitmapTextureAtlas buombAtlas;
	ITiledTextureRegion buombRegion;   
	public Camera camera;
	public Scene scene;
	EffecterLS effecter;

	BatchedSpriteParticleSystem emitterSystemA;
	BatchedSpriteParticleSystem emitterSystemB;
	BatchedSpriteParticleSystem emitterSystemC;
	BatchedSpriteParticleSystem emitterSystemD;
	ITextureRegion snowRegion;
	BitmapTextureAtlas snowAtlas;

	BackgrounderLS backgrounder;
	ITextureRegion redRegion;
	BitmapTextureAtlas redAtlas;
	ITextureRegion spriteRegion;
	ITextureRegion timRegion;

	VelocityParticleInitializer<UncoloredSprite> velocityInitializer;
	BitmapTextureAtlas timAtlas;
	IFont largeFont;
	IFont smallFont;
	BitmapTextureAtlas spareAtlas;

	// touch modes
	final int modeZero = 0;
	final int modeTwo = 2;
	final int modeFour = 4;
	/**
	 * Only snowAtlas and timAtlas are added to this list, during resource creation.
	 */
	public ArrayList<BitmapTextureAtlas> atlases = new ArrayList<BitmapTextureAtlas>();

	int deviceWidth = 0;
	int deviceHeight = 0;
	/**
	 * Set to 1 for a landscape display and 0 for a portrait one when the engine options are built.
	 */
	int orientation = 1;

	AnimatedSprite[] animatedSpritesA = new AnimatedSprite[5];
	AnimatedSprite[] animatedSpritesB = new AnimatedSprite[5];
	Sprite[] spritePoolA = new Sprite[1];
	Sprite[] spritePoolB = new Sprite[1];
	/**
	 * Records the x of the last ACTION_DOWN, so that ACTION_UP can measure the horizontal length
	 * of a swipe.
	 */
	float touchDownX = 0;
	/**
	 * Refreshed from the current configuration on every onResume.
	 */
	int lastOrientation = -1;
	private StateListener phoneStateListener;

	/**
	 * Skips registration when the launching intent carries an int extra "kill" equal to 1. Any
	 * exception during registration is swallowed, so the ringing check may simply be absent.
	 */
	private void registerPhoneStateListener() {
		if (getIntent() == null || !getIntent().hasExtra("kill")
				|| getIntent().getExtras().getInt("kill") != 1 ) {

			try {
				phoneStateListener = new StateListener();
				TelephonyManager telephonyManager = (TelephonyManager) this
						.getSystemService(TELEPHONY_SERVICE);
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_CALL_STATE);

			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Only CALL_STATE_RINGING triggers an action. The off-hook and idle states are ignored.
	 */
	private class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			super.onCallStateChanged(state, incomingNumber);

			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				// An incoming call closes the lock screen activity.
				finish(); 
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				break;
			default:
				break;
			}

		}

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Settings are written on every stop, including when the activity is only sent to the
		// background.
		Utils.saveSettings(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is unregistered only when registration got as far as creating it. A null
		// field means there is nothing to remove.
		if (phoneStateListener != null) {
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
	}

	/**
	 * Builds the engine options from the real display size. Because registerPhoneStateListener is
	 * called from here, the call listener is set up at the same point as the engine.
	 */
	@Override
	public EngineOptions a() {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		screenWidth =  metrics.widthPixels;
		screenHeight =  metrics.heightPixels;
		deviceWidth = screenWidth;
		deviceHeight = screenHeight;

		registerPhoneStateListener();		

		// The larger side picks the orientation lock. For example, 1080x1920 pixels gives
		// PORTRAIT_SENSOR with orientation 0. In both cases the camera and the ratio policy use
		// the full pixel size.
		if (screenWidth>screenHeight) {
			orientation = 1;
			camera = new Camera(0, 0, screenWidth, screenHeight);
			return new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(screenWidth, screenHeight), camera); 
		}
		else{
			orientation = 0;
			camera = new Camera(0, 0, screenWidth, screenHeight);
			return new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(screenWidth, screenHeight), camera);
		} 



	} 

	/**
	 * Loads every texture and font before the scene exists, and pOnCreateResourcesCallback.a() is
	 * called only after all of them are set up.
	 */
	@Override
	public void a(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
					throws Exception {
		// Published statically so that other code can reach the running activity.
		instance=this;

		// Settings are applied before any texture is chosen, because the snow/star choice below
		// reads Utils.switching.
		Utils.applySettingInfo(Utils.loadSettingInfo(getApplicationContext()));

		BitmapTextureAtlasTextureRegionFactory.a("picture/");
		redAtlas = new BitmapTextureAtlas(k(), 40, 35, TextureOptions.f);
		redRegion = BitmapTextureAtlasTextureRegionFactory.a(redAtlas, this, "redtim.png", 0,0);
		i().j().a(redAtlas);      
		
		buomaAtlas = new BuildableBitmapTextureAtlas( k(), 310, 90, TextureOptions.b);
		buomaRegion = BitmapTextureAtlasTextureRegionFactory.a(buomaAtlas, this, "buoma.png",3, 1);
		// The buildable atlases must be built with BlackPawnTextureAtlasBuilder before f() is
		// called on them.
		buomaAtlas.a(new BlackPawnTextureAtlasBuilder(0, 0, 1));	
		buomaAtlas.f();
		
		buombAtlas = new BuildableBitmapTextureAtlas(k(), 310, 90, TextureOptions.b);
		buombRegion = BitmapTextureAtlasTextureRegionFactory.a(buombAtlas, this, "buomb.png",3, 1);
		buombAtlas.a(new BlackPawnTextureAtlasBuilder(0, 0, 1));	
		buombAtlas.f();
		
		// The touch particle texture depends on switching. modeTwo loads snow4.png into a 40x40
		// atlas; any other mode loads star.png into a 64x68 atlas.
		if (Utils.switching==modeTwo) {
			snowAtlas = new BitmapTextureAtlas(k(), 40, 40, TextureOptions.b);
			snowRegion = BitmapTextureAtlasTextureRegionFactory.a(snowAtlas, this, "snow4.png", 0,0);
		}

		else{
			snowAtlas = new BitmapTextureAtlas(k(), 64, 68, TextureOptions.b);
			snowRegion = BitmapTextureAtlasTextureRegionFactory.a(snowAtlas, this, "star.png", 0,0);
		}
		snowAtlas.f();
		atlases.add(snowAtlas);
		timAtlas = new BitmapTextureAtlas(k(), 20, 17, TextureOptions.b);
		timRegion = BitmapTextureAtlasTextureRegionFactory.a(timAtlas, this, "tim2.png", 0,0);
		timAtlas.f();
		atlases.add(timAtlas);
		
		 
		FontFactory.a("fonts/");
		// Both fonts come from the same TTF file: the 64-point yellow one is used for the clock
		// and the 30-point white one for the user text.
		largeFont = FontFactory.a(O.k(), O.j(), 256, 256, TextureOptions.b, getAssets(),"HelveticaNeue_Med.ttf", 64f, true, Color.YELLOW);
		largeFont.d();
		smallFont =FontFactory.a(O.k(), O.j(), 256, 256, TextureOptions.b, getAssets(),"HelveticaNeue_Med.ttf", 30f, true, Color.WHITE);
		smallFont.d();
	 

		// A second load is tried only when the first one left the user text empty.
		if (Utils.userText.equals("")) {
			Utils.loadSettingInfo(this);	
		} 
		pOnCreateResourcesCallback.a();

	}

	/**
	 * Builds the scene in a fixed order: background image, touch listener, effects, optional user
	 * text, and finally the clock timer. The clock is therefore added after the other content.
	 */
	@Override
	public void a(OnCreateSceneCallback pOnCreateSceneCallback)throws Exception {
		scene = new Scene();
		backgrounder = new BackgrounderLS(this);

		// The background image name comes from Utils.currentImageName, which was loaded with the
		// settings during resource creation.
		backgrounder.setBackground(Utils.currentImageName);


		scene.a(this);
		scene.e(true);
		scene.c(true);
		scene.d(true);

		// EffecterLS is created here, and the touch handler relies on it for touch modes 0 and 3.
		effecter = new EffecterLS(this);
		effecter.refreshEffects();

		// The saved user text is drawn only when it is non-empty.
		if (!Utils.userText.equals("")) {
			showUserText();
		}


		// Fires every second and repeats. On each tick the previous date and time texts are
		// removed before new ones are drawn, so only one pair stays on screen.
		TimerHandler timerHandler = new TimerHandler(1, true,
				new ITimerCallback() { 

			@Override
			public void a(TimerHandler pTimerHandler) {
				// remove the previous clock texts (tags 1 and 2) before drawing new ones
				scene.c(1);
				scene.c(2);      
				try {
					// A failure while drawing the clock is ignored, and the next tick tries again.
					showClock();
				} catch (Exception e) {				}         
			} 
		});
		scene.a(timerHandler);
		pOnCreateSceneCallback.a(scene);

	}

	@Override
	public void a(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// No extra population step is needed because the scene was filled while it was created.
		pOnPopulateSceneCallback.a(); 
	}

	/**
	 * The system argument is overwritten, so callers must use the return value.
	 * velocityInitializer is replaced on each call and refers to the last system built. The
	 * particle cap comes from Utils.starCount.
	 */
	public BatchedSpriteParticleSystem createParticleSystem(BatchedSpriteParticleSystem system, int offsetX, ITextureRegion region) {
		// For example, a starCount of 50 allows at most 50 live particles from this system.
		int particleNumber = Utils.starCount;

		// Particles are emitted from the point (offsetX, 0), at a rate of between 2 and 4 per
		// second.
		system = new BatchedSpriteParticleSystem(new PointParticleEmitter(offsetX, 0), 2, 4, particleNumber,
				region, j());
		system.a(new BlendFunctionParticleInitializer(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE));
		// Each particle gets an x speed between -100 and 100 and a y speed between 20 and 190.
		velocityInitializer = new VelocityParticleInitializer<UncoloredSprite>(
				-100, 100, 20, 190);
		system.a(velocityInitializer);

		system.a(new GravityParticleInitializer());
		system.a(new AccelerationParticleInitializer(0, -5.0f));
		system.a(new RotationParticleInitializer(0, 90));

		float timer = 8;
		system.a(new ExpireParticleInitializer(timer));
		// Each particle lives 8 seconds and swings through four 2-second rotation steps: 0 to
		// -180, then to 90, then to 0, then to -90 degrees.
		system.a(new RotationParticleModifier(0f, 2f, 0f, -180f));
		system.a(new RotationParticleModifier(2f, 4f, -180f, 90f));
		system.a(new RotationParticleModifier(4f, 6f, 90f, 0f));
		system.a(new RotationParticleModifier(6f, 8f, 0f, -90f));
		// The particle fades from fully opaque to invisible during its last second, from 7 to 8
		// seconds.
		system.a(new AlphaParticleModifier(timer - 1, timer, 1f, 0f));

		return system;
	}

	@Override
	public Engine a(EngineOptions pEngineOptions) {
		// The engine is capped at 30 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 30);
	}


	@Override
	protected synchronized void onResume() {

		super.onResume();
		lastOrientation = getResources().getConfiguration().orientation;
		if (!O.b())
			O.c();

	}

	@Override
	protected void onPause() {
		super.onPause();
		O.d();
		System.gc();

	}

	/**
	 * Handles swipes on ACTION_UP and drawing effects on ACTION_MOVE. It always returns false.
	 */
	@Override
	public boolean a(Scene pScene, TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.e()) {
		case MotionEvent.ACTION_DOWN:
			// touchDownX holds the same value as Utils.offsetX. The swipe test below compares its
			// change against half the screen width.
			touchDownX = pSceneTouchEvent.b();
			Utils.offsetX = touchDownX;
			Utils.offsetY = pSceneTouchEvent.c();
			break;
		case MotionEvent.ACTION_UP:
			// Swipes do nothing while blurEnabled or wallpaperVisible is set.
			if (Utils.blurEnabled || Utils.wallpaperVisible) {
				break;
			}

			float touchUpX = pSceneTouchEvent.b();
			// The swipe must cover more than half the screen width, using integer division. On a
			// 480-pixel screen a swipe to the right has to travel more than 240 pixels.
			if (touchUpX - touchDownX > screenWidth / 2 && touchUpX > touchDownX) {
				Log.w("Debug record", "keo background");
				// A rightward swipe scrolls with scrollingLeft false and a scrollStep of 1.
				backgrounder.scrollInterval = 0.0051f;
				backgrounder.scrollingLeft = false;
				backgrounder.scrollStep = 1;
				backgrounder.startScrolling();
				// Scrolling stops after screenWidth * 2000 / 800 milliseconds. That is 1200 ms for
				// a width of 480, or 2700 ms for a width of 1080.
				new Handler(Looper.getMainLooper()).postDelayed(
						new Runnable() {
							@Override
							public void run() {
								backgrounder.stopScrolling();
							}
						}, screenWidth * 2000 / 800);
			} else if (-1 * (touchUpX - touchDownX) > screenWidth / 2
					&& touchUpX < touchDownX) {
				// A leftward swipe does not set scrollStep, so it keeps whatever value was set
				// before.
				backgrounder.scrollInterval = 0.0051f;
				backgrounder.scrollingLeft = true;
				backgrounder.startScrolling();
				new Handler(Looper.getMainLooper()).postDelayed(
						new Runnable() {
							@Override
							public void run() {
								backgrounder.stopScrolling();
							}
						}, screenWidth * 2000 / 800);
			}

			break;
		case MotionEvent.ACTION_MOVE:
			float x = pSceneTouchEvent.b(), y = pSceneTouchEvent
					.c();
			// Mode 0 adds flowers at the touch point and at points offset by +5 and -5 on both
			// axes.
			if (touchMode == modeZero) {
				effecter.addFlowerSprites(pSceneTouchEvent.b(), pSceneTouchEvent.c(), true);
				effecter.addFlowerSprites(pSceneTouchEvent.b()+5, pSceneTouchEvent.c()+5, true);
				effecter.addFlowerSprites(pSceneTouchEvent.b()-5, pSceneTouchEvent.c()-5, true);        

			}      
			else if (touchMode == 1) {
				spawnSprite(pSceneTouchEvent.b(), pSceneTouchEvent.c(),
						snowRegion);
			} else if (touchMode == modeTwo) {
				spawnSprite(pSceneTouchEvent.b(), pSceneTouchEvent.c(),
						redRegion);
			} 
			else if (touchMode == 3) {
				// Mode 3 spawns a pair only when the finger has moved more than 100 to the right
				// or more than 88 downward from the stored anchor. Each pair then becomes the new
				// anchor; moving left or up never triggers one.
				if (x - Utils.offsetX > 100 || y - Utils.offsetY > 88) {
					effecter.spawnPairSprites((int) pSceneTouchEvent.b(), (int) pSceneTouchEvent.c());
					Utils.offsetX = x;
					Utils.offsetY = y;
				}
			}

			break;
		}
		return false;
	}
	/**
	 * Adds a sprite at the touch point and moves it, eased, to a random x between 0 and
	 * screenWidth and to a y of screenHeight less sprite.F(). The move takes a random duration
	 * between 1 and 5 seconds.
	 */
	public void spawnSprite(float pTouchX, float pTouchY, ITextureRegion pTextureRegion) {
		final Sprite sprite = new Sprite(pTouchX, pTouchY,
				pTextureRegion.i(), j());
		scene.b(sprite);

		final int duration = Utils.randomInRange(1, 5);
		int targetX = Utils.randomInRange(0, screenWidth);
		MoveModifier moveX = new MoveModifier(duration, pTouchX, targetX, pTouchY
				, screenHeight - sprite.F(),
				new IEntityModifier.IEntityModifierListener() {
			@Override
			public void a(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				sprite.a(false);
			}

			@Override
			public void b(IModifier<IEntity> pModifier, IEntity pItem) {

			}
		}, EaseSineIn.a());

		sprite.v();
		sprite.a(true);
		// When the loop modifier's a() callback fires, the sprite is passed to recycleEntity.
		sprite.a(new LoopEntityModifier(moveX) {

			@Override
			protected void a(final IEntity pItem) {
				super.a(pItem);
				recycleEntity(sprite);
			}

		});

	}

	/**
	 * Works on the entity while holding the engine lock and returns null in every case, including
	 * for null input. Exceptions are swallowed.
	 */
	public Entity recycleEntity(Entity entity) {
		if (entity == null) {
			return null;
		}
		try {
			Engine.EngineLock engineLock = O.e();

			engineLock.lock();

			entity.v();
			entity.u();
			entity.s();
			entity.D();
			engineLock.unlock();
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Locale.US keeps the output independent of the device language. The single space divides the
	 * date part from a time part that ends in the am/pm marker after a dot.
	 */
	private String formatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.aaa",
				Locale.US);
		return sdf.format(date);
	}

	private void showClock() {
		Date today = new Date();
		String dateString = formatDate(today);
		// strs[0] holds the yyyy-MM-dd part and strs[1] holds the HH:mm:ss.aaa part.
		String strs[] = dateString.split(" ");
		Text date = new Text(screenWidth * 0.15f, screenHeight * 0.1f,
				largeFont, strs[0], j());
		Text clock = new Text(screenWidth * 0.15f, screenHeight * 0.2f,
				largeFont, strs[1], j());
		// Each text is re-placed horizontally at half the screen width minus half of its E()
		// value, while keeping its i() value. For a 480-wide screen and an E() of 200, x becomes
		// 140.
		date.a_(
				screenWidth / 2 - date.E() / 2,
				date.i());
		clock.a_(
				screenWidth / 2 - clock.E() / 2,
				clock.i());
		// Tags 1 and 2 let the timer find and remove these texts on its next tick.
		date.a(1);
		clock.a(2);
		scene.b(date);
		scene.b(clock);
	}

	/**
	 * The text is built once, at 40% of the screen height, and is centred with the same formula
	 * the clock uses.
	 */
	private void showUserText() {
		Text userText = new Text(screenWidth * 0.15f, screenHeight * 0.4f,
				smallFont, Utils.userText, j());
		userText.a_(
				screenWidth / 2 - userText.E() / 2,
				userText.i());
		// Utils.userTextColor holds the value returned from the colour picker in MainlsActivity. 0
		// keeps the font's white.
		if (Utils.userTextColor != 0) {
			userText.a(Utils
					.convertColor(Utils.userTextColor));
		}
		scene.b(userText);
	}

}
