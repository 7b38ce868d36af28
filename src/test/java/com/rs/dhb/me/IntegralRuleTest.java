/*
 * Turns points on in the dev server, opens the points screen from the me tab and then its rules
 * page. It expects the rules page to load a URL that asks for getIntegralExplanation with the skey
 * of a buyer session held by the server. The web helper is shared with HomeTest.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;

public class IntegralRuleTest extends MeSteps {

    /**
     * Depth-first search that returns v itself if it is a WebView, else the first WebView among
     * its descendants, else null.
     */
    public static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    @Test
    public void pointsRulePageAsksForTheSessionsRules() {
        DevServer.state().integralOn = true;
        Activity home = openMe();
        home.findViewById(R.id.me_integral_mall).performClick();
        Activity points = follow("com.rs.dhb.integral.activity.MyIntegralActivity");
        assertNotNull("points screen opened", points);
        // A one-second pause so the points screen can finish loading before its header button is
        // tapped; the false result is ignored.
        waitFor(() -> false, 1000);
        points.findViewById(R.id.header_feature1).performClick();
        Activity rule = follow("com.rs.dhb.integral.activity.IntegralRuleActivity");
        assertNotNull("rules opened", rule);
        assertTrue("rules titled: " + visibleTexts(rule), shows(rule, rule.getString(R.string.integral_integral_rule)));
        // Read once without waiting, so the rules page must already have started loading when it
        // opens.
        String url = shadowOf(web(rule.getWindow().getDecorView())).getLastLoadedUrl();
        // Any buyer session satisfies the check, since the server may hold several sessions from
        // logins in this test.
        assertTrue("page asks the rules with the buyer's server session: " + url, url != null && url.contains("a=getIntegralExplanation")
                && DevServer.state().sessions.values().stream().anyMatch(s -> s.account != null && "buyer".equals(s.account.name) && url.contains("skey=" + s.skey)));
    }
}
