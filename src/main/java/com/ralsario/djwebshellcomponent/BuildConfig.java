package com.ralsario.djwebshellcomponent;

public final class BuildConfig {
}
