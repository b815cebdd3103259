package com.QuareTec.TeddyBearLWP3D;

/**
 * Results of the background tasks: ImageGeter calls onTaskComplete, Unziper onTaskResult, and
 * Downloader onTaskResultPath with the downloaded archive's path.
 */
public interface AsyncTaskCompleteListener<T> {
    void onTaskComplete();

    void onTaskResult(T result);

    /**
     * result is true with the archive's path, or false with a null path.
     */
    void onTaskResultPath(T result, String path);
}
