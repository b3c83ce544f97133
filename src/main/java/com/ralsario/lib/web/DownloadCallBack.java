/*
 * Receives download start, progress, completion and failure events from RalsarioRequset.
 */
package com.ralsario.lib.web;

public interface DownloadCallBack {
    void onDownloadCompleted();
    void onDownloadStart(long totalSize);
    void onDownloadProgress(long downloadedSize, long totalSize);
    void onDownloadFail();
}
