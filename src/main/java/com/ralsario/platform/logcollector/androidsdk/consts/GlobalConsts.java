/*
 * Holds a shared UTF-8 Charset constant for converting between text and bytes.
 */
package com.ralsario.platform.logcollector.androidsdk.consts;

import java.nio.charset.Charset;

/**
 * 定义全局常量
 */
public class GlobalConsts {
    public static final java.nio.charset.Charset UTF8_CHARSET = Charset.forName("UTF-8");
}
