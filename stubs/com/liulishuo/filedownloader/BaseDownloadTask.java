// Stand-in for a FileDownloader task: fetches the url to the path on its own thread with
// HttpURLConnection (which follows the JVM proxy settings), making the parent folders, and tells
// the listener each step on the main looper.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each start runs one plain download on a new thread, with no queue, retry, pause or resume as
 * FileDownloader has, and progress is posted after every read of up to 64 KiB.
 */
public class BaseDownloadTask {
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String path;
    private FileDownloadListener listener;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    /** Sets the file to write. */
    public BaseDownloadTask a(String path) {
        this.path = path;
        return this;
    }

    /** Forces a fresh download; every download here is fresh. */
    public BaseDownloadTask a(boolean force) {
        return this;
    }

    public BaseDownloadTask a(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the download; returns its id. */
    public int c() {
        post(0, 0, -1, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "download").start();
        // The id is only the url's hash, so tasks for one url with different paths share an id,
        // unlike FileDownloader, whose ids also depend on the path.
        return url.hashCode();
    }

    private void download() {
        int soFar = 0;
        try {
            post(1, 0, 0, null);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code >= 300) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                int total = connection.getContentLength();
                post(2, 0, total, null);
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot make " + parent);
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        soFar += n;
                        post(3, soFar, total, null);
                    }
                }
                post(4, soFar, total, null);
            } finally {
                connection.disconnect();
            }
        } catch (Throwable e) {
            post(5, soFar, 0, e);
        }
    }

    /** Tells the listener one step on the main looper. */
    private void post(final int step, final int soFar, final int total, final Throwable error) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                BaseDownloadTask task = BaseDownloadTask.this;
                switch (step) {
                    case 0: listener.a(task, soFar, total); break;
                    case 1: listener.b(task); break;
                    case 2: listener.a(task, null, false, soFar, total); break;
                    case 3: listener.b(task, soFar, total); break;
                    case 4: listener.a(task); listener.c(task); break;
                    default: listener.a(task, error);
                }
            }
        });
    }
}
