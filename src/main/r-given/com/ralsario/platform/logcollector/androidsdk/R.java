package com.ralsario.platform.logcollector.androidsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
