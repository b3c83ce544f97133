/*
 * Holds caller-supplied wording for the update dialogs, with null meaning the default should be
 * used. RemindTextControler copies every value in its constructor and, for all but secondaryText,
 * swaps a null or empty value for a string resource when read. The setters return the same builder
 * so calls can be chained. UpdateConfig can keep one as the global wording, and UpdateBuilder
 * falls back to it when it has none of its own.
 */
package com.ralsario.updatelib;

public class RemindTextBuilder {
    /**
     * RemindTextControler passes this value through with no resource fallback, so an unset value
     * stays null.
     */
    public String getSecondaryText() {
        return secondaryText;
    }

    public String getSureText() {
        return sureText;
    }

    /**
     * When unset or empty, RemindTextControler shows the same default label as the normal confirm
     * button.
     */
    public RemindTextBuilder setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public RemindTextBuilder setCancelLaterText(String cancelLaterText) {
        this.cancelLaterText = cancelLaterText;
        return this;
    }

    public RemindTextBuilder setSureUpdateText(String sureUpdateText) {
        this.sureUpdateText = sureUpdateText;
        return this;
    }

    public String getUpdateTitleText() {
        return updateTitleText;
    }

    public String getCancelNormalText() {
        return cancelNormalText;
    }

    public String getSureKnowText() {
        return sureKnowText;
    }

    public String getSureNormalText() {
        return sureNormalText;
    }

    public String getTipText() {
        return tipText;
    }

    public String getDownloadFailureText() {
        return downloadFailureText;
    }

    public String getNetworkTitleText() {
        return networkTitleText;
    }

    public String getNoNetworkText() {
        return noNetworkText;
    }

    public String getNowifiContentText() {
        return nowifiContentText;
    }

    public String getSdcardContentText() {
        return sdcardContentText;
    }

    public String getSdcardTitleText() {
        return sdcardTitleText;
    }

    public String getUnsafeContentText() {
        return unsafeContentText;
    }


    public String getHasApkContentText() {
        return hasApkContentText;
    }

    public String getCancelLaterText() {
        return cancelLaterText;
    }

    public String getSureUpdateText() {
        return sureUpdateText;
    }

    /**
     * 检查升级提示的内容
     */
    private String tipText;
    /**
     * 更新按钮的提示语
     */
    private String sureNormalText;
    /**
     * Fields without a setter here stay null, so the dialogs show the resource text for them.
     */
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

    private String downloadFailureText;
    /**
     * 已经下载过apk的提示
     */
    private String hasApkContentText;
    /**
     * 升级对话框的标题
     */
    private  String updateTitleText;

    /**
     * Button labels for the update prompt; the controller falls back to the "update" and "later"
     * resources when these are empty.
     */
    private  String sureUpdateText;
    private  String cancelLaterText;

    private  String sureText;
    private  String secondaryText;


}
