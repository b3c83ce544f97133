/*
 * Holds the debug flag that Constants and DJApplication read to pick servers and crash-reporting
 * ids.
 */
package com.ralsario.xueyi;

public class DJBaseConstants {
    public static boolean isDebug = false;
}
