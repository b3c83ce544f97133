/*
 * Callbacks for one update check: start, then error or success with its DownloadConfig, then
 * finish, plus a cancel when the user declines.
 */
package com.ralsario.updatelib.callback;

import com.ralsario.updatelib.bean.DownloadConfig;

/**
 * 检测更新回调
 */
public interface CheckUpdateCB{

    void onStart();

    void onError(int errorCode,String errorMsg);

    void onSuccess(DownloadConfig config);

    void onFinish();

    /** The user declined the update. */
    void onCancel();
}
