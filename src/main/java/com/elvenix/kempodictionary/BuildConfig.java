package com.elvenix.kempodictionary;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
