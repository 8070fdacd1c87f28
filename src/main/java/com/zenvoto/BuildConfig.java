package com.zenvoto;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
