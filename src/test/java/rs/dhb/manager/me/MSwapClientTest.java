/*
 * Gives the buyer account the manager's phone in the dev server state, so the manager's account
 * page offers a switch row. The test taps it and checks that the buyer home starts on a session
 * belonging to the buyer account. The session is identified by looking up AppUtils.skey in the
 * server's session map.
 */
package rs.dhb.manager.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MSwapClientTest extends AppTestBase {

    /** The staff member also orders as a client with the same mobile: the account page offers the switch to the buyer side. */
    @Test
    public void managerSwitchesToOwnClientAccount() {
        ShopState st = DevServer.state();
        ShopState.Account buyer = st.accounts.get("buyer");
        // Set before login, because the switch row is expected only when a client account shares
        // the manager's mobile.
        buyer.phone = st.accounts.get("manager").phone;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        assertTrue("account row shown", waitFor(() -> home.findViewById(R.id.lay_show_official) != null
                && home.findViewById(R.id.lay_show_official).isShown(), TIMEOUT_MS));
        // A fixed one-second wait before the account row is clicked.
        waitFor(() -> false, 1000);
        home.findViewById(R.id.lay_show_official).performClick();
        Activity account = follow("rs.dhb.manager.me.activity.MMeActivity");
        assertNotNull("account info opened", account);
        assertTrue("switch row offered by the server", waitFor(() -> account.findViewById(R.id.change_layout) != null
                && account.findViewById(R.id.change_layout).isShown(), TIMEOUT_MS));
        account.findViewById(R.id.change_layout).performClick();
        Activity buyerHome = follow(HOME);
        assertNotNull("buyer home started", buyerHome);
        // skey must be set and known to the server before the session's account can be compared.
        assertTrue("buyer session in use", waitFor(() -> AppUtils.skey != null && st.sessions.containsKey(AppUtils.skey), TIMEOUT_MS));
        // The session's account must be the buyer entry from the server state.
        assertEquals("session is the manager's client account", buyer, st.sessions.get(AppUtils.skey).account);
    }
}
