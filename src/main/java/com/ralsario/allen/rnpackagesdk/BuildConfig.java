package com.ralsario.allen.rnpackagesdk;

public final class BuildConfig {
}
