/*
 * Routes clicks from the share dialog and from the image template to the matching share action,
 * keyed by ShareItem.getShareType(). Each entry is debounced and returns early when a required
 * argument is null. For WeChat and Weibo it first checks availability, then logs the click through
 * the host listener. It stores whether the share is image-based with
 * CallBackUtils.setIsSendSnapShot, so the later platform callback can file the result, then calls
 * Utils.addShareLogKey and starts the share. Template clicks share a screenshot of
 * capturePartView; dialog clicks share the web page, open the QR code activity or copy the link.
 */
package com.ralsario.sharelib.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsario.sharelib.SendSnapShotActivity;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.sharelib.bean.ShareBean;
import com.ralsario.sharelib.bean.ShareItem;

public class EventHelper {
    /**
     * 模板事件点击处理
     * @param imageLoadState 图片加载状态，0为加载中，1为加载失败
     */
    public static void handleTemplateShareItemEvent(Activity activity, ImageView qrCodeIv,
                                                    LinearLayout capturePartView, String msgKey,
                                                    ShareItem shareItem, String logKey, int imageLoadState) {
        if (Utils.isRepeatClick()) return;// 防抖动处理
        if (null == shareItem) return;
        if (null == activity || null == capturePartView) return;
        // Any type other than 1, 2, 3 and 6, including 4 and 5, does nothing here.
        switch (shareItem.getShareType()) {
            case 1: // 图片分享朋友圈
                boolean usable = CallBackUtils.checkAndRemindOfWx(activity);
                if (usable) {
                    if (null != ShareLib.shareLibListener) {
                        ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                                "click_share_qrcode_weixin_friends" + ShareLib.logKey);
                    }
                    // The flag is true here, so when the platform reports success the entry is
                    // nested under share_qrcode and the dialog stays open.
                    CallBackUtils.setIsSendSnapShot(activity, CallBackUtils.KEY_FRIENDS, true);
                    // The QR code call runs before takeScreenShot, so whatever it changes in
                    // qrCodeIv is in place when capturePartView is drawn.
                    Utils.generateQrCode(qrCodeIv, Utils.addShareLogKey(shareItem,
                            "share_qrcode_weixin_friends" + ShareLib.logKey));
                    // The last argument true selects the timeline; case 2 passes false to share to
                    // a chat.
                    ShareToWx.shareImage2WeChat(activity, BitmapUtils.takeScreenShot(capturePartView), true);
                }
                break;
            case 2: // 图片分享微信好友
                usable = CallBackUtils.checkAndRemindOfWx(activity);
                if (usable) {
                    if (null != ShareLib.shareLibListener) {
                        ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                                "click_share_qrcode_weixin_chat" + ShareLib.logKey);
                    }
                    CallBackUtils.setIsSendSnapShot(activity, CallBackUtils.KEY_WECHAT, true);
                    Utils.generateQrCode(qrCodeIv, Utils.addShareLogKey(shareItem,
                            "share_qrcode_weixin_chat" + ShareLib.logKey));
                    ShareToWx.shareImage2WeChat(activity, BitmapUtils.takeScreenShot(capturePartView), false);
                }
                break;
            case 3: // 图片分享新浪微博
                usable = CallBackUtils.checkAndRemindOfWeiBo(activity);
                if (usable) {
                    if (null != ShareLib.shareLibListener) {
                        ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                                "click_share_qrcode_sinaweibo" + ShareLib.logKey);
                    }
                    CallBackUtils.setIsSendSnapShot(activity, CallBackUtils.KEY_WEIBO, true);
                    Utils.generateQrCode(qrCodeIv, Utils.addShareLogKey(shareItem,
                            "share_qrcode_sinaweibo" + ShareLib.logKey));
                    // Weibo's image share takes no target argument, unlike the WeChat call.
                    ShareToWeiBo.shareImage2WeiBo(activity, BitmapUtils.takeScreenShot(capturePartView));
                }
                break;
            case 6: // 保存到相册
                if (null != ShareLib.shareLibListener) {
                    ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                            "click_share_qrcode_save_photo" + ShareLib.logKey);
                    if (imageLoadState == 0) {
                        ShareLib.shareLibListener.showToast(activity, "加载中，请稍候");
                        return;
                    }
                    if (imageLoadState == 1) {
                        ShareLib.shareLibListener.showToast(activity, "图片加载失败");
                        return;
                    }
                }
                Utils.generateQrCode(qrCodeIv, Utils.addShareLogKey(shareItem,
                        "share_qrcode_save_photo" + ShareLib.logKey));
                // No platform availability check applies here; saveImageToGallery checks
                // permission itself and records the save_photo success.
                BitmapUtils.saveImageToGallery(activity, BitmapUtils.takeScreenShot(capturePartView));
                break;
        }
    }

    /**
     * 分享dialog的事件点击处理
     */
    public static void handleShareDialogItemEvent(Activity activity, String msgKey,
                                                  ShareItem shareItem, ShareBean shareBean) {
        if (Utils.isRepeatClick()) return;// 防抖动处理
        if (null == shareItem) return;
        if (null == activity || null == shareBean) return;
        // Types 1 to 3 share the item's web page, 4 opens SendSnapShotActivity and 5 copies the
        // link; any other type, including 6, is ignored.
        switch (shareItem.getShareType()) {
            case 1: // 分享朋友圈
                boolean usable = CallBackUtils.checkAndRemindOfWx(activity);
                if (usable) {
                    if (null != ShareLib.shareLibListener) {
                        ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                                "click_share_link_weixin_friends" + ShareLib.logKey);
                    }
                    // The flag is false for a link share, so on success CallBackUtils reports the
                    // collected JSON at once and closes the dialog.
                    CallBackUtils.setIsSendSnapShot(activity, CallBackUtils.KEY_FRIENDS, false);
                    // The value returned by addShareLogKey is not used here; shareItem itself is
                    // passed on to the share call.
                    Utils.addShareLogKey(shareItem, "share_link_weixin_friends" +
                            ShareLib.logKey);
                    ShareToWx.shareWebPage2WeChat(activity, shareItem, true);
                }
                break;
            case 2: // 分享微信好友
                usable = CallBackUtils.checkAndRemindOfWx(activity);
                if (usable) {
                    if (null != ShareLib.shareLibListener) {
                        ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                                "click_share_link_weixin_chat" + ShareLib.logKey);
                    }
                    CallBackUtils.setIsSendSnapShot(activity, CallBackUtils.KEY_WECHAT, false);
                    Utils.addShareLogKey(shareItem, "share_link_weixin_chat" +
                            ShareLib.logKey);
                    ShareToWx.shareWebPage2WeChat(activity, shareItem, false);
                }
                break;
            case 3: // 分享新浪微博
                usable = CallBackUtils.checkAndRemindOfWeiBo(activity);
                if (usable) {
                    if (null != ShareLib.shareLibListener) {
                        ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                                "click_share_link_sinaweibo" + ShareLib.logKey);
                    }
                    CallBackUtils.setIsSendSnapShot(activity, CallBackUtils.KEY_WEIBO, false);
                    Utils.addShareLogKey(shareItem, "share_link_sinaweibo" +
                            ShareLib.logKey);
                    ShareToWeiBo.shareWebPage2WeiBo(activity, shareItem);
                }
                break;
            case 4: // 活动分享二维码
                if (null != ShareLib.shareLibListener) {
                    ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                            "click_share_link_share_qrcode" + ShareLib.logKey);
                }
                Intent sendIntent = new Intent(activity, SendSnapShotActivity.class);
                // The QR code screen receives Utils.getQRCodeData(shareBean) under the extra key
                // data. This type makes no availability check and sets no snapshot flag.
                sendIntent.putExtra("data", Utils.getQRCodeData(shareBean));
                activity.startActivity(sendIntent);
                break;
            case 5: // 分享复制链接
                if (null != ShareLib.shareLibListener) {
                    ShareLib.shareLibListener.onWriteLog(activity, msgKey,
                            "click_share_link_copylink" + ShareLib.logKey);
                }
                // No snapshot flag is written for copy-link, because its success does not pass
                // through a platform callback that reads one.
                Utils.addShareLogKey(shareItem, "share_link_copylink" + ShareLib.logKey);
                ClipboardUtils.copyLink(activity, shareItem);
                break;
        }
    }
}
