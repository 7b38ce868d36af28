/*
 * Renames the manager's staff title through the account screen and checks that the dev server's
 * account record changes. The name editor opens inside the same MMeActivity, so its views are
 * looked up on the account activity. It must go away again once the change is sent.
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

public class MChangeInfoTest extends AppTestBase {

    @Test
    public void staffNameChangedOnServer() {
        ShopState.Account me = DevServer.state().accounts.get("manager");
        // The title before the change is kept, so both the account page and the editor's starting
        // text can be checked against it.
        String old = me.title;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        assertTrue("account row shown", waitFor(() -> home.findViewById(R.id.lay_show_official) != null
                && home.findViewById(R.id.lay_show_official).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.lay_show_official).performClick();
        Activity account = follow("rs.dhb.manager.me.activity.MMeActivity");
        assertNotNull("account info opened", account);
        assertTrue("server's staff name shown: " + visibleTexts(account), waitFor(() -> visibleTexts(account).contains(old), TIMEOUT_MS));
        account.findViewById(R.id.name_layout).performClick();
        assertTrue("name editor shows the old name", waitFor(() -> account.findViewById(R.id.fd_msg_remak) != null
                && old.equals(((TextView) account.findViewById(R.id.fd_msg_remak)).getText().toString()), TIMEOUT_MS));
        ((TextView) account.findViewById(R.id.fd_msg_remak)).setText("王大经理");
        account.findViewById(R.id.fd_msg_ok).performClick();
        // Polls the account object held in the server state, which the server changes when the new
        // name is saved.
        assertTrue("server staff name changed: " + lastToast(), waitFor(() -> "王大经理".equals(me.title), TIMEOUT_MS));
        // The editor's text view vanishing from the activity shows the screen went back to the
        // account view.
        assertTrue("editor closed back to the account", waitFor(() -> account.findViewById(R.id.fd_msg_remak) == null, TIMEOUT_MS));
    }
}
