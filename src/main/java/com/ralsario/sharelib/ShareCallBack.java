/*
 * The share library reports failure and success messages through this callback.
 */
package com.ralsario.sharelib;

public interface ShareCallBack {

    /**
     * sdk出现异常时，返回信息
     */
    void onFailed(String message);

    /**
     * sdk正常时,返回分享的所在位置
     */
    void onSuccess(String message);
}
