package com.QuareTec.TeddyBearLWP3D;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Compares the remote-config "image_count" with Utils.imageCount and, when more pictures are
 * online, starts a Downloader with the same listener. A bad count downloads nothing.
 */
public class CheckerDataOnline extends AsyncTask<Void, Integer, Boolean> {
    private Context context;
    private AsyncTaskCompleteListener<Boolean> listener;
    private FirebaseRemoteConfig remoteConfig;

    public CheckerDataOnline(Context context, AsyncTaskCompleteListener<Boolean> listener, FirebaseRemoteConfig remoteConfig) {
        this.context = context;
        this.listener = listener;
        this.remoteConfig = remoteConfig;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Spaces around the remote value are allowed; a count at or below the local one means
            // nothing to fetch.
            return Integer.parseInt(remoteConfig.a("image_count").trim()) > Utils.imageCount;
        } catch (NumberFormatException e) {
            Utils.log("Bad image_count: " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean more) {
        if (more) {
            // Results reach the same listener, so it hears nothing at all when no more pictures
            // are online.
            new Downloader(context, listener).execute(new Void[0]);
        }
    }
}
