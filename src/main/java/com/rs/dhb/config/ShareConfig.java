/*
 * Compile-time switch that turns off the QQ and Qzone share targets.
 */
package com.rs.dhb.config;

/**
 * Which share targets the app offers; QQ and Qzone are off (no QQ app key is set up).
 */
public class ShareConfig {

    private static final boolean SHARE_QQ_AND_QZONE = false;

    public static boolean isShareQQAndQzone() {
        return SHARE_QQ_AND_QZONE;
    }
}
