/*
 * Shared navigation and lookup steps for the me-tab tests. openMe logs in and waits for the
 * server-built menu, while row and textView find a menu entry by its label. filterBy drives an
 * account screen's filter dialog, and shows searches the visible text. The tree walks skip hidden
 * subtrees, so hidden views never match.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the "me" job tests: open the tab as the buyer does and find what it shows. */
abstract class MeSteps extends AppTestBase {

    /** Logs in, taps the "me" tab and waits until its menu (built from the server's myInfo reply) is shown. */
    Activity openMe() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        View menu = home.findViewById(R.id.rv_icons);
        // The wait is triple the usual timeout, and polling ends as soon as the address label is
        // found.
        assertTrue("me tab loaded the server's info", waitFor(() -> textView(menu, "收货地址") != null, 3 * TIMEOUT_MS));
        return home;
    }

    /** Opens the account header's 筛选 and applies the server's option choice, listed in list under the filter tab group. */
    static void filterBy(Activity account, int group, int list, String choice) {
        View filter = account.findViewById(R.id.money_account_filter);
        assertTrue("the header offers 筛选", filter.isShown());
        filter.performClick();
        // A one-element array lets the polling lambda hand the found dialog back, since locals it
        // captures must be effectively final.
        Dialog[] shown = new Dialog[1];
        // Searches every shown dialog rather than only the latest, taking the first showing one
        // that contains the group tab.
        assertTrue("filter opens with the server's options", waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(group) != null).findFirst().orElse(null)) != null, TIMEOUT_MS));
        shown[0].findViewById(group).performClick();
        ListView types = shown[0].findViewById(list);
        View row = null;
        // Builds each adapter row afresh with getView, so rows scrolled out of the list still
        // count. The loop stops at the first row holding the choice, and a missing adapter leaves
        // row null so the assertion below fails.
        for (int i = 0; types.getAdapter() != null && i < types.getAdapter().getCount() && row == null; i++) {
            View v = types.getAdapter().getView(i, null, types);
            if (findText(v, choice) != null) row = v;
        }
        assertNotNull("the server offers " + choice, row);
        row.performClick();
        shown[0].findViewById(R.id.budget_filter_btn_ok).performClick();
    }

    /** The TextView under root showing exactly text; null if none. */
    static TextView textView(View root, String text) {
        // GONE and INVISIBLE views are skipped together with everything under them.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matching is exact on the whole text, and the search is depth-first in child order, so
        // the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The row of list (its direct child) holding a TextView with text; null if none. */
    static View row(ViewGroup list, String text) {
        View v = textView(list, text);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /**
     * A substring match over the texts visibleTexts reports, so a view showing extra text around
     * part still counts.
     */
    static boolean shows(Activity a, String part) {
        for (String t : visibleTexts(a)) if (t.contains(part)) return true;
        return false;
    }
}
