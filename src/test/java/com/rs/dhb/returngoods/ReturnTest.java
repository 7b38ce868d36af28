/*
 * Files a return for a received order and checks it on the server and on screen. The test marks
 * order 7001 received, goes from the order list to its detail and opens the return page. There it
 * picks the order's first goods and, on the confirm page, enters a reason and submits. The server
 * must then hold one return with the full quantity, and the return list and detail must show its
 * number, status, reason and total.
 */
package com.rs.dhb.returngoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.order.activity.ReOkReturnGoodsFragment;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ReturnTest extends AppTestBase {

    @Test
    public void returnFromReceivedOrderIsListedAndShown() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        // Set before login; the test then waits for the return button, which it expects only on a
        // received order.
        o.status = "received";
        ShopState.OrderLine line = o.lines.get(0);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows the order", waitFor(() -> findText(home.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        assertTrue(tapText(home, o.num));

        FragmentActivity detail = (FragmentActivity) follow("com.rs.dhb.order.activity.OrderDetailActivity");
        assertNotNull("OrderDetailActivity started", detail);
        View back = detail.findViewById(R.id.order_detail_l).findViewById(R.id.order_detail_back);
        assertTrue("a received order offers a return", waitFor(() -> visibleTexts(detail).contains(o.num) && back.isShown(), TIMEOUT_MS));
        back.performClick();
        assertTrue("return page lists the order's goods: " + visibleTexts(detail),
                waitFor(() -> visibleTexts(detail).contains(line.name), TIMEOUT_MS));
        assertTrue(tapText(detail, line.name));
        detail.findViewById(R.id.order_detail_l).findViewById(R.id.return_goods_ok).performClick();

        Fragment[] ok = new Fragment[1];
        // Waits only for the fragment's view to exist; its contents load afterwards and are
        // awaited in the next step.
        assertTrue("confirm page opens: " + visibleTexts(detail), waitFor(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof ReOkReturnGoodsFragment) ok[0] = f;
            return ok[0] != null && ok[0].getView() != null;
        }, TIMEOUT_MS));
        // Element 2 of the server's return address must appear on the confirm page.
        assertTrue("confirm page shows the server's return address: " + visibleTexts(detail),
                waitFor(() -> visibleTexts(detail).contains(st.returnAddress[2]), TIMEOUT_MS));
        ((EditText) ok[0].getView().findViewById(R.id.add_extra_remak)).setText("包装破损，申请退货");
        ok[0].getView().findViewById(R.id.return_goods_ok).performClick();

        Activity list = follow("com.rs.dhb.returngoods.activity.ReturnGoodsActivity");
        assertNotNull("ReturnGoodsActivity started", list);
        assertEquals("the server holds one return", 1, st.returns.size());
        ShopState.Return r = st.returns.values().iterator().next();
        assertEquals(o.id, r.orderId);
        // The return's line must hold the whole ordered quantity; the 0.001 tolerance covers the
        // floating-point comparison.
        assertEquals(line.quantity, r.lines.get(0).quantity, 0.001);
        assertEquals("包装破损，申请退货", r.reason);
        // Same two-decimal Locale.ROOT formatting as the screens use, e.g. 31.2 becomes "31.20".
        String total = String.format(java.util.Locale.ROOT, "%.2f", r.total());
        assertTrue("list shows the server's return: " + visibleTexts(list),
                waitFor(() -> visibleTexts(list).contains(r.num) && visibleTexts(list).contains(total), TIMEOUT_MS));
        // Tapping the number opens the detail in the same activity, so its texts are read from
        // list.
        assertTrue(tapText(list, r.num));
        assertTrue("detail shows the return's status, reason and total: " + visibleTexts(list), waitFor(() ->
                visibleTexts(list).contains(r.status) && visibleTexts(list).contains(r.reason) && visibleTexts(list).contains(total), TIMEOUT_MS));
    }
}
