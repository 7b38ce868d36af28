/*
 * Adds a second order for the same client with a single different goods line, and opens the order
 * tab to see both. It then searches from the search screen by a goods name found only in the
 * seeded order. The search screen returns its term as an activity result, so the test hands that
 * result to the home activity itself. It then expects the list to shrink to the seeded order, with
 * the term shown.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OrderSearchTest extends AppTestBase {

    @Test
    public void searchByGoodsNameShowsOnlyMatchingOrder() {
        ShopState st = DevServer.state();
        ShopState.Order first = st.orders.get("7001"), other = new ShopState.Order();
        // The order number is built from the fresh id, so it differs from the seeded order's
        // number.
        other.id = st.nextId(); other.num = "DH20261203" + other.id; other.clientId = first.clientId; other.date = "2026-12-03 09:00:00";
        other.address = first.address;
        ShopState.OrderLine l = new ShopState.OrderLine();
        l.goodsId = "103"; l.priceId = "9103"; l.name = "矿泉水 550ml"; l.units = "瓶"; l.price = 1.5; l.quantity = 24;
        other.lines.add(l);
        // Stored straight into the orders map by its id, so the order list can pick it up with the
        // fields set here.
        st.orders.put(other.id, other);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        View root = home.getWindow().getDecorView();
        assertTrue("list shows both orders: " + visibleTexts(home), waitFor(() -> findText(root, first.num) != null && findText(root, other.num) != null, TIMEOUT_MS));
        home.findViewById(R.id.order_sch).performClick();
        Activity search = follow("com.rs.dhb.order.activity.OrderSearchActivity");
        assertNotNull("OrderSearchActivity started", search);
        ((EditText) search.findViewById(R.id.search_order_sch)).setText("橙汁");
        search.findViewById(R.id.search_order_right).performClick();
        // Submitting must finish the search screen, whose result then carries the term back.
        assertTrue("search returns its term", search.isFinishing());
        // Passes the search activity's result code and intent to home through its shadow; this is
        // how the term reaches the order list in this test.
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The other order must vanish while the seeded one stays, and the term must show as a
        // whole text.
        assertTrue("list shows only the server's matching order: " + visibleTexts(home), waitFor(() -> findText(root, other.num) == null
                && findText(root, first.num) != null && visibleTexts(home).contains("橙汁"), TIMEOUT_MS));
    }
}
