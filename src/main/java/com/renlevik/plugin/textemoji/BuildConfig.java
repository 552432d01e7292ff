package com.renlevik.plugin.textemoji;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
