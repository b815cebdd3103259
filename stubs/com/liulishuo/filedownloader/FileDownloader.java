// Stand-in for FileDownloader: hands out download tasks (see BaseDownloadTask).
package com.liulishuo.filedownloader;

import android.content.Context;

public class FileDownloader {
    private static final FileDownloader instance = new FileDownloader();

    /** Sets the downloader up; nothing to prepare here. */
    public static void a(Context context) {
    }

    /** The instance. */
    public static FileDownloader a() {
        return instance;
    }

    /** A new task for this url. */
    public BaseDownloadTask a(String url) {
        return new BaseDownloadTask(url);
    }
}
