/*
 * Checks that the me tab's quick-pay row leads to a notice page which sets up the account inside
 * the buyer's own dev-server session.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;

public class QuickPayTest extends MeSteps {

    @Test
    public void quickPayNoticeOpensAccountSetupForTheSession() {
        Activity home = openMe();
        View row = home.findViewById(R.id.me_pay);
        TextView state = home.findViewById(R.id.me_quik_fct);
        // Waiting on both the row and its status text lets the server reply set the text to
        // R.string.weikaitong_rc6 before the row is tapped.
        assertTrue("the main account sees quick pay, not opened on the server: " + visibleTexts(home), waitFor(() -> row.isShown()
                && home.getString(R.string.weikaitong_rc6).equals(state.getText().toString()), TIMEOUT_MS));
        row.performClick();
        Activity notice = follow("com.rs.dhb.me.activity.NotifyQuikPayActivity");
        assertNotNull("quick pay notice opened", notice);
        String url = shadowOf((WebView) notice.findViewById(R.id.manag_yjf_web)).getLastLoadedUrl();
        // The skey is matched as a quoted JSON pair inside the URL, so only the session whose
        // account name is buyer satisfies the check; sessions with a null account are skipped.
        assertTrue("page sets up the account with the buyer's server session: " + url, url != null && url.contains("a=qftSetAccount")
                && DevServer.state().sessions.values().stream().anyMatch(s -> s.account != null && "buyer".equals(s.account.name) && url.contains("\"skey\":\"" + s.skey + "\"")));
    }
}
