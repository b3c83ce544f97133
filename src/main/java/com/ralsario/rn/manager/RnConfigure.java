/*
 * Holds the bundle manager's settings in fields that cannot change after build(). Callers fill a
 * Builder through chained setters and call build(), which reads each builder field once; any
 * setter left out leaves its field null. Later setter calls on the same Builder don't change a
 * config already built, but the module map is shared by reference.
 */
package com.ralsario.rn.manager;

import android.content.Context;

import java.util.Map;

/**
 * What the bundle manager needs to know: the app, its version, the bundle server and the bundles
 * each module is made of.
 */
public class RnConfigure {
    private final String appId;
    private final String appVersion;
    private final String serverUrl;
    private final Context context;
    private final Map<String, String[]> bundleGroups;
    private final String rnlibVersion;

    private RnConfigure(Builder builder) {
        appId = builder.appId;
        appVersion = builder.appVersion;
        serverUrl = builder.serverUrl;
        context = builder.context;
        // This is the builder's own map object, not a copy, so later changes the caller makes to
        // it show through getBundleGroups().
        bundleGroups = builder.modules;
        // The builder's rnVersion is stored as rnlibVersion.
        rnlibVersion = builder.rnVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String[]> getBundleGroups() {
        return bundleGroups;
    }

    public String getRnlibVersion() {
        return rnlibVersion;
    }

    public static class Builder {
        private String appId;
        private String appVersion;
        private String serverUrl;
        private Context context;
        private Map<String, String[]> modules;
        private String rnVersion;

        /**
         * Each setter returns this so calls can be chained, e.g. new
         * Builder().setAppId(id).setServerUrl(url).build().
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setModules(Map<String, String[]> modules) {
            this.modules = modules;
            return this;
        }

        public Builder setRnVersion(String rnVersion) {
            this.rnVersion = rnVersion;
            return this;
        }

        public RnConfigure build() {
            return new RnConfigure(this);
        }
    }
}
