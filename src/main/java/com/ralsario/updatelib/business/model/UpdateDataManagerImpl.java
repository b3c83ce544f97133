/*
 * Sends the update check and the package download through NetUtils, taking the check URL, request
 * parameters and timeout from the shared UpdateBuilder.
 */
package com.ralsario.updatelib.business.model;

import android.text.TextUtils;

import com.ralsario.updatelib.UpdateBuilder;
import com.ralsario.updatelib.bean.RequestParam;
import com.ralsario.updatelib.utlis.NetUtils;

/**
 * UpdateDataManager的具体实现类
 */
public class UpdateDataManagerImpl implements UpdateDataManager {
    private UpdateBuilder builder;

    public UpdateDataManagerImpl(UpdateBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void checkUpdate(final CheckUpdateCallBack callBack) {
        String url = builder.getDownloadUrl();
        // An empty URL or a null parameter object fails at once through the callback, with no
        // request sent.
        if (TextUtils.isEmpty(url)) {
            callBack.onFailure();
        } else {
            RequestParam param = builder.getRequestParam();
            if (param == null) {
                callBack.onFailure();
            } else {
                NetUtils.checkUpdate(url, param, builder.getTimeout(), callBack);
            }
        }
    }

    @Override
    public void download(String url, final DownloadCallBack callBack, String path) {
        NetUtils.download(url, path, callBack);
    }

    @Override
    public void cancelDownload() {
        // Cancels by this fixed tag, not by the URL or path given to download.
        NetUtils.cancelRequest("download_tag");
    }
}
