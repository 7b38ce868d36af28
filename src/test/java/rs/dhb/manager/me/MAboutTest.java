/*
 * Seeds the dev server's latest-app record, then opens the manager's me tab, the about row and the
 * version check. It asserts that the newest version and its change notes come from the server.
 */
package rs.dhb.manager.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;

public class MAboutTest extends AppTestBase {

    @Test
    public void aboutShowsServerVersionAndUpdate() {
        // The test looks only at the first element, the version, and at the first note in the last
        // element, where the notes are separated by |.
        DevServer.state().latestApp = new String[]{"2.0.0", "999", "30.2M", "新增扫码下单|修复已知问题"};
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        assertTrue("about row shown", waitFor(() -> home.findViewById(R.id.lay_about) != null
                && home.findViewById(R.id.lay_about).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.lay_about).performClick();
        Activity about = follow("rs.dhb.manager.me.activity.MMeActivity");
        assertNotNull("about opened", about);
        // lay_check must also be enabled before it is clicked, so it is awaited together with the
        // version text.
        assertTrue("server's newest version shown: " + visibleTexts(about), waitFor(() -> visibleTexts(about).stream().anyMatch(t -> t.contains("2.0.0"))
                && about.findViewById(R.id.lay_check).isEnabled(), TIMEOUT_MS));
        about.findViewById(R.id.lay_check).performClick();
        assertTrue("update box lists the server's changes: " + visibleTexts(about),
                waitFor(() -> visibleTexts(about).stream().anyMatch(t -> t.contains("新增扫码下单")), TIMEOUT_MS));
    }
}
