package com.braridex.kkkwan;

@SuppressWarnings("SpellCheckingInspection")
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.braridex.kkkwan";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 2022;
    public static final String VERSION_NAME = "2.0.2.2";
}
