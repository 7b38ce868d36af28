/*
 * Covers checkout from the cart to the pay choice screen. openConfirm is shared with the coupon
 * and invoice checkout tests: it logs in as the buyer, opens the cart tab, waits for the given
 * goods and taps the submit button to reach ConfirmOrderActivity. The first test seeds goods 102
 * at quantity 3. It checks that the confirmation shows address 801 and the total ¥27.00, and that
 * submitting opens the pay choice with that amount and the deposit balance. It also checks the
 * server holds a new unpaid order for client 1001 and that the cart is now empty. The second test
 * types a lone "." as the amount and expects a toast and the screen to stay open.
 */
package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CheckoutTest extends AppTestBase {

    /** Logs in as the buyer and goes from the cart, which holds g, to the order confirmation. */
    public static Activity openConfirm(AppTestBase t, ShopState.Goods g) {
        Activity home = t.loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_cart).performClick();
        // The submit button is only pressed once the cart has loaded the goods, so the order is
        // not placed from an empty cart.
        assertTrue("cart shows the goods: " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(g.name), TIMEOUT_MS));
        home.findViewById(R.id.addBtn).performClick();
        Activity confirm = t.follow("com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity");
        assertNotNull("ConfirmOrderActivity started", confirm);
        return confirm;
    }

    @Test
    public void cartSubmitPlacesOrderAndOpensPayChoice() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("102");
        ShopState.CartLine l = new ShopState.CartLine();
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 3;
        st.cart("1001").put(l.key(), l);
        // Order ids are copied before checkout so the new order can be found afterwards as the one
        // id not in this list.
        List<String> before = new ArrayList<>(st.orders.keySet());
        ShopState.Address addr = st.addresses.get("801");

        Activity confirm = openConfirm(this, g);
        List<String> texts = visibleTexts(confirm);
        assertTrue("confirm shows the server's consignee: " + texts, texts.contains(addr.consignee));
        // The address may be shown on one line with other parts, so the area only has to appear
        // somewhere in the text and the street address at its end.
        assertTrue("confirm shows the server's address: " + texts, texts.stream().anyMatch(t -> t.contains(addr.area) && t.endsWith(addr.address)));
        assertTrue("confirm shows the server's total: " + texts, texts.contains("¥27.00"));
        confirm.findViewById(R.id.addBtn).performClick();

        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        // Locale.ROOT keeps "." as the decimal sign whatever the machine's locale; a balance of
        // 100 gives "100.00".
        String bal = String.format(java.util.Locale.ROOT, "%.2f", st.deposits.get("1001"));
        assertTrue("pay choice shows the order amount and the server's deposit balance: " + visibleTexts(pay),
                waitFor(() -> visibleTexts(pay).contains(bal) && visibleTexts(pay).stream().anyMatch(t -> t.contains("27.00")), TIMEOUT_MS));
        ShopState.Order o = null;
        // If several orders were added, the last one in iteration order is taken.
        for (ShopState.Order x : st.orders.values()) if (!before.contains(x.id)) o = x;
        assertNotNull("the server holds a new order", o);
        assertEquals("1001", o.clientId);
        assertEquals(27.0, o.total(), 0.001);
        // assertEquals uses equals, so the order must carry an address equal to address 801, not
        // merely the same text.
        assertEquals(addr, o.address);
        assertEquals("unpaid", o.payStatus);
        assertTrue("the cart was emptied", st.cart("1001").isEmpty());
    }

    @Test
    public void lonePointAmountAsksForAnAmount() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("102");
        ShopState.CartLine l = new ShopState.CartLine();
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 3;
        st.cart("1001").put(l.key(), l);
        openConfirm(this, g).findViewById(R.id.addBtn).performClick();
        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        EditText amount = pay.findViewById(R.id.edt_client);
        // The wait lets the screen fill in the order amount first, so that this later fill cannot
        // overwrite the "." typed next.
        assertTrue("amount box holds the order amount", waitFor(() -> amount.getText().toString().contains("27"), TIMEOUT_MS));
        amount.setText(".");
        pay.findViewById(R.id.pay_confirm).performClick();
        // The toast must equal the app's own string resource exactly; lastToast gives "" when none
        // was shown, which never matches.
        assertTrue("a toast asks for the amount: " + lastToast(), waitFor(() -> pay.getString(R.string.qingshuru_j30).equals(lastToast()), TIMEOUT_MS));
        assertFalse("pay choice stays open", pay.isFinishing());
    }
}
