/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralsario.xueyi.util;

public class FilterEmojiUtil {
    
}
