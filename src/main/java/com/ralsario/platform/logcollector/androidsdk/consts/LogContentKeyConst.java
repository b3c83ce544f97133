/*
 * Declares an empty public class that has no fields or methods.
 */
package com.ralsario.platform.logcollector.androidsdk.consts;

public class LogContentKeyConst {
}
