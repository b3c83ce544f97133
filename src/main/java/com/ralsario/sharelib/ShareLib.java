/*
 * Static entry point of the share library. initConfig keeps the WeChat app id and Weibo app key
 * both in statics and in the "share_info" SharedPreferences. The getters fall back to the
 * preferences when a static is empty. showShareDialog parses the json, stores the callback and
 * listener, and starts ShareDialogActivity, which registers itself in shareDialog and sets logKey.
 * WeChat and Weibo SDK responses are handed to CallBackUtils.
 */
package com.ralsario.sharelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralsario.sharelib.bean.ShareBean;
import com.ralsario.sharelib.listener.ShareLibListener;
import com.ralsario.sharelib.utils.CallBackUtils;
import com.ralsario.sharelib.utils.Utils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * 定义一个分享库
 */
public class ShareLib {
    /**
     * 平台接入的微信id和微博appKey存入到sharePre中
     */
    public static final String SHARE_INFO = "share_info";
    public static final String WX_APP_ID = "wx_app_id";
    public static final String WB_APP_KEY = "wb_app_key";

    /**
     * shareLib 和上层接口通信的回调
     */
    private static ShareCallBack callBack;
    public static ShareLibListener shareLibListener;
    /**
     * Set by ShareDialogActivity.onCreate and still referenced after that activity finishes, until
     * the next dialog replaces it.
     */
    static ShareDialogActivity shareDialog;


    /**
     * 分享微信的AppId
     */
    private static String WXAppId = "";
    /**
     * 分享微博时所在的AppKey
     */
    private static String WbAppKey = "";
    /**
     * Either "" or "_" plus the bean's logkey, as set by ShareDialogActivity.
     */
    public static String logKey = "";


    /**
     * The statics are always overwritten, even with empty values, but null or empty ids are not
     * written to the preferences. The getters then reload the earlier stored values.
     */
    public static void initConfig(Context context, String wxAppId, String WbAppKey) {
        ShareLib.WXAppId = wxAppId;
        ShareLib.WbAppKey = WbAppKey;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_INFO, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (!TextUtils.isEmpty(wxAppId)) {
                edit.putString(WX_APP_ID, wxAppId);
            }
            if (!TextUtils.isEmpty(WbAppKey)) {
                edit.putString(WB_APP_KEY, WbAppKey);
            }

            // commit writes the preferences synchronously before returning.
            edit.commit();
        }


    }

    public static String getWXAppId(Context context) {
        if (context != null) {
            // The preferences are read only when the static is empty. With a null context the
            // static is returned as it is.
            if (TextUtils.isEmpty(WXAppId)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_INFO, Context.MODE_PRIVATE);
                WXAppId = sharedPreferences.getString(WX_APP_ID, "");
            }
        }
        return WXAppId;
    }

    public static String getWbAppKey(Context context) {
        if (context != null) {
            if (TextUtils.isEmpty(WbAppKey)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_INFO, Context.MODE_PRIVATE);
                WbAppKey = sharedPreferences.getString(WB_APP_KEY, "");
            }
        }
        return WbAppKey;
    }

    public static ShareCallBack getCallBack() {
        return callBack;
    }

    public static void setCallBack(ShareCallBack callBack) {
        ShareLib.callBack = callBack;
    }

    /**
     * 分享弹出框
     */
    public static void showShareDialog(Context context, String json, ShareCallBack ShareCallBack) {
        // Passes a null listener, which replaces any listener set by an earlier call.
        showShareDialog(context, json, ShareCallBack, null);
    }

    public static void showShareDialog(Context context, String json, ShareCallBack ShareCallBack, ShareLibListener listener) {
        // With a null context nothing happens, and the callback is not told.
        if (context != null) {
            ShareBean shareBean = Utils.parseShareBean(json);
            // When the json does not parse, the callback gets "nosupport" and no dialog opens. The
            // stored callback and listener are left unchanged.
            if (shareBean == null) {
                if (ShareCallBack != null) {
                    ShareCallBack.onFailed("nosupport");
                }
            } else {
                setCallBack(ShareCallBack);
                shareLibListener = listener;

                if (ShareCallBack != null) {
                    // Runs only when a callback was given.
                    CallBackUtils.initSuccessJson();
                }
                Intent intent = new Intent(context, ShareDialogActivity.class);
                intent.putExtra("json", json);
                // When context is not an Activity, this start needs FLAG_ACTIVITY_NEW_TASK, which
                // is set here.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }

    public static void handleWeiBoCallBack(Context context, BaseResponse baseResp) {
        CallBackUtils.handleWeiBoCallBack(context, baseResp);
    }

    public static void handleWxCallBack(Context context, BaseResp baseResp) {
        CallBackUtils.handleWxCallBack(context, baseResp);
    }

    public static void closeShareDialog() {
        // Does nothing when no dialog has registered or the registered one is already finishing.
        if(shareDialog!=null&&!shareDialog.isFinishing()){
            shareDialog.finish();
        }
    }
}
