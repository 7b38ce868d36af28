/*
 * Wraps a Dialog showing a spinner and a message. The static show and dismiss methods manage one
 * shared instance kept in a static field and tied to the activity it was built for. create, the
 * instance show, and the static dismiss(LoadingDialog) are for boxes the caller owns. Every entry
 * point first resolves the Context to an Activity and checks that it is still alive. An instance
 * built for a dead or missing activity has no dialog, and all its methods do nothing.
 */
package com.zenvidex.dhbplugin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal "loading" box. The static show/dismiss pair drives one shared box for the whole app;
 * create() hands out a separate box its caller shows and dismisses itself.
 */
public class LoadingDialog {

    /**
     * The shared box keeps its owner activity referenced until dismiss() runs or a show from
     * another activity replaces it.
     */
    private static LoadingDialog shared;

    private final Activity owner;
    private Dialog dialog;
    private TextView messageView;

    private LoadingDialog(Activity activity, boolean cancelable) {
        owner = activity;
        // Returning early leaves dialog and messageView null, which every other method checks.
        if (!usable(activity)) return;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        float dp = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * dp);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        box.setBackground(bg);
        box.addView(new ProgressBar(activity));
        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, (int) (8 * dp), 0, 0);
        box.addView(messageView);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the rounded box visible, and the dim
            // makes the screen behind it slightly darker.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        setText("");
    }

    private void setText(String message) {
        // An empty or null message shows the default loading text.
        if (messageView != null) messageView.setText(TextUtils.isEmpty(message) ? "加载中..." : message);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            // Activity is itself a ContextWrapper, so it is tested before unwrapping. An
            // Application context ends the loop and returns null, so no dialog is shown.
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A separate box that its caller shows and dismisses. */
    public static LoadingDialog create(Context context, boolean cancelable) {
        return new LoadingDialog(activityOf(context), cancelable);
    }

    public void show() {
        // Showing again while already shown is skipped. Checking the owner avoids adding a window
        // to an activity that is finishing or destroyed.
        if (dialog != null && usable(owner) && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) dialog.setOnDismissListener(listener);
    }

    private void close() {
        if (dialog != null && dialog.isShowing()) {
            try {
                // dialog is kept after dismissing, so the same box can be shown again.
                dialog.dismiss();
            } catch (IllegalArgumentException ignore) {
                // its window went away with the activity
            }
        }
    }

    public static void dismiss(LoadingDialog loadingDialog) {
        if (loadingDialog != null) loadingDialog.close();
    }

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(Context context, String message, boolean cancelable) {
        Activity activity = activityOf(context);
        if (!usable(activity)) return;
        // A box left from another activity is closed before a new one is built, so the shared box
        // always belongs to the current activity.
        if (shared != null && shared.owner != activity) {
            shared.close();
            shared = null;
        }
        if (shared == null) {
            // cancelable is applied only when the box is built. Later calls that reuse the shared
            // box keep the first setting and only change its message.
            shared = create(activity, cancelable);
        }
        shared.setText(message);
        shared.show();
    }

    public static void dismiss() {
        if (shared != null) {
            shared.close();
            shared = null;
        }
    }
}
