/*
 * Static helpers that read and write string preferences through PreferenceUtil, plus the shared
 * key under which the current conversation's contact is saved as JSON.
 */
package lib.wuba.im.managers;

import android.content.Context;

import lib.wuba.im.utils.PreferenceUtil;

/**
 * 全局参数
 */
public class DataManager {
    public static String KEY_CURCONVERSATION = "jzim_conversation";

    public static String getString(Context context, String key) {
        return PreferenceUtil.getString(context, key);
    }

    public static void setString(Context context, String key, String value) {
        PreferenceUtil.WriteString(context, key, value);
    }
}
