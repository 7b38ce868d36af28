/*
 * Starts an Alipay app payment on a new background thread and delivers the outcome to the
 * DualCallback on the main thread, always tagged CODE_FIRST. The blocking SDK call stays off the
 * UI thread, and the result is posted through a main-looper Handler so listeners can touch views.
 */
package com.rs.dhb.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.rs.dhb.callback.DualCallback;

import java.util.Map;

/**
 * Runs an Alipay app payment for a signed order string off the main thread and reports the
 * result map on the main thread: resultStatus "9000" is paid, anything else is not.
 */
public class AlipayPayer {
    private final Activity activity;
    private final DualCallback callback;

    public AlipayPayer(Activity activity, DualCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns at once; later, on the main thread, the callback gets exactly one of onSuccess or
     * onFailure.
     */
    public void payInThread(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result;
                // Any Throwable from the SDK, errors included, becomes a null result, so the
                // failure path still runs.
                try {
                    result = new PayTask(activity).payV2(orderInfo, true);
                } catch (Throwable e) {
                    result = null;
                }
                // Copied into a final local because the anonymous Runnable can only capture
                // effectively final variables.
                final Map<String, String> r = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null callback the result is dropped silently.
                        if (callback == null) return;
                        // A null map, which means the SDK threw, or any other status goes to
                        // onFailure with that map, which may be null.
                        if (r != null && "9000".equals(r.get("resultStatus"))) callback.onSuccess(DualCallback.CODE_FIRST, r);
                        else callback.onFailure(DualCallback.CODE_FIRST, r);
                    }
                });
            }
        }).start();
    }
}
