/*
 * Declares an empty class with no fields or methods.
 */
package com.ralsario.xueyi.util;

public class PageJumpClass {
}
