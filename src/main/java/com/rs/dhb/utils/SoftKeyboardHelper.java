/*
 * Detects the soft keyboard showing and hiding in an activity by watching changes in the window's
 * visible height. A global layout listener on the decor view records the first height as a
 * baseline. On later layouts it reports a drop or rise of more than 200 pixels to the listener and
 * moves the baseline to the new height.
 */
package com.rs.dhb.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {

    /**
     * A value of 0 means no height has been measured yet.
     */
    int lastVisibleHeight;
    private View decorView;
    private OnKeyboardChangeListener listener;

    public SoftKeyboardHelper(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                decorView.getWindowVisibleDisplayFrame(frame);
                int currentVisible = frame.height();
                System.out.println(currentVisible + "");
                // The first layout only sets the baseline and reports nothing.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = currentVisible;
                    return;
                }
                if (lastVisibleHeight == currentVisible) {
                    return;
                }
                // Example: with a baseline of 1920 and a current height of 1100,
                // onKeyboardShown(820) is called and 1100 becomes the baseline. A change of 200 or
                // less is ignored and leaves the baseline unchanged.
                if (lastVisibleHeight - currentVisible > 200) {
                    // The null check covers layouts that run before setListener.
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight - currentVisible);
                    }
                    lastVisibleHeight = currentVisible;
                } else if (currentVisible - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(currentVisible - lastVisibleHeight);
                    }
                    lastVisibleHeight = currentVisible;
                }

            }


        });
    }

    /**
     * The caller does not keep the helper; it stays reachable through the layout listener
     * registered on the decor view.
     */
    public static void register(Activity activity, OnKeyboardChangeListener listener) {
        SoftKeyboardHelper helper = new SoftKeyboardHelper(activity);
        helper.setListener(listener);
    }

    private void setListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardHidden(int keyboardHeight);

        void onKeyboardShown(int keyboardHeight);
    }

}
