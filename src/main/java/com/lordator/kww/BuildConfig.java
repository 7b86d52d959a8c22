package com.lordator.kww;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
