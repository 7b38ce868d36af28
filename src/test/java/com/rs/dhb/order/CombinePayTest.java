/*
 * Seeds two orders cloned from order 7001, one unpaid and one paid, and checks the order tab's
 * combined-pay header, the combine screen, and the amount handed to the pay choice screen. The
 * expected sum is worked out from the server's orders before login and formatted with Locale.ROOT,
 * so its decimal point matches the strings the screens carry.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CombinePayTest extends AppTestBase {

    /**
     * Builds a one-line order of item 103 at 1.5 each for the same client and address as like,
     * with a fresh id and a number built from it, stored under that id; only quantity and
     * payStatus differ between calls.
     */
    private static ShopState.Order add(ShopState st, ShopState.Order like, double quantity, String payStatus) {
        ShopState.Order o = new ShopState.Order();
        o.id = st.nextId(); o.num = "DH20261203" + o.id; o.clientId = like.clientId; o.date = "2026-12-03 09:00:00"; o.address = like.address;
        ShopState.OrderLine l = new ShopState.OrderLine();
        l.goodsId = "103"; l.priceId = "9103"; l.name = "矿泉水 550ml"; l.units = "瓶"; l.price = 1.5; l.quantity = quantity;
        o.lines.add(l);
        o.payStatus = payStatus;
        st.orders.put(o.id, o);
        return o;
    }

    @Test
    public void unpaidOrdersAndTheirSum() {
        ShopState st = DevServer.state();
        st.combinedPay = true;
        ShopState.Order first = st.orders.get("7001"), second = add(st, first, 20, "unpaid"), paid = add(st, first, 10, "paid");
        // Only unpaid orders enter the sum: order 7001 plus the second order, whose single line is
        // 20 at 1.5; the paid order with 10 is left out.
        String sum = String.format(java.util.Locale.ROOT, "%.2f", first.total() + second.total());
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        TextView count = home.findViewById(R.id.order_combine_pay_num), price = home.findViewById(R.id.order_combine_pay_price);
        // The count must be exactly 2, while the price check allows other text around the sum.
        assertTrue("header counts the server's unpaid orders: " + visibleTexts(home),
                waitFor(() -> "2".contentEquals(count.getText()) && price.getText().toString().contains(sum), TIMEOUT_MS));
        home.findViewById(R.id.order_combine_pay_btn).performClick();

        Activity combine = follow("com.rs.dhb.order.activity.OrderCombinePayActivity");
        assertNotNull("OrderCombinePayActivity started", combine);
        assertTrue("lists the unpaid orders only: " + visibleTexts(combine), waitFor(() -> visibleTexts(combine).contains(first.num)
                && visibleTexts(combine).contains(second.num) && !visibleTexts(combine).contains(paid.num), TIMEOUT_MS));
        TextView selected = combine.findViewById(R.id.order_combine_pay_select_price);
        // The selected total is compared as a number after stripping the ¥ sign, within 0.001.
        assertEquals(Double.parseDouble(sum), Double.parseDouble(selected.getText().toString().replace("¥", "").trim()), 0.001);
        combine.findViewById(R.id.order_combine_pay_ll2).performClick();
        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        // The pay screen receives the sum and the unpaid order count as string extras.
        assertEquals("pays the server's sum", sum, pay.getIntent().getStringExtra("price"));
        assertEquals("2", pay.getIntent().getStringExtra("unPayOrderCount"));
    }
}
