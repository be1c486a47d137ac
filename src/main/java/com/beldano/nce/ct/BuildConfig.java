package com.beldano.nce.ct;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
