/*
 * Creates a client from the manager's customers tab, then audits it. The test checks each step
 * against server state. The new-client form and the client detail are the same activity,
 * `MCUSTOM`. The form gets a server-proposed number and type, and saving adds a client with status
 * "C" to the server. After the form's result is handed back, the new row is found in the
 * refreshable list and opened. The detail must show 待审核; the audit flow, confirmed in its dialog,
 * must set the status to "T" and leave the login bound to the same client.
 */
package rs.dhb.manager.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MCustomAuditTest extends AppTestBase {
    private static final String MCUSTOM = "rs.dhb.manager.custom.activity.MCustomActivity";

    @Test
    public void createdClientWaitsForAuditThenPasses() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_custom).performClick();
        // `home_right3` appears only once the customers tab is active, so the test waits for it
        // before clicking.
        assertTrue("new-client button shown", waitFor(() -> home.findViewById(R.id.home_right3).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.home_right3).performClick();
        Activity form = follow(MCUSTOM);
        assertNotNull("new-client form opened", form);
        TextView num = form.findViewById(R.id.account_num_e);
        // A client number starting with "KH" and the type 普通客户 must be filled in by the server
        // before the form is saved.
        assertTrue("client number and type proposed by the server", waitFor(() -> num.getText().toString().startsWith("KH")
                && "普通客户".equals(((TextView) form.findViewById(R.id.account_type_t)).getText().toString()), TIMEOUT_MS));
        ((TextView) form.findViewById(R.id.account_login_e)).setText("13800000009");
        ((TextView) form.findViewById(R.id.account_name_e)).setText("城南小卖部");
        ((TextView) form.findViewById(R.id.account_contact_e)).setText("赵六");
        form.findViewById(R.id.save_btn).performClick();
        // Holds the client found in server state, so the later checks can read its status as the
        // server updates it.
        ShopState.Client[] made = new ShopState.Client[1];
        assertTrue("server holds the new client: " + lastToast(), waitFor(() -> {
            // Clients are matched by the name typed above; if several have that name, the last one
            // in iteration wins.
            for (ShopState.Client c : DevServer.state().clients.values()) if ("城南小卖部".equals(c.name)) made[0] = c;
            return made[0] != null;
        }, TIMEOUT_MS));
        assertEquals("new client waits for audit", "C", made[0].status);
        assertTrue("form closes once saved", waitFor(form::isFinishing, TIMEOUT_MS));
        // The form's result is handed to `home` so the customers list reloads.
        shadowOf(home).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        ListView clients = ((PullToRefreshListView) home.findViewById(R.id.custom_list)).getRefreshableView();
        assertTrue("new client listed: " + visibleTexts(home), waitFor(() -> {
            // Each poll scrolls to the last row, so the new client is laid out where `tapText` can
            // find it.
            clients.setSelection(clients.getCount() - 1);
            return tapText(home, "城南小卖部");
        }, TIMEOUT_MS));
        Activity detail = follow(MCUSTOM);
        assertNotNull("client detail opened", detail);
        assertTrue("detail shows the server's pending status: " + visibleTexts(detail),
                waitFor(() -> visibleTexts(detail).contains("待审核") && detail.findViewById(R.id.account_bj3).isShown(), TIMEOUT_MS));
        // `account_bj3` opens the audit actions, which are shown only for a pending client.
        detail.findViewById(R.id.account_bj3).performClick();
        assertTrue("audit buttons shown", waitFor(() -> detail.findViewById(R.id.f_order_btn).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.f_order_btn).performClick();
        // The pass action asks for confirmation; the OK button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_ok).performClick();
        assertTrue("server client audited: " + lastToast(), waitFor(() -> "T".equals(made[0].status), TIMEOUT_MS));
        // The login typed in the form must still map to the same client id after the audit.
        assertEquals("audited client keeps its login", made[0].id, DevServer.state().accounts.get("13800000009").clientId);
    }
}
