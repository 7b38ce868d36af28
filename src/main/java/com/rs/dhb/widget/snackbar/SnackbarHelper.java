/*
 * createSnackbar makes a short Material snackbar with the given colours, and anchorSnackbar moves
 * its view through margins. showTip chains both, using two orange colours from resources, and
 * shows the result.
 */
package com.rs.dhb.widget.snackbar;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.rs.ipc.R;

public class SnackbarHelper {

    public static Snackbar createSnackbar(View parent, String msg, int bgColor, int textColor) {
        Snackbar snackbar = Snackbar.make(parent, msg, Snackbar.LENGTH_SHORT);
        snackbar.setBackgroundTint(bgColor);
        snackbar.setTextColor(textColor);
        return snackbar;
    }

    /** Puts the snackbar just above the anchor view with the given left, top and right margins. */
    public static Snackbar anchorSnackbar(View anchor, int left, int top, int right, Snackbar snackbar) {
        View view = snackbar.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, anchor.getHeight());
            view.setLayoutParams(lp);
        }
        return snackbar;
    }

    public static void showTip(String msg, ViewGroup tipLayout, View anchor) {
        // Snackbar.make climbs from tipLayout to a suitable parent to host the bar, so the margins
        // apply within that parent.
        Snackbar snackbar = createSnackbar(tipLayout, msg, tipLayout.getResources().getColor(R.color.orange1),
                tipLayout.getResources().getColor(R.color.orange4));
        anchorSnackbar(anchor, 0, 0, 0, snackbar).show();
    }
}
