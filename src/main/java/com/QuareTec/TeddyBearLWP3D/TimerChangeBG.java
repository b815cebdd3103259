package com.QuareTec.TeddyBearLWP3D;

import android.util.Log;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Repeating timer registered on the wallpaper scene. stop unregisters and clears the handler, so a
 * second stop does nothing.
 */
public class TimerChangeBG {
    private TimerHandler timerHandler;
    private int bgIndex = 1;

    /**
     * Each tick picks a new background and restarts the effect; for example, timerMinutes 5 repeats
     * every 300 seconds.
     */
    public void start() {
        // Interval setting is in minutes, the timer expects seconds
        timerHandler = new TimerHandler(Utils.timerMinutes * 60f, true, new ITimerCallback() {
            @Override
            public void a(TimerHandler pTimerHandler) {
                changeBackground();
                Effecter.getInstance().restart();
                Log.i("Debug record", "Finish reload");
            }
        });
        WallpaperService.instance.scene.a(timerHandler);
    }

    public void stop() {
        if (timerHandler != null) {
            WallpaperService.instance.scene.b(timerHandler);
            timerHandler = null;
        }
    }

    public void changeBackground() {
        Utils.defaultImageName = Utils.pickRandomImage().getFileName();
        Log.i("Debug record","new image" + Utils.defaultImageName);
    }
}
