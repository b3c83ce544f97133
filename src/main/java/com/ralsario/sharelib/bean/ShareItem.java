/*
 * Describes one share target for the share grid: its share type, an app-support flag and an
 * optional PanelBean, all mutable with no checks.
 */
package com.ralsario.sharelib.bean;

public class ShareItem {
    private int shareType;
    /**
     * 判断是否安装了相应的app
     */
    private boolean appSupported;
    /**
     * Stays null unless setPanelBean is called, because neither constructor sets it.
     */
    private PanelBean mPanelBean;

    public ShareItem() {
    }

    public ShareItem(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public PanelBean getPanelBean() {
        return mPanelBean;
    }

    public void setPanelBean(PanelBean panelBean) {
        mPanelBean = panelBean;
    }

    public boolean isAppSupported() {
        return appSupported;
    }

    public void setAppSupported(boolean appSupported) {
        this.appSupported = appSupported;
    }

}
