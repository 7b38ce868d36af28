package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

/** Steps shared by the "me" job tests: open the tab as the buyer does and find what it shows. */
abstract class MeSteps extends AppTestBase {

    /** Logs in, taps the "me" tab and waits until its menu (built from the server's myInfo reply) is shown. */
    Activity openMe() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        View menu = home.findViewById(R.id.rv_icons);
        assertTrue("me tab loaded the server's info", waitFor(() -> textView(menu, "收货地址") != null, 3 * TIMEOUT_MS));
        return home;
    }

    /** The TextView under root showing exactly text; null if none. */
    static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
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

    static boolean shows(Activity a, String part) {
        for (String t : visibleTexts(a)) if (t.contains(part)) return true;
        return false;
    }
}
