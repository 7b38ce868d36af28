/*
 * Opens client 1002 from the manager's customers tab and checks that the detail shows that
 * client's name, contact and phone exactly as the server state holds them.
 */
package rs.dhb.manager.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MCustomDetailTest extends AppTestBase {

    @Test
    public void clientDetailShowsServerClient() {
        ShopState.Client c = DevServer.state().clients.get("1002");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_custom).performClick();
        assertTrue("client row tapped: " + visibleTexts(home), waitFor(() -> tapText(home, c.name), TIMEOUT_MS));
        Activity detail = follow("rs.dhb.manager.custom.activity.MCustomActivity");
        assertNotNull("client detail opened", detail);
        // `contains` on the list of visible texts needs each value to be a whole visible text, not
        // part of one.
        assertTrue("detail shows the server's client: " + visibleTexts(detail), waitFor(() -> {
            List<String> t = visibleTexts(detail);
            return t.contains(c.name) && t.contains(c.contact) && t.contains(c.phone);
        }, TIMEOUT_MS));
    }
}
