/*
 * Puts the static application context and session keys in AppUtils back from multi-process
 * preferences when the process has lost them.
 */
package com.rs.dhb.utils;

import android.content.Context;

import com.rs.dhb.base.app.AppUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;

/**
 * After the process was killed and a screen is recreated, the in-memory session is gone: takes the
 * stored session keys back so requests carry them again.
 */
public class ConfigRecoverUtils {

    public static void checkAndRestoreConfig(Context context) {
        if (AppUtils.appContext == null) {
            AppUtils.appContext = context.getApplicationContext();
        }
        // Runs only when both keys are null; a stored "p_mskey" wins and fills both fields,
        // otherwise "p_skey" fills skey alone, and with neither stored both stay null.
        if (AppUtils.skey == null && AppUtils.mskey == null) {
            String mskey = PrefsStore.getStringMultiProcess(context, "p_mskey");
            String skey = PrefsStore.getStringMultiProcess(context, "p_skey");
            if (mskey != null) {
                AppUtils.mskey = mskey;
                AppUtils.skey = mskey;
            } else if (skey != null) {
                AppUtils.skey = skey;
            }
        }
    }
}
