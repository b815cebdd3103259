// Stand-in for Crashlytics Answers: events are only logged.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return instance;
    }

    /**
     * Written only to logcat; nothing is sent to Answers.
     */
    public void logShare(ShareEvent event) {
        Log.i("Answers", "share " + event);
    }

    public void logRating(RatingEvent event) {
        Log.i("Answers", "rating " + event);
    }
}
