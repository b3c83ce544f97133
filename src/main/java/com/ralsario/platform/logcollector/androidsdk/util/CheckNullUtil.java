package com.ralsario.platform.logcollector.androidsdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Null and "" count as empty; whitespace does not.
 */
public class CheckNullUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /** UTF-8 bytes in Base64 on one line; empty for an empty value. */
    public static String encodeBase64String(String value) {
        if (isEmpty(value)) {
            return "";
        }
        // NO_WRAP keeps the result on one line. For example, "ab" gives "YWI=".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
