package org.dortefen.photolib.util;

/**
 * The library's settings for the current pick.
 */
public class Constant {
    /** How many pictures may be picked at most. */
    public static int num = 9;
}
