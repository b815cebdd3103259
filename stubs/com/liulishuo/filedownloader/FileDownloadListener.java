// Stand-in for FileDownloadListener: the steps of a download, each heard on the main looper. The
// downloader calls pending, started, connected, progress, block-complete and then completed, or
// error; paused, retry and warn never happen here.
package com.liulishuo.filedownloader;

/**
 * Every callback is empty here; the library's own class leaves pending, progress, completed,
 * paused, error and warn abstract.
 */
public abstract class FileDownloadListener {
    /** Pending: queued, nothing read yet. */
    protected void a(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /** Started. */
    protected void b(BaseDownloadTask task) {
    }

    /** Connected: the server answered (total -1 when unknown). */
    protected void a(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    /** Progress. */
    protected void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /** Block complete: the whole file is written. */
    protected void a(BaseDownloadTask task) {
    }

    /** Completed. */
    protected void c(BaseDownloadTask task) {
    }

    /** Paused. */
    protected void c(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /** Retry. */
    protected void a(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    /** Error. */
    protected void a(BaseDownloadTask task, Throwable e) {
    }

    /** Warn: the same task is already running. */
    protected void d(BaseDownloadTask task) {
    }
}
