/*
 * Reports one "page_stop" analytics event per call, labelled with the context's simple class name;
 * a null context sends nothing, and any SDK error is swallowed.
 */
package app.cart;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Hands the page statistics collected so far to the analytics SDK when a screen stops. */
public class StatisticsUploader {

    public void upload(Context context) {
        if (context == null) return;
        try {
            MobclickAgent.onEvent(context, "page_stop", context.getClass().getSimpleName());
        } catch (Throwable ignore) {
            // analytics not started (no consent yet or SDK unavailable)
        }
    }
}
