/*
 * Tells whether a string is null or has no characters.
 */
package org.dortefen.photolib.util;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
