package com.ralsario.djrnlog;

public final class BuildConfig {
}
