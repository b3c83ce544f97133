package com.ralsario.platform;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
