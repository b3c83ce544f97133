/*
 * Reads and writes strings in the app-private preferences file named PREFERENCE_NAME. Any
 * exception is swallowed, so a failed read returns "" (as does a missing key) and a failed write
 * is silently lost.
 */
package com.ralsario.pushUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具
 */
public class PreferenceUtil {

    /**
     * Public and not final, so changing it sends every later read and write to another file.
     */
    public static String PREFERENCE_NAME = "RalsarioPushUtil";

    /**
     * 读取字符串，失败时返回空字符串
     */
    public static String getString(Context context, String name) {
        String pass = "";
        SharedPreferences share = null;
        try {
            share = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            pass = share.getString(name, "");
        } catch (Exception e) {
        }
        return pass;
    }

    /**
     * 写入字符串
     */
    public static void setString(Context context, String name, String values) {
        SharedPreferences share = null;
        try {
            share = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString(name, values);
            // commit writes synchronously on the calling thread and returns a success flag that is
            // ignored here.
            editor.commit();

        } catch (Exception e) {
        }
    }

}
