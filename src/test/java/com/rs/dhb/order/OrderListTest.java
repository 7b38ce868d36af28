/*
 * Adds a second, paid order to the dev server's state, logs in, and checks that the order tab
 * lists both numbers. It then narrows the list through the filter dialog's pay-status choice. The
 * pay states come from the server, so the test builds each row view from the list's adapter to
 * find the one reading 已付款. It clicks that row and confirms, expecting only the paid order to
 * remain.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OrderListTest extends AppTestBase {

    /**
     * Substring match, since a row's text may hold the order number among other words.
     */
    private static boolean listed(Activity home, String num) {
        for (String t : visibleTexts(home)) if (t.contains(num)) return true;
        return false;
    }

    @Test
    public void orderTabShowsServerOrders() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001"), paid = new ShopState.Order();
        // The new order borrows the seeded order's address, so it has a consignee like the first.
        paid.address = o.address;
        paid.lines.add(ShopState.line(st.goods.get("102"), 9.0, 2));
        paid.payStatus = "paid";
        st.place(paid, "1001", "提交订单");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows the server's order numbers: " + visibleTexts(home), waitFor(() -> listed(home, o.num) && listed(home, paid.num), TIMEOUT_MS));

        // the filter's pay status (offered by the server) narrows the list to the paid order
        home.findViewById(R.id.order_filter).performClick();
        Dialog[] shown = new Dialog[1];
        // Picks the showing dialog that holds the pay filter rather than just the latest dialog,
        // so another dialog shown at the same time does not get in the way.
        assertTrue("filter opens", waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.order_filter_pay) != null).findFirst().orElse(null)) != null, TIMEOUT_MS));
        Dialog filter = shown[0];
        filter.findViewById(R.id.order_filter_pay).performClick();
        ListView pays = filter.findViewById(R.id.order_filter_pay_listv);
        View row = null;
        // Asks the adapter for each row view instead of reading the list's children. The loop
        // stops at the first row containing 已付款; a missing or empty adapter leaves row null and
        // fails the next assert.
        for (int i = 0; pays.getAdapter() != null && i < pays.getAdapter().getCount() && row == null; i++) {
            View v = pays.getAdapter().getView(i, null, pays);
            if (findText(v, "已付款") != null) row = v;
        }
        assertNotNull("the server's pay states are offered", row);
        row.performClick();
        filter.findViewById(R.id.order_filter_btn_ok).performClick();
        // After confirming, the paid order must stay and the seeded unpaid one must be gone.
        assertTrue("only the paid order is left: " + visibleTexts(home), waitFor(() -> listed(home, paid.num) && !listed(home, o.num), TIMEOUT_MS));
    }
}
