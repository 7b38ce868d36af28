/*
 * Holds compile-time constants describing this build: the application id, a release build type
 * with debugging disabled, and the version fields.
 */
package com.zenvidex.chatuibase;

public final class AppBuildInfo {
    public static final String applicationId = "com.zenvidex.chatuibase";
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
    public static final int versionCode = -1;
    public static final String versionName = "";
}
