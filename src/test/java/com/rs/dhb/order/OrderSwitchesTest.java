/*
 * Three tests drive order features that depend on flags in the dev server's shop state: the
 * e-invoice button, a delivery date picked at checkout, and following an order. openDetail is
 * shared. It opens the order tab, clicks the row holding the order number and waits for the detail
 * to show that number. Each test sets its flag or cart before the screens load, then checks both
 * the server state and what the screen shows.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.config.C;
import com.rs.dhb.me.IntegralRuleTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Order detail jobs answered from the shop's state: the e-invoice page a shop switches on, following an order. */
public class OrderSwitchesTest extends AppTestBase {

    /** Opens the order's row on the order tab and waits for its detail. */
    private Activity openDetail(Activity home, ShopState.Order o) {
        home.findViewById(R.id.home_order).performClick();
        View[] num = new View[1];
        assertTrue("order list shows the order: " + visibleTexts(home),
                waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        // From the number text, the loop below climbs to the first ancestor with a click listener,
        // which is the row to click.
        View row = num[0];
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("com.rs.dhb.order.activity.OrderDetailActivity");
        assertNotNull("OrderDetailActivity started", detail);
        assertTrue("detail loaded: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).stream().anyMatch(s -> s.contains(o.num)), TIMEOUT_MS));
        return detail;
    }

    @Test
    public void electronicInvoiceButtonOpensItsPage() {
        // Set before the detail opens, so the switch is in place when it loads the order.
        DevServer.state().electronicInvoice = true;
        ShopState.Order o = DevServer.state().orders.get("7001");
        Activity detail = openDetail(loginAsBuyer(), o);
        View ticket = detail.findViewById(R.id.order_detail_ticket);
        assertTrue("the invoice button shows", waitFor(ticket::isShown, TIMEOUT_MS));
        ticket.performClick();
        Activity page = follow("com.rs.dhb.base.activity.CommonX5ClientWebViewActivity");
        assertNotNull("invoice page opened", page);
        // Only the prefix up to the order id and the trailing & is compared; whatever the page
        // appends after that is not checked.
        String url = C.H5Url + "/mobile-index/invoice/electronicInvoice?orders_id=" + o.id + "&";
        String[] loaded = new String[1];
        // The URL is read from the web view that IntegralRuleTest.web finds in the page. It is
        // kept in a one-slot array so the failure message can print it.
        boolean ok = waitFor(() -> (loaded[0] = shadowOf(IntegralRuleTest.web(page.getWindow().getDecorView())).getLastLoadedUrl()) != null
                && loaded[0].startsWith(url), TIMEOUT_MS);
        assertTrue("loads the order's invoice page: " + loaded[0], ok);
    }

    @Test
    public void deliveryDatePickedAtCheckoutShowsOnTheOrder() {
        ShopState st = DevServer.state();
        st.deliveryDate = true;
        ShopState.Goods g = st.goods.get("102");
        ShopState.CartLine l = new ShopState.CartLine();
        // Puts one unit of goods 102 into client 1001's server cart under the line's own key, so
        // checkout has something to order.
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 1;
        st.cart("1001").put(l.key(), l);
        // Ids of the orders that exist before checkout. The new order is the one whose id is
        // missing from this list.
        List<String> before = new ArrayList<>(st.orders.keySet());
        Activity home = loginAsBuyer();
        home.findViewById(R.id.home_cart).performClick();
        assertTrue("cart shows the goods", waitFor(() -> visibleTexts(home).contains(g.name), TIMEOUT_MS));
        home.findViewById(R.id.addBtn).performClick();
        Activity confirm = follow("com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity");
        assertNotNull("ConfirmOrderActivity started", confirm);
        TextView date = confirm.findViewById(R.id.delivery_time);
        assertTrue("the delivery date shows", date.isShown());
        date.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("the date picker opens", picker != null && picker.isShowing());
        picker.findViewById(R.id.btn_confirm).performClick();
        // Confirming the picker unchanged is expected to pick today, formatted as yyyy-MM-dd to
        // match the label.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        assertEquals("today is picked", today, date.getText().toString());
        confirm.findViewById(R.id.addBtn).performClick();
        assertNotNull("pay choice started", follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity"));
        ShopState.Order o = null;
        // If more than one order is new, the last one met in the loop is taken.
        for (ShopState.Order x : st.orders.values()) if (!before.contains(x.id)) o = x;
        assertNotNull("the server holds a new order", o);
        assertEquals(today, o.deliveryDate);
        Activity detail = openDetail(home, o);
        assertTrue("the detail shows the date: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(today), TIMEOUT_MS));
    }

    @Test
    public void followingAnOrderIsKeptByTheServer() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        Activity home = loginAsBuyer();
        Activity detail = openDetail(home, o);
        TextView like = detail.findViewById(R.id.order_detail_right);
        // The label text, compared with two string resources, tells followed from not followed.
        assertTrue("not followed: " + like.getText(), waitFor(() -> detail.getString(R.string.shoucang_h79).equals(like.getText().toString()), TIMEOUT_MS));
        like.performClick();
        assertTrue("the server keeps the follow", waitFor(() -> st.followedOrders.contains(o.id), TIMEOUT_MS));
        // Finishing this detail and opening a new one makes the followed label come from a fresh
        // load rather than the old screen.
        detail.finish();
        Activity again = openDetail(home, o);
        TextView like2 = again.findViewById(R.id.order_detail_right);
        assertTrue("the detail shows it followed: " + like2.getText(), waitFor(() -> again.getString(R.string.yishoucang_wp0).equals(like2.getText().toString()), TIMEOUT_MS));
        like2.performClick();
        assertTrue("unfollowed on the server", waitFor(() -> !st.followedOrders.contains(o.id), TIMEOUT_MS));
        assertTrue("the detail shows it unfollowed", waitFor(() -> again.getString(R.string.shoucang_h79).equals(like2.getText().toString()), TIMEOUT_MS));
    }
}
