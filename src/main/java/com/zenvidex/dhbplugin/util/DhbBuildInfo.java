/*
 * Holds compile-time build constants for this library: a release build with debugging disabled,
 * version code 1 and version name 1.0.
 */
package com.zenvidex.dhbplugin.util;

public final class DhbBuildInfo {
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;
    public static final String flavor = "";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}
