/*
 * Shows the app's network-error string as a toast through IntentUtils.showToast, unless the
 * activity is absent or already finishing.
 */
package com.zenvidex.dhbplugin.util;

import android.app.Activity;

import com.rs.ipc.R;

/** Tells the user a request could not reach the server. */
public final class NetworkErrorHandler {
    private NetworkErrorHandler() {
    }

    public static void handle(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        IntentUtils.showToast(activity, activity.getString(R.string.m_network_error));
    }
}
