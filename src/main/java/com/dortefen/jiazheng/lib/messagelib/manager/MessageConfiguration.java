/*
 * Holds everything MessageCenterManager reads: server host, request and register parameter maps,
 * uid, listener, typeface, title, and a MsgDatabaseUtil. It is assembled through the nested
 * Builder. Maps and the listener are stored by reference, so changes the manager makes to the
 * params or register map are visible through these getters. params, registerParam and listener can
 * also be replaced after build through setters. Creating a Builder initialises the shared
 * ImageLoader as a side effect.
 */
package com.dortefen.jiazheng.lib.messagelib.manager;

import android.content.Context;
import android.graphics.Typeface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dortefen.jiazheng.lib.messagelib.listener.OnMessageListener;
import com.dortefen.jiazheng.lib.messagelib.utils.MsgDatabaseUtil;

import java.util.Map;

public class MessageConfiguration {
    private  boolean showSystemMsg;
    private  Typeface                    customTf;
    private  Map<String, String>         header;
    private String                       webHost;
    private  Map<String, String>         params;
    private  String                      title;
    private  String                      uid;
    private  MsgDatabaseUtil             dbUtil;
    private  OnMessageListener           listener;
    private  String                      registerUrl;
    private  Map<String, String>         registerParam;

    /**
     * Package-private, so outside the package only Builder.build creates a configuration. Each
     * build creates its own MsgDatabaseUtil.
     */
    MessageConfiguration(Builder builder) {
        this.customTf = builder.customTf;
        this.header = builder.header;
        this.webHost = builder.webHost;
        this.params = builder.params;
        this.uid = builder.uid;
        this.listener=builder.listener;
        this.title = builder.title;
        this.showSystemMsg = builder.showSystemMsg;
        this.registerUrl = builder.registerUrl;
        this.registerParam = builder.registerParam;
        // builder.mContext is already the application context, so the database utility does not
        // hold an Activity.
        dbUtil = new MsgDatabaseUtil(builder.mContext);
    }


    public Typeface getCustomTf() {
        return customTf;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public String getWebHost() {
        return webHost;
    }

    /**
     * Returns the stored map itself; puts made through it, such as msgid or msgtype, change what
     * every later request sends.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public String getUid() {
        return uid;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowSystemMsg() {
        return showSystemMsg;
    }

    public OnMessageListener getListener() {
        return listener;
    }

    public void setListener(OnMessageListener listener) {
        this.listener = listener;
    }

    public String getRegisterUrl() {
        return registerUrl;
    }

    public Map<String, String> getRegisterParam() {
        return registerParam;
    }

    public void setRegisterParam(Map<String, String> registerParam) {
        this.registerParam = registerParam;
    }

    public MsgDatabaseUtil getDbUtil() {
        return dbUtil;
    }

    public static class Builder {
        Typeface customTf;
        Map<String, String> header;
        Map<String, String> params;
        String              webHost;
        String              uid;
        String              title;
        OnMessageListener   listener;
        boolean             showSystemMsg;
        Context             mContext;
        /**
         * The default begins with a slash and is appended directly to the host by register.
         */
        String registerUrl = "/api/signalbomb/push/device";
        /**
         * Has no default; register writes "status" into this map, so it must be set before
         * register is called.
         */
        Map<String, String> registerParam;

        /**
         * Keeps only the application context. Every new Builder calls init on the shared
         * ImageLoader singleton with a default configuration.
         */
        public Builder(Context mContext) {
            this.mContext = mContext.getApplicationContext();
            ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this.mContext);
            ImageLoader.getInstance().init(config);
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setHeader(Map<String, String> hearder) {
            this.header = hearder;
            return this;
        }

        public Builder setHost(String host) {
            this.webHost = host;
            return this;
        }

        public Builder setCustomTf(Typeface tf) {
            this.customTf = tf;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Despite the name, this sets the OnMessageListener used for every callback, not only
         * clicks.
         */
        public Builder setMsgClickListener(OnMessageListener msgClickListener) {
            this.listener = msgClickListener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder isShowSystemMsg(boolean isShowSystemMsg) {
            this.showSystemMsg = isShowSystemMsg;
            return this;
        }

        public Builder setRegisterUrl(String url){
            this.registerUrl = url;
            return this;
        }

        public Builder setRegisterParams(Map<String, String> params){
            this.registerParam = params;
            return this;
        }

        /**
         * Nothing is validated; unset fields stay null, and showSystemMsg stays false.
         */
        public MessageConfiguration build() {
            return new MessageConfiguration(this);
        }
    }
}
