/*
 * Opens the workbench's invite tile as the manager and checks the invite page against the dev
 * server. The invite code must equal the server's company id, and the count text must contain the
 * number of invites held.
 */
package rs.dhb.manager.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MAskTest extends AppTestBase {

    @Test
    public void inviteTileShowsServerInviteCodeAndCount() {
        ShopState st = DevServer.state();
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        assertTrue("invite tile shown: " + visibleTexts(home), waitFor(() -> tapText(home, "邀请客户"), TIMEOUT_MS));
        Activity ask = follow("rs.dhb.manager.me.activity.MAskActivity");
        assertNotNull("invite page opened", ask);
        // The expected count is taken from the server's invites before polling; for example, three
        // invites need a count text containing 3.
        String count = String.valueOf(st.invites.size());
        assertTrue("server's invite code and count shown: " + visibleTexts(ask), waitFor(() ->
                st.companyId.equals(((TextView) ask.findViewById(R.id.code_d)).getText().toString())
                        && ((TextView) ask.findViewById(R.id.count)).getText().toString().contains(count), TIMEOUT_MS));
    }
}
