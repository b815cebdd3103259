/*
 * Drives a whole session in one Robolectric test and prints what it finds instead of asserting. It
 * starts MainActivity from the launcher intent, saves a PNG of its window, runs the live wallpaper
 * engine through a short drag, then taps through settings, the picture chooser, the lock screen
 * review and the more-apps list. Each step idles the main looper so posted work and started
 * activities settle before the next tap. Output goes to standard out as indented view and scene
 * trees.
 */
package com.QuareTec.TeddyBearLWP3D;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as the device does: the launcher opens MainActivity, the picker the wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Robolectric.buildActivity(Splash.class).setup(); // MainActivity's first start opens it
        // Five seconds of simulated time run any delayed messages before the window is printed;
        // the bitmap then takes the decor's measured size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View decor = a.getWindow().getDecorView();
        print(decor, "");
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The engine is driven by hand through its lifecycle: created, given a 480x800 surface and
        // made visible, all before any touch arrives.
        WallpaperService svc = Robolectric.setupService(WallpaperService.class);
        android.service.wallpaper.WallpaperService.Engine e = svc.onCreateEngine();
        e.onCreate(null);
        e.onSurfaceChanged(null, 0, 480, 800);
        e.onVisibilityChanged(true);
        long t = SystemClock.uptimeMillis();
        // Each row is action, x, y: a press at the centre of the 480x800 surface, two moves of
        // (20, 30) down and right, and a release where the last move ended.
        int[][] touch = {{MotionEvent.ACTION_DOWN, 240, 400}, {MotionEvent.ACTION_MOVE, 260, 430},
                {MotionEvent.ACTION_MOVE, 280, 460}, {MotionEvent.ACTION_UP, 280, 460}};
        for (int[] p : touch) {
            // All events share the down time t, and 50 ms of idling after each lets the engine
            // handle it before the next one.
            e.onTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), p[0], p[1], p[2], 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        print(WallpaperService.instance.scene, "");

        // The user's taps: settings, then its picture chooser; the lock screen's review; more apps.
        ViewGroup rows = open(open(a, R.id.btSetting), R.id.button_choose).findViewById(R.id.card_recycler_view);
        // Polls up to 100 times, 20 ms apart, so it waits about two seconds at most for the rows.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) { // the list loads in the background
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(rows, "");
        open(open(a, R.id.overplay), R.id.Button_review);
        com.QuareTec.TeddyBearLWP3D.lockScreen.LockScreenActivity.instance.i().onUpdate(1f);
        print(com.QuareTec.TeddyBearLWP3D.lockScreen.LockScreenActivity.instance.scene, "");
        print((View) open(a, R.id.btMore).findViewById(R.id.listView1), "");
    }

    /** Taps the button and starts the activity it asks for, as the device would. */
    static Activity open(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each call returns only what
        // this tap started; if the tap starts nothing, next is null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        System.out.println("-> " + next.getComponent().getShortClassName());
        // The raw Class cast lets buildActivity take a class that is only known by name at run
        // time.
        Activity started = (Activity) Robolectric.buildActivity(
                (Class) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    static void print(View v, String indent) {
        // Views without an id print no name, so the resource lookup only runs for real ids.
        String id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /**
     * Prints the entity tree the way the view printer does; sprites and particle systems add their
     * texture region's size, and text entities add their string.
     */
    static void print(IEntity e, String indent) {
        ITextureRegion r = e instanceof Sprite ? ((Sprite) e).getTextureRegion()
                : e instanceof BatchedSpriteParticleSystem ? ((BatchedSpriteParticleSystem) e).getTextureRegion() : null;
        String what = e instanceof Text ? " \"" + ((Text) e).getText() + "\""
                : r != null ? " region " + r.getWidth() + "x" + r.getHeight() : "";
        System.out.println(indent + e.getClass().getSimpleName() + " (" + e.h() + ", " + e.i() + ")" + what);
        for (int i = 0; i < e.getChildCount(); i++) {
            print(e.getChildByIndex(i), indent + "  ");
        }
    }
}
