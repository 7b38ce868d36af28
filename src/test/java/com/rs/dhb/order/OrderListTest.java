package com.rs.dhb.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OrderListTest extends AppTestBase {

    @Test
    public void orderTabShowsServerOrders() {
        ShopState.Order o = DevServer.state().orders.get("7001");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        boolean shown = waitFor(() -> {
            for (String t : visibleTexts(home)) if (t.contains(o.num)) return true;
            return false;
        }, TIMEOUT_MS);
        assertTrue("order list shows the server's order number: " + visibleTexts(home), shown);
    }
}
