/*
 * Drives the manager's client list through the screening page and checks that picking a status
 * shows only what the dev server matches. Before login, the test sets client 1002's status to "F"
 * in the shared server state. It then opens the client tab, the screening activity and its status
 * dialog, taps the matching row and confirms. The screening result is handed to the home activity
 * by hand before the list is polled again.
 */
package rs.dhb.manager.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MCustomScreeningTest extends AppTestBase {

    @Test
    public void statusFilterListsServerMatches() {
        // Server state is changed before login, so every later request already sees client 1002
        // with status "F" and client 1001 unchanged.
        ShopState.Client stopped = DevServer.state().clients.get("1002"), active = DevServer.state().clients.get("1001");
        stopped.status = "F";
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_custom).performClick();
        assertTrue("both clients listed: " + visibleTexts(home), waitFor(() ->
                visibleTexts(home).contains(active.name) && visibleTexts(home).contains(stopped.name), TIMEOUT_MS));
        home.findViewById(R.id.home_right2).performClick();
        Activity screen = follow("rs.dhb.manager.custom.activity.MCustomScreenningActivity");
        assertNotNull("screening opened", screen);
        // The condition never holds, so this only lets half a second pass before the status row is
        // tapped.
        waitFor(() -> false, 500);
        screen.findViewById(R.id.layout4).performClick();
        assertTrue("server's status choices shown: " + visibleTexts(screen), waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && visibleTexts(screen).contains("已停用"), TIMEOUT_MS));
        View row = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已停用");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue("status chosen", "已停用".equals(((TextView) screen.findViewById(R.id.status)).getText().toString()));
        screen.findViewById(R.id.dialog2_btn_ok).performClick();
        assertTrue("screening closes", waitFor(screen::isFinishing, TIMEOUT_MS));
        shadowOf(home).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue("only the server's stopped client listed: " + visibleTexts(home), waitFor(() -> {
            List<String> t = visibleTexts(home);
            return t.contains(stopped.name) && !t.contains(active.name);
        }, TIMEOUT_MS));
    }
}
