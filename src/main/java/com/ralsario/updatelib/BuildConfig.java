package com.ralsario.updatelib;

public final class BuildConfig {
}
