/*
 * Callbacks for one download: start, progress, then complete, error or cancel.
 */
package com.ralsario.updatelib.callback;

/**
 * 下载回调
 */

public interface DownloadCB {

    void onStart();

    void onProgress(double progress);

    void onError();

    void onComplete();

    void onCancel();
}
