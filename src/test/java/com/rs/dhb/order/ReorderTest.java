/*
 * Uses the order tab's buy-again button on the seeded order, confirms its dialog, and expects the
 * cart screen to open. The dev server's cart for client 1001 must then hold the order's first line
 * under its price-id key with the same quantity. The cart screen must show the goods name and a
 * number equal to price times quantity.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ReorderTest extends AppTestBase {

    @Test
    public void buyAgainPutsOrderGoodsIntoCart() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        ShopState.OrderLine line = o.lines.get(0);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        final View[] num = new View[1];
        assertTrue("order list shows the order", waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        View row = num[0];
        while (row.findViewById(R.id.buy_again) == null) row = (View) row.getParent();
        row.findViewById(R.id.buy_again).performClick();
        assertTrue("buy again asks to confirm", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_tb_confirm).performClick();

        Activity cart = follow("com.rs.dhb.shoppingcar.activity.NewCartActivity");
        assertNotNull("cart opened", cart);
        // Cart lines are looked up by the price id followed by "|0|", the key this line is
        // expected under.
        ShopState.CartLine l = st.cart("1001").get(line.priceId + "|0|");
        assertNotNull("server cart holds the order's goods", l);
        assertEquals(line.quantity, l.quantity, 0.001);
        // Each text is stripped to digits and dots, so "合计 18.00" becomes "18.00". Any text that
        // then parses and equals price times quantity within 0.001 passes.
        assertTrue("cart shows the goods and the server's total: " + visibleTexts(cart), waitFor(() -> visibleTexts(cart).contains(line.name)
                && visibleTexts(cart).stream().map(t -> t.replaceAll("[^0-9.]", "")).anyMatch(t -> t.matches("[0-9]+(\\.[0-9]+)?")
                && Math.abs(Double.parseDouble(t) - line.price * line.quantity) < 0.001), TIMEOUT_MS));
    }
}
