/*
 * Resolves the final wording for each update dialog. The constructor copies the strings held by a
 * RemindTextBuilder. Each getter then returns the copied value, unless it is null or empty, in
 * which case it loads the matching string resource through loadString. The lookup happens at read
 * time with the Context passed in, so with a null Context every fallback becomes an empty string.
 * With a null builder every field stays null, so every getter except getSecondaryText returns
 * resource text.
 */
package com.ralsario.updatelib;

import android.content.Context;
import android.text.TextUtils;

/**
 * 升级时用到的小贴士内容
 */
public class RemindTextControler {
    /**
     * Read only by loadString to fetch fallback resources; may be null.
     */
    private Context context;

    /**
     * Returned exactly as copied: null when the builder was null or never set it.
     */
    public String getSecondaryText() {
        return secondaryText;
    }

    public String getSureText() {
        // Uses the same fallback resource as getSureNormalText, so an unset sureText shows the
        // normal confirm label.
        return TextUtils.isEmpty(sureText)?loadString(R.string.updatelib_dialog_btn_sure_normal):sureText;
    }

    public String getCancelLaterText() {
        return TextUtils.isEmpty(cancelLaterText)?loadString(R.string.updatelib_dialog_btn_cancel_later):cancelLaterText;
    }

    public String getSureUpdateText() {
        return TextUtils.isEmpty(sureUpdateText)?loadString(R.string.updatelib_dialog_btn_sure_update):sureUpdateText;
    }

    /**
     * Copies the builder's current values once; setter calls on the builder after this do not
     * reach this controller.
     */
    public RemindTextControler(RemindTextBuilder builder,Context ctx) {
        context=ctx;
        // A null builder leaves all fields null, which makes every getter with a fallback return
        // its resource.
        if(builder!=null){
            this.tipText=builder.getTipText();
            this.sureNormalText=builder.getSureNormalText();
            this.cancelNormalText=builder.getCancelNormalText();
            this.sureKnowText=builder.getSureKnowText();
            this.sdcardTitleText=builder.getSdcardTitleText();
            this.sdcardContentText=builder.getSdcardContentText();
            this.networkTitleText=builder.getNetworkTitleText();
            this.noNetworkText=builder.getNoNetworkText();
            this.unsafeContentText=builder.getUnsafeContentText();
            this. nowifiContentText=builder.getNowifiContentText();
            this.downloadFailureText=builder.getDownloadFailureText();
            this.hasApkContentText=builder.getHasApkContentText();
            this.updateTitleText=builder.getUpdateTitleText();
            this.sureUpdateText=builder.getSureUpdateText();
            this.cancelLaterText=builder.getCancelLaterText();

            this.sureText=builder.getSureText();
            this.secondaryText=builder.getSecondaryText();
        }
    }

    public String getUpdateTitleText() {
        // An empty custom title counts as unset, just as null does, and is replaced by the
        // resource title.
        return TextUtils.isEmpty(updateTitleText)?loadString(R.string.updatelib_dialog_update_title):updateTitleText;
    }


    public String getCancelNormalText() {
        return TextUtils.isEmpty(cancelNormalText)?loadString(R.string.updatelib_dialog_btn_cancel_normal):cancelNormalText;
    }

    public String getSureKnowText() {
        return TextUtils.isEmpty(sureKnowText)?loadString(R.string.updatelib_dialog_btn_sure_know):sureKnowText;
    }

    public String getSureNormalText() {
        return TextUtils.isEmpty(sureNormalText)?loadString(R.string.updatelib_dialog_btn_sure_normal):sureNormalText;
    }

    public String getDownloadFailureText() {
        return TextUtils.isEmpty(downloadFailureText)?loadString(R.string.updatelib_dialog_download_failure):downloadFailureText;
    }

    public String getNetworkTitleText() {
        return TextUtils.isEmpty(networkTitleText)?loadString(R.string.updatelib_dialog_network_remind_title):networkTitleText;
    }

    public String getNoNetworkText() {
        return TextUtils.isEmpty(noNetworkText)?loadString(R.string.updatelib_dialog_no_network):noNetworkText;
    }

    public String getNowifiContentText() {
        return TextUtils.isEmpty(nowifiContentText)?loadString(R.string.updatelib_dialog_network_nowifi_remind_content):nowifiContentText;
    }

    public String getSdcardContentText() {
        return TextUtils.isEmpty(sdcardContentText)?loadString(R.string.updatelib_dialog_sdcard_remind_content):sdcardContentText;
    }

    public String getSdcardTitleText() {
        return TextUtils.isEmpty(sdcardTitleText)?loadString(R.string.updatelib_dialog_sdcard_remind_title):sdcardTitleText;
    }

    public String getUnsafeContentText() {
        return TextUtils.isEmpty(unsafeContentText)?loadString(R.string.updatelib_dialog_network_unsafe_remind_content):unsafeContentText;
    }


    public String getHasApkContentText() {
        return TextUtils.isEmpty(hasApkContentText)?loadString(R.string.updatelib_dialog_has_apk_remind_content):hasApkContentText;
    }

    /**
     * 检查升级提示的内容
     */
    private String tipText;
    /**
     * 更新按钮的提示语
     */
    private String sureNormalText;
    private String cancelNormalText;
    private String sureKnowText;

    /**
     * sdcard剩余空间不足的提示语
     */
    private String sdcardTitleText;
    private String sdcardContentText;

    /**
     * 网络错误的提示
     */
    private String networkTitleText;
    private String noNetworkText;
    private String unsafeContentText;
    private String nowifiContentText;

    /**
     * Shown through getDownloadFailureText, which falls back to the download failure resource.
     */
    private String downloadFailureText;
    /**
     * 已经下载过apk的提示
     */
    private String hasApkContentText;
    /**
     * 升级对话框的标题
     */
    private  String updateTitleText;

    private  String sureUpdateText;
    private  String cancelLaterText;

    private String sureText;
    private  String secondaryText;

    /**
     * With no Context it returns an empty string instead of throwing. For example, getSureKnowText
     * on a controller built with a null Context and no custom text yields an empty string.
     */
    private String loadString(int id){
        if(context==null){
            return "";
        }
        return context.getString(id);
    }
}
