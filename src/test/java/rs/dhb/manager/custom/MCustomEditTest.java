/*
 * Covers the statistics tab and the edit flow of the client detail, `MCUSTOM`. The first part
 * opens the buyer of the first order and expects the last order date, the amount owed and the
 * deposit balance on the statistics tab. The amounts are formatted to two decimals from server
 * state. The second part goes back to the customers list, opens client 1002, and switches to edit
 * mode. It changes the contact and saves, and then expects both the server's client object and the
 * detail, now read-only again, to show the new contact.
 */
package rs.dhb.manager.custom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MCustomEditTest extends AppTestBase {
    private static final String MCUSTOM = "rs.dhb.manager.custom.activity.MCustomActivity";

    /**
     * Reads a TextView's text by id; it fails with a ClassCastException if the view is not a
     * TextView, or a NullPointerException if it is missing.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void statisticsFromServerOrdersThenEditedClientSaved() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        // `buyer` is the client of the first order, so its statistics reflect that order; `other`
        // is used only for editing.
        ShopState.Client buyer = st.clients.get(o.clientId), other = st.clients.get("1002");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_custom).performClick();
        assertTrue("client row tapped: " + visibleTexts(home), waitFor(() -> tapText(home, buyer.name), TIMEOUT_MS));
        Activity detail = follow(MCUSTOM);
        assertNotNull("client detail opened", detail);
        assertTrue("statistics tab shown", waitFor(() -> detail.findViewById(R.id.tab_tj_btn).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.tab_tj_btn).performClick();
        // `Locale.ROOT` with "%.2f" gives, for example, a total of 12.5 as "12.50", with a dot
        // whatever the default locale.
        String due = String.format(java.util.Locale.ROOT, "%.2f", o.total());
        String balance = String.format(java.util.Locale.ROOT, "%.2f", st.deposits.get(buyer.id));
        assertTrue("statistics from the server's orders and deposits: " + visibleTexts(detail), waitFor(() ->
                detail.findViewById(R.id.last_order_value) != null && o.date.equals(text(detail, R.id.last_order_value))
                        && due.equals(text(detail, R.id.qk_money_value)) && balance.equals(text(detail, R.id.yck_money_value)), TIMEOUT_MS));
        // Closing the detail returns to the customers list on `home`, where the second client is
        // tapped.
        detail.findViewById(R.id.ibtn_back).performClick();
        assertTrue("detail closed", waitFor(detail::isFinishing, TIMEOUT_MS));

        assertTrue("second client tapped: " + visibleTexts(home), waitFor(() -> tapText(home, other.name), TIMEOUT_MS));
        Activity edit = follow(MCUSTOM);
        assertNotNull("second client opened", edit);
        assertTrue("detail loaded: " + visibleTexts(edit), waitFor(() -> visibleTexts(edit).contains(other.contact), TIMEOUT_MS));
        // `home_right2` toggles edit mode: the first click enables the fields, and the second
        // click below saves.
        edit.findViewById(R.id.home_right2).performClick();
        TextView contact = edit.findViewById(R.id.account_contact_e);
        assertTrue("fields editable", waitFor(contact::isEnabled, TIMEOUT_MS));
        ((TextView) edit.findViewById(R.id.account_login_e)).setText(other.phone);
        contact.setText("李小四");
        edit.findViewById(R.id.home_right2).performClick();
        // The server updates the same `Client` object that `other` refers to, so reading
        // `other.contact` sees the change.
        assertTrue("server client changed: " + lastToast(), waitFor(() -> "李小四".equals(other.contact), TIMEOUT_MS));
        // Once saved, the fields are disabled again and show the contact reloaded from the server.
        assertTrue("detail reloaded from the server: " + visibleTexts(edit),
                waitFor(() -> !contact.isEnabled() && "李小四".equals(contact.getText().toString()), TIMEOUT_MS));
    }
}
