/* Stand-in for the Xiaomi push SDK (a push service of another vendor): only what the app calls. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Keeps what the app registers; no push service runs here. */
public class MiPushClient {
    private static String appId;
    private static String alias;
    private static int localNotificationType;

    /**
     * Stores the id; the SDK also registers the device.
     */
    public static void registerPush(Context context, String id, String key) {
        appId = id;
    }

    public static void setAlias(Context context, String newAlias, String category) {
        alias = newAlias;
    }

    public static void unsetAlias(Context context, String oldAlias, String category) {
        if (oldAlias != null && oldAlias.equals(alias)) {
            alias = null;
        }
    }

    public static void setLocalNotificationType(Context context, int type) {
        localNotificationType = type;
    }

    public static String getRegisteredAppId() {
        return appId;
    }

    public static String getAlias() {
        return alias;
    }
}
