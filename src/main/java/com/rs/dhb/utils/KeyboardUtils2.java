/*
 * Hides the soft keyboard through InputMethodManager, using the view's window token.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard helpers. */
public class KeyboardUtils2 {

    /** Closes the keyboard the view has open and takes the focus away from it. */
    public static void hideKeyboard(View view) {
        // A null view skips everything; a missing InputMethodManager skips only the hiding, and
        // focus is still cleared.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }
}
