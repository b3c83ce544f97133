/*
 * Extends the bundle bean with settings for opening a web page. These are a URL, a boxed
 * title-display flag, flags for third-party, cordova-pushed and HTML-embedded loads, a redirect
 * URL, a phone string, a key, a style and a second map. The copy constructor first runs the base
 * copy, then overwrites or copies its own fields from the same source.
 */
package com.veldetra.Util;

import java.util.HashMap;

public class WebBundleBean extends BaseBundleBean {
    public static final String WEB_SERIALIZABLE_KEY = "webkey";

    private static final long serialVersionUID = 1L;
    private String web_url = "";// web的链接
    /**
     * This is a boxed Boolean, so setShowMainTitle can store null and getShowMainTitle can then
     * return null.
     */
    private Boolean showMainTitle = false;
    private boolean dumpThirdWeb = false;// 是否跳转到第三方的Activity
    private boolean cdpushed = false; //是否是cordova主体跳转过去的
    private boolean dumpHTMLWeb = false; //是否是html内嵌native资源的访问
    private String dumpThirdUrl = "";// 跳转的url
    private String phone; //电话号码
    private String key;
    private String style;
    private HashMap<String, Object> nativeDataIntent;

    // 深度复制
    public WebBundleBean(WebBundleBean bean) {
        super(bean);
        if (null != bean) {
            // These are nulled first so that a null field in the source stays null rather than
            // becoming "".
            web_url = null;
            phone = null;
            key = null;
            param = null;
            cdpushed = bean.getCdpushed();
            style = null;
            if (null != bean.getWeb_url()) {
                web_url = new String(bean.getWeb_url());
            }
            showMainTitle = bean.getShowMainTitle();
            dumpThirdWeb = bean.isDumpThirdWeb();
            dumpHTMLWeb = bean.isDumpHTMLWeb();
            dumpThirdUrl = bean.getDumpThirdUrl();
            showMainTitle = bean.getShowMainTitle();
            if (null != bean.getNativeDataIntent()) {
                // A new map is made holding the same value objects, so key changes in either bean
                // stay separate.
                nativeDataIntent = new HashMap<String, Object>(bean.getNativeDataIntent());
            }
            if (null != bean.getPhone()) {
                phone = new String(bean.getPhone());
            }
            if (null != bean.getStyle()) {
                style = new String(bean.getStyle());
            }
            if (null != bean.getKey()) {
                key = new String(bean.getKey());
            }
        }
    }

    /**
     * Fields not set here keep their initializers: the flags are false, dumpThirdUrl is "", and
     * phone, key, style and nativeDataIntent are null.
     */
    public WebBundleBean(String activity_title, String web_url, String mphone) {
        super(activity_title, mphone);
        this.web_url = web_url;
    }

    public HashMap<String, Object> getNativeDataIntent() {
        return nativeDataIntent;
    }

    public void setNativeDataIntent(HashMap<String, Object> nativeDataIntent) {
        this.nativeDataIntent = nativeDataIntent;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isDumpHTMLWeb() {
        return dumpHTMLWeb;
    }

    public void setDumpHTMLWeb(boolean dumpHTMLWeb) {
        this.dumpHTMLWeb = dumpHTMLWeb;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDumpThirdUrl() {
        return dumpThirdUrl;
    }

    public void setDumpThirdUrl(String dumpThirdUrl) {
        this.dumpThirdUrl = dumpThirdUrl;
    }

    public boolean isDumpThirdWeb() {
        return dumpThirdWeb;
    }

    public void setDumpThirdWeb(boolean dumpThirdWeb) {
        this.dumpThirdWeb = dumpThirdWeb;
    }

    /**
     * Passes a null phone to the three-argument constructor.
     */
    public WebBundleBean(String activity_title, String web_url) {
        this(activity_title, web_url, null);
    }

    public String getWeb_url() {
        return web_url;
    }

    public boolean getCdpushed() {
        return cdpushed;
    }

    /**
     * isCdPushed must not be null. Assigning it to the primitive field unboxes it, and a null
     * throws NullPointerException.
     */
    public void setCdPushed(Boolean isCdPushed) {
        this.cdpushed = isCdPushed;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public Boolean getShowMainTitle() {
        return showMainTitle;
    }

    public void setShowMainTitle(Boolean showMainTitle) {
        this.showMainTitle = showMainTitle;
    }
}
