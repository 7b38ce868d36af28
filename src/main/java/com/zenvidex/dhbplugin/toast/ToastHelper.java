/*
 * Shows short toasts from any thread using a context kept in a static field. init, or any show
 * call with a context, records that context. show runs its work on the main looper, posting it
 * when called from another thread. That work cancels the previous toast, builds the new one, and
 * keeps it in current so cancel can dismiss it. setView and setGravity store static settings that
 * are read each time a toast is built. Every showToast variant passes straight to show.
 */
package com.zenvidex.dhbplugin.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One short hint at a time, shown on the main thread; an optional custom layout (its text goes to
 * the TextView {@code android:id/message}) and gravity apply to every later hint.
 */
public final class ToastHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static int layoutId;
    private static int gravity;
    private static Toast current;

    private ToastHelper() {
    }

    public static void init(Context context) {
        if (context != null) {
            // The application context is kept when it is available, so the static field does not
            // hold an Activity. The given context is kept only when getApplicationContext returns
            // null.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setView(int layout) {
        layoutId = layout;
    }

    public static void setGravity(int g) {
        gravity = g;
    }

    public static void show(CharSequence text) {
        show(appContext, text);
    }

    public static void show(Context context, CharSequence text) {
        init(context);
        final Context ctx = appContext;
        // Nothing is shown before a context is known, or for empty text.
        if (ctx == null || TextUtils.isEmpty(text)) {
            return;
        }
        final CharSequence msg = text;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Cancelling first keeps only one toast from this helper on screen at a time.
                cancel();
                Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
                if (layoutId != 0) {
                    View view = LayoutInflater.from(ctx).inflate(layoutId, null);
                    View label = view.findViewById(android.R.id.message);
                    // If the layout has no TextView with that id, the default toast view is kept.
                    if (label instanceof TextView) {
                        ((TextView) label).setText(msg);
                        toast.setView(view);
                    }
                }
                if (gravity != 0) {
                    // Gravity is applied with zero x and y offsets.
                    toast.setGravity(gravity, 0, 0);
                }
                current = toast;
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(CharSequence text) {
        show(appContext, text);
    }

    public static void showToastMessage(CharSequence text) {
        show(appContext, text);
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
