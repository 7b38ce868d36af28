package com.example.tpns;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.tpns";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.4.3.1.20230911_1036";
}
