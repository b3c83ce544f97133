/*
 * Null-tolerant checks for empty and blank strings.
 */
package lib.wuba.im.utils;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /** Empty or only white space. */
    public static boolean isBlank(String value) {
        // A null value counts as blank too.
        return value == null || value.trim().length() == 0;
    }
}
