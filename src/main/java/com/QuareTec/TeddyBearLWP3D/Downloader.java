/*
 * The whole download runs in doInBackground off the UI thread. It creates the folder, opens the
 * archive URL read from the remote-config singleton, and streams the body into data.zip. It
 * returns the path, or null on a non-OK status or an IOException. onPostExecute then reports
 * whether that path is null to the listener on the UI thread.
 */
package com.QuareTec.TeddyBearLWP3D;

import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the picture archive (remote-config "image_archive_url") to Utils.imageFolder/data.zip
 * and hands its path to listener.onTaskResultPath: (true, path), or (false, null) on failure.
 */
public class Downloader extends AsyncTask<Void, Integer, String> {
    private AsyncTaskCompleteListener<Boolean> listener;

    public Downloader(Context context, AsyncTaskCompleteListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... params) {
        // The archive always has the same name, so a new download overwrites the previous file.
        String path = Utils.imageFolder + "data.zip";
        File target = new File(path);
        try {
            // The result of mkdirs is not checked; if the folder still does not exist, opening the
            // output file throws and the catch below handles it.
            new File(Utils.imageFolder).mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    FirebaseRemoteConfig.a().a("image_archive_url")).openConnection();
            try {
                // A non-OK status returns before the output file is opened, so no file is written
                // for that response.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Utils.log("Download failed: HTTP " + connection.getResponseCode());
                    return null;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // The body is copied in 8 KB chunks until read returns -1 at the end of the
                    // stream.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                // This also runs on the early non-OK return, so the connection is released on
                // every path.
                connection.disconnect();
            }
            return path;
        } catch (IOException e) {
            Utils.log("Download failed: " + e);
            // This removes a partly written archive, so a failed transfer leaves no truncated zip
            // behind.
            target.delete();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        // A null path becomes (false, null); any path becomes (true, path).
        listener.onTaskResultPath(path != null, path);
    }
}
