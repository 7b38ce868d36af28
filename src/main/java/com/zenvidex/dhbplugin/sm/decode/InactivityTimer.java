/*
 * Posts activity.finish on the main looper with a five-minute delay. Each onActivity call removes
 * the pending finisher and posts it again, and shutdown only removes it.
 */
package com.zenvidex.dhbplugin.sm.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the scan screen after five minutes without a scan; onActivity restarts the countdown. */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // The countdown starts at construction. Until shutdown runs, the posted runnable holds the
        // activity and will finish it when the delay expires.
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finisher);
    }
}
