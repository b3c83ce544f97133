/*
 * Wraps the RalsarioNetProxy network layer for the updater. It builds tagged requests, downloads a
 * file to a given path, and sends the update check as GET or POST according to the UpdateBuilder
 * setting. Results from the network layer are posted to the main thread before the
 * UpdateDataManager callbacks run. Requests can be cancelled by the same tags.
 */
package com.ralsario.updatelib.utlis;

import android.text.TextUtils;

import com.ralsario.lib.web.RalsarioNetProxy;
import com.ralsario.lib.web.RalsarioRequset;
import com.ralsario.lib.web.DownloadCallBack;
import com.ralsario.lib.web.FailureCallBack;
import com.ralsario.lib.web.SuccessCallBack;
import com.ralsario.updatelib.UpdateBuilder;
import com.ralsario.updatelib.bean.RequestParam;
import com.ralsario.updatelib.bean.RequestType;
import com.ralsario.updatelib.business.model.UpdateDataManager;

import java.util.HashMap;
import java.util.Map;

public class NetUtils {

    public static String getFileName(String url){
        // Takes the text after the last "/". Example: "a/b/app.apk" gives "app.apk"; with no "/",
        // lastIndexOf is -1, so the index is 0 and the whole string comes back.
        return url.substring(url.lastIndexOf("/")+ 1, url.length());
    }


    /**
     * 可以自定义下载文件路径
     */
    public static void download(String url, String downloadPath, final UpdateDataManager.DownloadCallBack callBack) {
        // This error is reported right away on the calling thread, not posted to the main handler
        // like the later callbacks.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(downloadPath)) {
            if (callBack != null) {
                callBack.onError();
            }
            return;
        }

        // The "download_tag" tag is what cancelRequest needs to stop this download.
        RalsarioRequset requset = new RalsarioRequset.Builder()
                .setDownloadPath(downloadPath)
                .setUrl(url)
                .setTag("download_tag")
                .build();

        RalsarioNetProxy.download(requset, new DownloadCallBack() {
            @Override
            public void onDownloadStart(final long max) {
                // The total length is passed on once through onLengthReceived, before any
                // progress.
                if (callBack != null) {
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLengthReceived(max);
                        }
                    });
                }
            }

            @Override
            public void onDownloadProgress(long progress, long max) {
                if (callBack != null) {
                    // Copied into a final local so the anonymous Runnable can capture it; max is
                    // not passed to the callback.
                    final long finalprogress = progress;
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onProgress(finalprogress);
                        }
                    });
                }
            }

            @Override
            public void onDownloadCompleted() {
                if (callBack != null) {
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete();
                        }
                    });
                }
            }

            @Override
            public void onDownloadFail() {
                if (callBack != null) {
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError();
                        }
                    });
                }
            }
        });
    }

    /**
     * 检测更新请求（get或post）
     */
    public static void checkUpdate(String requestUrl, RequestParam mParams, long mTimeOut, final UpdateDataManager.CheckUpdateCallBack callBack) {
        // An empty URL with a callback fails at once on the calling thread.
        if (TextUtils.isEmpty(requestUrl) && callBack != null) {
            callBack.onFailure();
            return;
        }
        // A null param object is replaced by an empty RequestParam, so the getParams and
        // getHeaders calls below still have an object to read from.
        if (mParams == null) {
            mParams = new RequestParam();
        }

        RalsarioRequset.Builder builder = new RalsarioRequset.Builder();
        Map<Object, Object> params = new HashMap<>();
        // The parameters are copied into a Map<Object, Object>, the map type the request builder
        // receives.
        params.putAll(mParams.getParams());
        builder.setUrl(requestUrl)
        .setHeaders(mParams.getHeaders())
        .setParams(params)
        .setTag("request_tag");
        // Example: 15 becomes 15000. Zero or negative leaves the builder's own timeout in place.
        if (mTimeOut > 0) {
            // the update config counts seconds, the request milliseconds
            builder.setTimeout(mTimeOut * 1000);
        }
        RalsarioRequset requset = builder.build();
        SuccessCallBack successCallBack =  new SuccessCallBack(){
            @Override
            public void onSuccess(final Object result) {
                // Only String results reach onSuccess; any other result type, or null, produces
                // neither a success nor a failure callback.
                if (result != null && result instanceof String && callBack != null) {
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess((String) result);
                        }
                    });
                }
            }
        };
        //请求失败回调
        FailureCallBack failureCallBack = new FailureCallBack() {
            @Override
            public void onFailure(String s) {
                // The failure text s is dropped; the callback only learns that the request failed.
                if (callBack != null) {
                    HandlerUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure();
                        }
                    });
                }
            }
        };
        // The HTTP method is read from the UpdateBuilder singleton each time, not passed in as an
        // argument.
        if(UpdateBuilder.getInstance().getRequestType() == RequestType.GET){
            RalsarioNetProxy.get(requset, successCallBack,failureCallBack);
        }else{
            RalsarioNetProxy.post(requset, successCallBack,failureCallBack);
        }
    }

    /**
     * 根据数据请求tag取消网络请求
     *
     * @param requestTag 请求标签
     */
    public static void cancelRequest(String requestTag) {
        // A null or empty tag is ignored, so nothing is cancelled.
        if (!TextUtils.isEmpty(requestTag)) {
            RalsarioNetProxy.cancel(requestTag);
        }
    }
}
