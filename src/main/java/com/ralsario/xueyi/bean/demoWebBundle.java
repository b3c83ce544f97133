/*
 * A subclass of WebBundleBean whose three constructors each pass their arguments straight to the
 * matching super constructor, adding no fields or behavior.
 */
package com.ralsario.xueyi.bean;

import com.veldetra.Util.WebBundleBean;

/**
 * Title demoWebBundle <br>
 * 用于H5 js 传值的demo
 */
public class demoWebBundle extends WebBundleBean {

    public demoWebBundle(String url, String title) {
        super(url, title);
    }

    public demoWebBundle(demoWebBundle webBundle) {
        super(webBundle);
    }

    public demoWebBundle(String url, String title, String posData) {
        super(url, title, posData);
    }
}
