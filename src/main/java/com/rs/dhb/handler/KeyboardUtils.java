/*
 * Shows, hides or toggles the soft keyboard for a given View through the system
 * InputMethodManager, which is looked up from the View's own Context. Each method returns without
 * effect when the View is null or no manager is available. showKeyboard first makes the View
 * focusable and gives it focus, because the keyboard attaches to the focused view. hideKeyboard
 * instead works from the View's window token.
 */
package com.rs.dhb.handler;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * <p>
 * 类描述:键盘处理工具类
 * </p>
 */

public final class KeyboardUtils {


    /**
     * 显示键盘
     *
     * @param callback  错误回调
     * @param focusView 焦点View
     */
    public static void showKeyboard(ErrorCallback callback,
                                    View focusView) {
        if (focusView == null) {
            return;
        }
        // Focus in touch mode must also be allowed, or requestFocus can fail while the device is
        // in touch mode.
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);

        focusView.requestFocus();

        final Context context = focusView.getContext();

        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, instead of letting
        // the system close it when the user moves away.
        inputMethodManager.showSoftInput(focusView,
                InputMethodManager.SHOW_FORCED);
    }

    /**
     * 关闭键盘
     */
    public static void hideKeyboard(ErrorCallback callback,
                                    View focusView) {
        if (focusView == null) {
            return;
        }

        final Context context = focusView.getContext();

        final InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // With no flags the system also closes a keyboard that was shown with
        // SHOW_FORCED, as showKeyboard does.
        inputMethodManager.hideSoftInputFromWindow(
                focusView.getWindowToken(), 0);
    }


    /**
     * 切换键盘显示与隐藏状态
     */
    public static void toggleKeyboard(ErrorCallback callback,
                                      View focusView) {
        if (focusView == null) {
            return;
        }

        final Context context = focusView.getContext();

        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // Flags of 0 toggle without forcing, so a shown keyboard is hidden and a hidden one is
        // shown. The View is used only to reach a Context.
        inputMethodManager.toggleSoftInput(0, 0);
    }
}
