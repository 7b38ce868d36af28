/*
 * Logs in as the buyer, finds the seeded order's number on the order tab, clicks the nearest
 * clickable ancestor of that text, and checks the opened detail screen against the server's order.
 * It then opens the goods page from the detail and looks for the first line's name.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OrderDetailTest extends AppTestBase {

    @Test
    public void orderRowOpensServerDetail() {
        ShopState.Order o = DevServer.state().orders.get("7001");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        // A one-slot array lets the lambda hand the found view out, since a lambda cannot assign a
        // local.
        final View[] num = new View[1];
        assertTrue("order list shows the order: " + visibleTexts(home),
                waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        // From the number text, the loop below climbs to the first ancestor that has a click
        // listener, which is taken as the order row.
        View row = num[0];
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        Activity detail = follow("com.rs.dhb.order.activity.OrderDetailActivity");
        assertNotNull("OrderDetailActivity started", detail);
        // Locale.ROOT keeps a dot as the decimal mark, so a total of 12.5 becomes "12.50" whatever
        // the default locale.
        String total = String.format(java.util.Locale.ROOT, "%.2f", o.total());
        assertTrue("detail shows number, consignee, goods kinds and total from the server: " + visibleTexts(detail), waitFor(() -> {
            List<String> t = visibleTexts(detail);
            // The number and total are matched as substrings, since their texts may carry labels.
            // The consignee and the goods-kind count must each equal a whole text, for example
            // "2种" for two lines.
            return t.stream().anyMatch(s -> s.contains(o.num)) && t.contains(o.address.consignee) && t.contains(o.lines.size() + "种")
                    && t.stream().anyMatch(s -> s.contains(total));
        }, TIMEOUT_MS));
        detail.findViewById(R.id.order_detail_od_gds_l).performClick();
        assertTrue("goods page shows the order's goods: " + visibleTexts(detail),
                waitFor(() -> visibleTexts(detail).stream().anyMatch(s -> s.contains(o.lines.get(0).name)), TIMEOUT_MS));
    }

}
