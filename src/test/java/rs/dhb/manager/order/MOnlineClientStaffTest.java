/*
 * Tests switching client and salesman inside the online cart. The server cart is seeded only for
 * the second client, so the goods appearing after the switch prove that the cart reloaded from the
 * server. Each picker's result is handed back to the cart by hand, and the order that is finally
 * submitted must carry the new client and the chosen staff id.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.ArrayList;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOnlineClientStaffTest extends OnlineCartTestBase {

    /** In the online cart the manager switches to another client (the cart reloads that client's server cart) and picks a salesman the order then carries. */
    @Test
    public void changeClientThenSalesmanReachesOrder() {
        ShopState st = DevServer.state();
        ShopState.Client first = st.clients.get("1002"), other = st.clients.get("1001");
        ShopState.Goods goods = st.goods.get("101");
        ShopState.Account sales = st.accounts.get("sales");
        // Only the client switched to has goods, so the cart opened on the first client starts
        // with none of them.
        inServerCart(other.id, goods.id, 2);
        int before = st.orders.size();
        Activity cart = openCart(first);
        assertTrue("cart shows the chosen client", shows(cart, "客户：" + first.name));
        assertTrue("client row tapped", tapText(cart, "客户：" + first.name));
        Activity choose = follow("rs.dhb.manager.order.activity.MOnLineCustomerChooseActivity");
        assertNotNull("client picker started", choose);
        assertTrue("picker lists the server's clients: " + visibleTexts(choose), shows(choose, other.name));
        assertTrue("other client tapped", tapText(choose, other.name));
        // The test waits for the picker to finish, so its result code and intent are set before
        // they are forwarded.
        assertTrue("picker returns the client", waitFor(choose::isFinishing, TIMEOUT_MS));
        // Robolectric does not route a finished activity's result back by itself, so the picker's
        // result is delivered to the cart's onActivityResult here.
        shadowOf(cart).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue("cart shows the new client", shows(cart, "客户：" + other.name));
        assertTrue("cart reloads the new client's server cart: " + visibleTexts(cart), shows(cart, goods.name));

        // The salesman row is matched by its label prefix, since no salesman has been chosen yet.
        assertTrue("salesman row tapped", tapText(cart, "业务员："));
        Activity staff = follow("rs.dhb.manager.order.activity.MOnLineStaffChooseActivity");
        assertNotNull("salesman picker started", staff);
        assertTrue("picker lists the shop's staff: " + visibleTexts(staff), shows(staff, sales.title));
        assertTrue("salesman tapped", tapText(staff, sales.title));
        assertTrue("picker returns the salesman", waitFor(staff::isFinishing, TIMEOUT_MS));
        // The staff picker's result is forwarded the same way as the client picker's result.
        shadowOf(cart).receiveResult(staff.getIntent(), shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        assertTrue("cart shows the salesman", shows(cart, "业务员：" + sales.title));

        assertTrue("checkout tapped", tapText(cart, cart.getString(R.string.tijiaodingdan_woh)));
        Activity confirm = follow("rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity");
        assertNotNull("order form started", confirm);
        assertTrue("form shows the new client's address", shows(confirm, st.addresses.get("801").address));
        confirm.findViewById(R.id.submitOrderTv).performClick();
        assertTrue("server holds the order", waitFor(() -> st.orders.size() > before, TIMEOUT_MS));
        // As in the other order tests, the new order is the entry at index before, in insertion
        // order.
        ShopState.Order o = new ArrayList<>(st.orders.values()).get(before);
        assertEquals(other.id, o.clientId);
        assertEquals(sales.staffId, o.staffId);
    }
}
