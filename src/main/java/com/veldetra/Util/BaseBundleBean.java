/*
 * A serializable holder for values passed when opening a screen: a title, a phone string, a
 * login-origin string, a target string, an int type and an open map of extra parameters. The copy
 * constructor makes new strings and a new map, but the map's values are the same objects as in the
 * source. setParam(name, value) creates the map only when first needed. getParam(name, default)
 * falls back to the default when there is no map, no entry, or a null entry.
 */
package com.veldetra.Util;

import java.io.Serializable;
import java.util.HashMap;

public class BaseBundleBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String activity_title = "";

    private String loginfrom = "";

    private String mphone;// 电话号码
    private String toActivity;
    protected HashMap<String,Object> param;

    // 深度复制
    public BaseBundleBean(BaseBundleBean bean) {
        // A null source leaves the initial values: activity_title and loginfrom are "", the other
        // strings and param are null, and type is 0.
        if (null != bean) {
            // These fields are cleared first so that a null field in the source stays null in the
            // copy instead of keeping the "" initializer.
            activity_title = null;
            mphone = null;
            loginfrom = null;
            toActivity = null;
            param = null;

            if (null != bean.getActivity_title()) {
                activity_title = new String(bean.getActivity_title());
            }
            type = bean.getType();
            if (null != bean.getMphone()) {
                mphone = new String(bean.getMphone());
            }
            if (null != bean.getLoginfrom()) {
                loginfrom = new String(bean.getLoginfrom());
            }
            if (null != bean.getToActivity()) {
                toActivity = new String(bean.getToActivity());
            }

            if (null != bean.getParam()) {
                // Shallow copy: adding or removing keys in one map does not affect the other, but
                // mutable values are still shared.
                param = new HashMap<String, Object>(bean.getParam());
            }
        }
    }

    public BaseBundleBean(String activity_title, String mphone) {
        super();
        this.activity_title = activity_title;
        this.mphone = mphone;
    }

    public HashMap<String, Object> getParam() {
        return param;
    }

    /**
     * Stores the caller's map itself, so later setParam(name, value) calls write into that same
     * map.
     */
    public void setParam(HashMap<String, Object> param) {
        this.param = param;
    }

    public BaseBundleBean(String activity_title) {
        this(activity_title,null);
    }

    private int type;

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getMphone() {
        return mphone;
    }

    public void setMphone(String mphone) {
        this.mphone = mphone;
    }

    public String getLoginfrom() {
        return loginfrom;
    }

    public void setLoginfrom(String loginfrom) {
        this.loginfrom = loginfrom;
    }

    public void setToActivity(String toActivity) {
        this.toActivity = toActivity;
    }

    public String getToActivity() {
        return toActivity;
    }

    public void setParams(HashMap<String,Object> params) {
        this.param = params;
    }
    /**
     * Creates the map on first use, so the first named put works even when no map was set.
     */
    public void setParam(String name,Object value) {
        if(null == param) {
            param = new HashMap<String,Object>();
        }
        param.put(name,value);
    }
    /**
     * Returns dftValue when the map is null, the key is absent or the key maps to null. For
     * example, with {"id": null} and default 0 the result is 0.
     */
    public Object getParam(String name,Object dftValue) {
        if(null == param) return dftValue;
        Object value = param.get(name);
        return (null == value)?dftValue:value;
    }
}
