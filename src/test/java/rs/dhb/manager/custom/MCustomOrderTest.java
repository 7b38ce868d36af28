/*
 * Starts an order from a client's detail and checks both branches of the order-type dialog.
 * `orderAs` logs in as the manager and opens the client. It taps 下单 and picks the list item whose
 * label matches a string resource. The online-order branch must open the online cart, with the
 * server recording the chosen client. The mock-order branch switches the session to the client,
 * goes through cart, confirm and pay as that client, and must leave a new order under it. Leaving
 * the mock order, by the exit bar or by the back key, must clear the valet flags and bring back
 * the manager's session.
 */
package rs.dhb.manager.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.rs.dhb.base.app.AppUtils;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.order.OnlineCartTestBase;

/** 下单 from a client's detail: the order-type choice, then the online cart or the buyer's screens as that client. */
public class MCustomOrderTest extends OnlineCartTestBase {

    /** Manager → customers → the client's detail → 下单 → the order type with this label. */
    private void orderAs(ShopState.Client c, int typeLabel) {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        // `registerRoutes` comes from `OnlineCartTestBase` and is called after login, before any
        // navigation.
        registerRoutes();
        home.findViewById(R.id.home_custom).performClick();
        assertTrue("client row tapped", waitFor(() -> tapText(home, c.name), TIMEOUT_MS));
        Activity detail = follow("rs.dhb.manager.custom.activity.MCustomActivity");
        // A null check on `detail` is made inside the message, so a missing activity gives a
        // readable failure, not a NullPointerException.
        assertTrue("detail offers 下单: " + (detail == null ? null : visibleTexts(detail)),
                detail != null && shows(detail, c.contact) && waitFor(() -> detail.findViewById(R.id.x_order_btn).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.x_order_btn).performClick();
        // The latest dialog is the bottom list of order types opened by 下单.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView types = d == null ? null : d.findViewById(R.id.id_dialog_common_bottom_lv);
        assertTrue("order types offered", types != null && d.isShowing() && waitFor(() -> types.getCount() > 1, TIMEOUT_MS));
        // The label comes from the string resource, so the match follows the app's current
        // wording.
        String label = detail.getString(typeLabel);
        int pos = 0;
        while (!label.equals(((com.rs.dhb.view.BottomListDialog.BottomListItem) types.getItemAtPosition(pos)).getLabel())) pos++;
        // The item's position is passed as both position and id, which selects that order type as
        // a user tap would.
        types.performItemClick(types.getChildAt(pos), pos, pos);
    }

    @Test
    public void orderFromClientDetail() {
        ShopState st = DevServer.state();
        ShopState.Client c = st.clients.get("1002");
        ShopState.Goods g = st.goods.get("102");
        // Seeds the client's server cart with three of goods 102; the online cart must then show
        // that item.
        inServerCart(c.id, g.id, 3);
        orderAs(c, R.string.string_order_online);
        Activity cart = follow("rs.dhb.manager.order.activity.MOnLineCartActivity");
        assertNotNull("online cart started", cart);
        // The server's `managerClients` must hold this client as a value, which shows the
        // online-order choice selected it on the server.
        assertTrue("server selected the client", st.managerClients.containsValue(c.id));
        assertTrue("cart shows the client and its server cart: " + visibleTexts(cart), shows(cart, c.name) && shows(cart, g.name));
    }

    /** 模拟下单: the buyer's home as the client (its cart and address), the order lands under it, exit returns to the manager. */
    @Test
    public void mockOrderAsClient() {
        ShopState st = DevServer.state();
        ShopState.Client c = st.clients.get("1002");
        ShopState.Goods g = st.goods.get("102");
        ShopState.CartLine l = new ShopState.CartLine();
        // The cart line copies the goods' price id and units so its key matches what the buyer
        // screens expect.
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 3;
        st.cart(c.id).put(l.key(), l);
        ShopState.Address addr = new ShopState.Address();
        // The address is marked default with "T"; the new order is later compared to this object.
        addr.id = "802"; addr.clientId = c.id; addr.consignee = c.contact; addr.phone = c.phone; addr.isDefault = "T";
        addr.province = "北京市"; addr.city = "北京市"; addr.area = "海淀区"; addr.address = "西直门2号";
        st.addresses.put(addr.id, addr);
        // A copy of the order ids taken before ordering; after paying, the one order id not in
        // this list is the new order.
        List<String> before = new ArrayList<>(st.orders.keySet());

        orderAs(c, R.string.string_order_mock);
        // Mock ordering passes through a transition page before the buyer's `HOME` activity
        // starts.
        assertNotNull("transition page started", follow("rs.dhb.manager.order.activity.MOnLineOrderTransitionActivity"));
        Activity home = follow(HOME);
        assertNotNull("buyer home started", home);
        // The session stored under `AppUtils.skey` must now belong to the client's account, not to
        // the manager's.
        assertEquals("buyer session is the client's", c.id, st.sessions.get(AppUtils.skey).account.clientId);
        // Both static flags must be set for the mock order; they are cleared again when it ends.
        assertTrue("valet order, not the manager's login", AppUtils.isValetOrder && AppUtils.skipManagerLogin);
        assertTrue("exit-order bar shown", waitFor(() -> home.findViewById(R.id.id_manager_exit_order_ll).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.home_cart).performClick();
        assertTrue("the client's cart: " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(g.name), TIMEOUT_MS));
        // `addBtn` on the cart tab goes to order confirmation, and the confirm page's own `addBtn`
        // submits the order.
        home.findViewById(R.id.addBtn).performClick();
        Activity confirm = follow("com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity");
        assertTrue("the client's address: " + (confirm == null ? null : visibleTexts(confirm)), confirm != null && visibleTexts(confirm).contains(c.contact));
        confirm.findViewById(R.id.addBtn).performClick();
        Activity pay = follow("rs.dhb.manager.pay.MPayMethodChooseActivity");
        assertNotNull("manager's pay page", pay);
        assertTrue("in mock mode", waitFor(() -> pay.findViewById(R.id.id_mock_ll) != null && pay.findViewById(R.id.id_mock_ll).isShown(), TIMEOUT_MS));
        ShopState.Order o = null;
        // If more than one new order appears, the last in iteration wins.
        for (ShopState.Order x : st.orders.values()) if (!before.contains(x.id)) o = x;
        assertNotNull("the server holds a new order", o);
        assertEquals("the order is the client's", c.id, o.clientId);
        // The order must carry the seeded default address, compared with `equals`.
        assertEquals(addr, o.address);

        // The pay page is closed first, so the exit bar on the buyer home is used from the home
        // screen.
        pay.finish();
        home.findViewById(R.id.id_manager_exit_order_ll).performClick();
        assertTrue("buyer home closed", home.isFinishing());
        // Neither flag may stay set once the exit bar ends the mock order.
        assertFalse("valet order over", AppUtils.isValetOrder || AppUtils.skipManagerLogin);
        // The session under the same key must be back to an account of type "M".
        assertEquals("the manager's session again", "M", st.sessions.get(AppUtils.skey).account.type);
    }

    /** Back from the home tab of a valet order ends it as the exit bar does: the manager's session again. */
    @Test
    public void backKeyEndsMockOrder() {
        // Starts a mock order for client 1002 without seeding a cart, since only leaving it is
        // under test.
        orderAs(DevServer.state().clients.get("1002"), R.string.string_order_mock);
        assertNotNull("transition page started", follow("rs.dhb.manager.order.activity.MOnLineOrderTransitionActivity"));
        Activity home = follow(HOME);
        assertNotNull("buyer home started", home);
        assertTrue("exit-order bar shown", waitFor(() -> home.findViewById(R.id.id_manager_exit_order_ll).isShown(), TIMEOUT_MS));
        // Back on the buyer home's tab must end the mock order the way the exit bar does, checked
        // by the same flags and session type.
        home.onBackPressed();
        assertTrue("buyer home closed", home.isFinishing());
        assertFalse("valet order over", AppUtils.isValetOrder || AppUtils.skipManagerLogin);
        assertEquals("the manager's session again", "M", DevServer.state().sessions.get(AppUtils.skey).account.type);
    }
}
