/*
 * Collects the results of one share session and reports them to the host's ShareCallBack.
 * initSuccessJson resets a static CallBackJson. Its panel list grows as platform callbacks,
 * copy-link actions and photo saves succeed, and image-based results are nested under a
 * share_qrcode panel. Whether a WeChat, timeline or Weibo share was image-based is kept as a flag
 * in the share_info SharedPreferences: it is written before the share starts and read when the
 * platform calls back. Non-image WeChat and Weibo successes report the result at once and close
 * the dialog, while handleCloseSharelib reports the accumulated result, or usercancel if nothing
 * succeeded.
 */
package com.ralsario.sharelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ralsario.sharelib.R;
import com.ralsario.sharelib.ShareCallBack;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.sharelib.bean.CallBackJson;
import com.ralsario.sharelib.bean.CbMsgDataBean;
import com.ralsario.sharelib.bean.CbPanelsBean;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 调用回调接口的工具类
 */
public class CallBackUtils {
    /**
     * 不支持类型
     */
    public static final String NO_SUPPORT = "nosupport";
    /**
     * 用户取消
     */
    public static final String USER_CANCEL = "usercancel";
    /**
     * 微信，朋友圈，微博的sendSnapShot标志位的key
     */
    public static final String KEY_WECHAT = "key_wechat";
    /**
     * Flag keys for the WeChat timeline and for Weibo, used like KEY_WECHAT as SharedPreferences
     * keys.
     */
    public static final String KEY_FRIENDS = "key_friends";
    public static final String KEY_WEIBO = "key_weibo";

    /**
     * Static result for the current session, null until initSuccessJson runs. While it is null,
     * addPanel2SuccessJson ignores adds and handleCloseSharelib reports usercancel.
     */
    private static CallBackJson successJson;

    /**
     * 初始化成功json，初始化panels的List
     */
    public static void initSuccessJson() {
        // Replaces any earlier result, so each call starts a new session with an empty panel list
        // and msgKey sharesuccess.
        successJson = new CallBackJson();
        CbMsgDataBean msgDataBean = new CbMsgDataBean();
        List<CbPanelsBean> panels = new ArrayList<>();
        msgDataBean.setPanels(panels);
        successJson.setMsgKey("sharesuccess");
        successJson.setMsgData(msgDataBean);
    }

    /**
     * 添加一个panel bean到successJson
     */
    public static void addPanel2SuccessJson(CbPanelsBean cbPanelsBean, boolean qrCode) {
        // Does nothing when successJson, its msgData, its panel list or the given bean is null.
        if (null != successJson && null != cbPanelsBean) {
            CbMsgDataBean msgDataBean = successJson.getMsgData();
            if (null != msgDataBean) {
                List<CbPanelsBean> panelsBeans = msgDataBean.getPanels();
                if (null != panelsBeans) {
                    // 基于图片分享时，将信息放入share_qrcode这个panelKey里
                    if (qrCode) {
                        // Finds the existing share_qrcode container, or creates and appends it on
                        // first use, so every image-based result lands in one container. Example:
                        // a WeChat link share followed by a photo save gives [weixin_chat,
                        // share_qrcode{[save_photo]}].
                        CbPanelsBean qrCodePb = null;
                        Iterator<CbPanelsBean> iterator = panelsBeans.iterator();
                        while (iterator.hasNext()) {
                            CbPanelsBean pb = iterator.next();
                            String panelKey = pb.getPanelKey();
                            if (null != panelKey && "share_qrcode".equals(panelKey)) {
                                qrCodePb = pb;
                                break;
                            }
                        }
                        if (null == qrCodePb) {
                            qrCodePb = new CbPanelsBean();
                            qrCodePb.setPanelKey("share_qrcode");
                            qrCodePb.setPanels(new ArrayList<CbPanelsBean>());
                            panelsBeans.add(qrCodePb);
                        }
                        List<CbPanelsBean> qrPanels = qrCodePb.getPanels();
                        // An entry equal to the new bean is removed before the add, so repeating a
                        // platform leaves a single entry, moved to the end of the list.
                        if (qrPanels.contains(cbPanelsBean)) {
                            qrPanels.remove(cbPanelsBean);
                        }
                        qrPanels.add(cbPanelsBean);
                        qrCodePb.setPanels(qrPanels);
                        msgDataBean.setPanels(panelsBeans);
                    } else {
                        if (panelsBeans.contains(cbPanelsBean)) {
                            panelsBeans.remove(cbPanelsBean);
                        }
                        panelsBeans.add(cbPanelsBean);
                        msgDataBean.setPanels(panelsBeans);
                    }
                    successJson.setMsgData(msgDataBean);
                }
            }
        }
    }

    /**
     * 设置分享给微信好友、朋友圈、微博基于图片分享的标志位
     */
    public static void setIsSendSnapShot(Context context, String flagKey, boolean isSendSnapShot) {
        // A null context or empty key writes nothing. commit writes synchronously, so the flag is
        // stored before the share call that follows in the caller.
        if (null == context || TextUtils.isEmpty(flagKey))
            return;
        SharedPreferences sp = context.getSharedPreferences("share_info", Activity.MODE_PRIVATE);
        sp.edit().putBoolean(flagKey, isSendSnapShot).commit();
    }

    /**
     * 获取分享给微信好友、朋友圈、微博是否是基于图片分享的标志位
     */
    public static boolean isSendSnapShot(Context context, String flagKey) {
        if (null == context || TextUtils.isEmpty(flagKey))
            return false;
        SharedPreferences sp = context.getSharedPreferences("share_info", Activity.MODE_PRIVATE);
        // Defaults to false when the key was never written, so an unknown share is treated as a
        // link share.
        boolean isSend = sp.getBoolean(flagKey, false);
        return isSend;
    }

    /**
     * 处理新浪微博的回调
     */
    public static void handleWeiBoCallBack(Context context, BaseResponse response) {
        if (null == response) return;
        // Only errCode 0 is handled; any other code is ignored, and nothing happens without a
        // registered callback.
        switch (response.errCode) {
            case 0:// 成功
                if (null != ShareLib.getCallBack()) {
                    handleWeiBoSuccess(context);
                }
                break;
        }
    }

    /**
     * 处理微信的回调
     */
    public static void handleWxCallBack(Context context, BaseResp baseResponse) {
        // ERR_OK records the success; ERR_USER_CANCEL and any other code leave the result
        // unchanged.
        switch (baseResponse.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (null != ShareLib.getCallBack()) {
                    handleWxSuccess(context);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
        }
    }

    /**
     * The Weibo image flag decides the nesting. An image share is filed under share_qrcode and
     * leaves the dialog open, while a link share reports the full accumulated JSON and closes the
     * dialog.
     */
    private static void handleWeiBoSuccess(Context context) {
        boolean sendSnapShot = isSendSnapShot(context, KEY_WEIBO);
        CbPanelsBean cbPanelsBean = new CbPanelsBean();
        cbPanelsBean.setPanelKey("sinaweibo");
        CallBackUtils.addPanel2SuccessJson(cbPanelsBean, sendSnapShot);
        if (null != ShareLib.shareLibListener) {
            ShareLib.shareLibListener.showToast(context, context.getString(R.string.sharelib_share_to_weibo_success));
        }
        if (!sendSnapShot) {
            ShareCallBack callBack = ShareLib.getCallBack();
            if (null != callBack) {
                if (null != successJson) {
                    callBack.onSuccess(JSON.toJSONString(successJson));
                }
            }
            ShareLib.closeShareDialog();
        }
    }

    private static void handleWxSuccess(Context context) {
        boolean isWXSceneTimeline = ShareToWx.isWXSceneTimeline();
        // ShareToWx.isWXSceneTimeline picks both keys: the timeline maps to KEY_FRIENDS and
        // weixin_friends, a chat to KEY_WECHAT and weixin_chat.
        boolean sendSnapShot = isSendSnapShot(context, isWXSceneTimeline ? KEY_FRIENDS : KEY_WECHAT);
        String panelKey = isWXSceneTimeline ? "weixin_friends" : "weixin_chat";
        CbPanelsBean cbPanelsBean = new CbPanelsBean();
        cbPanelsBean.setPanelKey(panelKey);
        CallBackUtils.addPanel2SuccessJson(cbPanelsBean, sendSnapShot);
        if (null != ShareLib.shareLibListener) {
            String wxToast = context.getString(R.string.sharelib_share_to_wexin_success);
            String friendsToast = context.getString(R.string.sharelib_share_to_weixin_friends_success);
            String txt = isWXSceneTimeline ? friendsToast : wxToast;
            ShareLib.shareLibListener.showToast(context,  txt);
        }
        // Same rule as Weibo: a link share reports everything collected so far and closes the
        // dialog, while an image share waits for handleCloseSharelib.
        if (!sendSnapShot) {
            ShareCallBack callBack = ShareLib.getCallBack();
            if (null != callBack) {
                if (null != successJson) {
                    callBack.onSuccess(JSON.toJSONString(successJson));
                }
            }
            ShareLib.closeShareDialog();
        }
    }

    /**
     * 复制链接成功并处理回调
     */
    public static void handleCopyLinkSuccess(Context context) {
        // A copied link becomes a top-level panel and, unlike the platform successes, neither
        // reports to the callback nor closes the dialog.
        CbPanelsBean cbPanelsBean = new CbPanelsBean();
        cbPanelsBean.setPanelKey("copylink");
        CallBackUtils.addPanel2SuccessJson(cbPanelsBean, false);
        if (null != ShareLib.shareLibListener) {
            ShareLib.shareLibListener.showToast(context, context.getString(R.string.sharelib_copy_link_success));
        }
    }

    /**
     * 保存图片成功并处理回调
     */
    public static void handleSavePhotoSuccess(Context context) {
        CbPanelsBean cbPanelsBean = new CbPanelsBean();
        cbPanelsBean.setPanelKey("save_photo");
        // Passes qrCode true, so the entry is nested under share_qrcode together with the image
        // shares.
        CallBackUtils.addPanel2SuccessJson(cbPanelsBean, true);
        if (null != ShareLib.shareLibListener) {
            ShareLib.shareLibListener.showToast(context, context.getString(R.string.sharelib_save_photo_success));
        }
    }

    /**
     * 检查微信平台可用性并进行对应提示
     */
    public static boolean checkAndRemindOfWx(Activity activity) {
        // Returns true only when WeChat is installed and supports the API. The listener check only
        // decides whether a toast explains a refusal, and the not-installed case is reported
        // before the old-version case.
        if (null == activity) return false;
        boolean wxAppInstalled;
        boolean wxAppSupportAPI;
        ShareToWx shareToWx = new ShareToWx(activity);
        wxAppInstalled = shareToWx.isInstalled();
        wxAppSupportAPI = shareToWx.isWXAppSupportAPI();
        if (null != ShareLib.shareLibListener) {
            if (!wxAppInstalled) {
                ShareLib.shareLibListener.showToast(activity, activity.getString(R.string.sharelib_wx_not_installed));
                return false;
            }
            if (!wxAppSupportAPI) {
                ShareLib.shareLibListener.showToast(activity, activity.getString(R.string.sharelib_wx_version_too_old));
                return false;
            }
        }
        if (wxAppInstalled && wxAppSupportAPI) { // 微信可用
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查微博平台可用性并进行对应提示
     */
    public static boolean checkAndRemindOfWeiBo(Activity activity) {
        // Same as checkAndRemindOfWx but for Weibo: not-installed is reported before an old
        // version, and without a listener the result comes back with no toast.
        if (null == activity) return false;
        boolean weiboAppInstalled;
        boolean weiboAppSupportAPI;
        ShareToWeiBo shareToWeiBo = new ShareToWeiBo(activity);
        weiboAppInstalled = shareToWeiBo.isInstalled();
        weiboAppSupportAPI = shareToWeiBo.isWeiboAppSupportAPI();
        if (null != ShareLib.shareLibListener) {
            if (!weiboAppInstalled) {
                ShareLib.shareLibListener.showToast(activity, activity.getString(R.string.sharelib_weibo_not_installed));
                return false;
            }
            if (!weiboAppSupportAPI) {
                ShareLib.shareLibListener.showToast(activity, activity.getString(R.string.sharelib_weibo_version_too_old));
                return false;
            }
        }
        if (weiboAppInstalled && weiboAppSupportAPI) { // 微博可用
            return true;
        } else {
            return false;
        }
    }

    /**
     * 在sharelib关闭时执行，检查最终返回。根据交互规约
     * 如果没有成功项，返回用户取消错误码
     * 如果有成功项，返回成功项内容
     */
    public static void handleCloseSharelib() {
        // Does nothing without a registered callback. Any panel entry, including a share_qrcode
        // container, counts as a success. For example, a session with only a saved photo sends
        // [share_qrcode{[save_photo]}] through onSuccess.
        ShareCallBack callBack = ShareLib.getCallBack();
        if (null != callBack) {
            boolean hasSuccess = false;
            if (null != successJson) {
                CbMsgDataBean msgData = successJson.getMsgData();
                if (null != msgData) {
                    List<CbPanelsBean> panels = msgData.getPanels();
                    if (null != panels && panels.size() > 0) {
                        hasSuccess = true;
                    }
                }
            }
            if (hasSuccess) {
                callBack.onSuccess(JSON.toJSONString(successJson));
            } else {
                callBack.onFailed(CallBackUtils.USER_CANCEL);
            }
        }
    }

}
