/*
 * Null-safe reads from a React Native ReadableMap: a missing key gives null, 0 or "" instead of
 * the map's own accessor being called.
 */
package com.ralsario.xueyi.react;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class ReadableMapUtils {
    public static ReadableArray getArrayOrNull(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getArray(key) : null;
    }

    public static int getIntOrZero(ReadableMap map, String key) {
        return map.hasKey(key) ? map.getInt(key) : 0;
    }

    public static String getStringOrEmpty(ReadableMap map, String key) {
        // A key that is present is read with getString even when its value is null.
        return map.hasKey(key) ? map.getString(key) : "";
    }
}
