/*
 * Wraps one private SharedPreferences file in a singleton created when the class loads. init must
 * run with a context before any get or put, or preferences is still null and the call throws a
 * NullPointerException.
 */
package com.ralsario.xueyi.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's main key/value store, one preferences file shared by every screen.
 */
public class DJShareFileUtil {
    private static final String FILE_NAME = "djsharefile";
    private static final DJShareFileUtil instance = new DJShareFileUtil();
    private SharedPreferences preferences;

    public static DJShareFileUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // returns the new value, but a crash soon after can lose the write.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
