/* Stand-in for the Getui push SDK (a push service of another vendor): only what the app calls. */
package com.igexin.sdk;

import android.content.Context;

/** Keeps what the app registers; no push service runs here. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Class<?> pushService;
    private Class<?> intentService;
    private String alias;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        pushService = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<?> userIntentService) {
        intentService = userIntentService;
    }

    /**
     * Always true and applied at once, where Getui binds on its server and reports the result
     * later.
     */
    public boolean bindAlias(Context context, String newAlias) {
        alias = newAlias;
        return true;
    }

    public boolean unBindAlias(Context context, String oldAlias, boolean isSelf) {
        if (oldAlias != null && oldAlias.equals(alias)) {
            alias = null;
        }
        return true;
    }

    public Class<?> getPushService() {
        return pushService;
    }

    public Class<?> getIntentService() {
        return intentService;
    }

    public String getAlias() {
        return alias;
    }
}
