/*
 * Stores one string per SharedPreferences file, using the same name as both the file name and the
 * key. Every exception is swallowed, so a read then returns "" and a write does nothing.
 */
package com.veldetra.Util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    /**
     * 读取配置信息
     */
    public static String readPreference(Context context, String name) {
        String preference = "";
        try {
            // A missing key also yields "" through the default argument.
            preference = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, "");
        } catch (Exception e) {
        }
        return preference;
    }

    /**
     * 写入配置信息到配置文件，不存在则自动创建。
     */
    public static void writePreference(Context context, String name, String content) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            editor.putString(name, content);
            // commit() writes to storage synchronously before returning.
            editor.commit();
        } catch (Exception e) {
        }
    }
}
