/*
 * Contract for the network side of updating: a check that reports a raw response or failure, and a
 * download that reports length, progress, completion or error, plus cancellation.
 */
package com.ralsario.updatelib.business.model;

public interface UpdateDataManager {

    interface CheckUpdateCallBack {
        void onSuccess(String response);

        void onFailure();
    }

    void checkUpdate(CheckUpdateCallBack callBack) throws java.io.IOException;

    interface DownloadCallBack {
        void onLengthReceived(long total);

        void onProgress(long read);

        void onComplete();

        void onError();
    }

    void download(String url, DownloadCallBack callBack, String path);

    void cancelDownload();
}
