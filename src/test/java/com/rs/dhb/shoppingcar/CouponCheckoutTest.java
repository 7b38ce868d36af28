/*
 * Checks that a coupon chosen at checkout lowers the order total. The test seeds goods 104 at
 * quantity 2 and uses CheckoutTest.openConfirm to reach the confirmation showing ¥25.60. It picks
 * coupon 32 on DiscountActivity and leaves with the back button, then hands that result to the
 * confirmation by hand. The confirmation must then show ¥20.60, 5.00 less. The order placed next
 * must total 20.6, and client 1001 must no longer hold the coupon.
 */
package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CouponCheckoutTest extends AppTestBase {

    @Test
    public void chosenCouponLowersOrderTotal() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("104");
        ShopState.CartLine l = new ShopState.CartLine();
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 2;
        st.cart("1001").put(l.key(), l);
        ShopState.Coupon cp = st.coupons.get("32");
        List<String> before = new ArrayList<>(st.orders.keySet());

        Activity confirm = CheckoutTest.openConfirm(this, g);
        assertTrue("confirm shows the full total: " + visibleTexts(confirm), visibleTexts(confirm).contains("¥25.60"));
        confirm.findViewById(R.id.rl_discounts).performClick();

        Activity pick = follow("com.rs.dhb.me.activity.DiscountActivity");
        assertNotNull("coupon choice started", pick);
        assertTrue("choice lists the server's coupon: " + visibleTexts(pick), waitFor(() -> visibleTexts(pick).contains(cp.name), TIMEOUT_MS));
        // tapText finds the coupon's name and taps its clickable ancestor or list row; false means
        // the name was not on screen.
        assertTrue(tapText(pick, cp.name));
        pick.findViewById(R.id.ib_back).performClick();
        assertTrue(pick.isFinishing());
        // The choice is handed over only after the back button finished the picker, because only
        // then are its result code and intent set.
        shadowOf(confirm).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertTrue("confirm shows the reduced total: " + visibleTexts(confirm), waitFor(() -> visibleTexts(confirm).contains("¥20.60"), TIMEOUT_MS));
        confirm.findViewById(R.id.addBtn).performClick();

        assertNotNull("pay choice started", follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity"));
        ShopState.Order o = null;
        for (ShopState.Order x : st.orders.values()) if (!before.contains(x.id)) o = x;
        assertNotNull("the server holds a new order", o);
        assertEquals(20.6, o.total(), 0.001);
        // couponsHeld must have an entry for client 1001, since a missing entry makes get return
        // null and the call throws instead of failing the assert.
        assertFalse("the coupon is used up", st.couponsHeld.get("1001").contains(cp.id));
    }
}
