/*
 * Checks that a plain invoice chosen at checkout travels with the order. The test turns on the
 * plain invoice on the server and seeds goods 102 at quantity 2. From the confirmation it opens
 * InvoiceChoiceActivity and selects the second option, expecting the title and taxpayer number to
 * be filled from server invoice 71. It saves, hands the result back to the confirmation and checks
 * the confirmation shows the title. It then submits and checks the new order carries invoice type
 * "P" and that title.
 */
package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InvoiceCheckoutTest extends AppTestBase {

    @Test
    public void chosenPlainInvoiceGoesWithTheOrder() {
        ShopState st = DevServer.state();
        // The flag is set before login so the screens opened later read it from the server.
        st.plainInvoice = true;
        ShopState.Goods g = st.goods.get("102");
        ShopState.CartLine l = new ShopState.CartLine();
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 2;
        st.cart("1001").put(l.key(), l);
        ShopState.Invoice inv = st.invoices.get("71");
        List<String> before = new ArrayList<>(st.orders.keySet());

        Activity confirm = CheckoutTest.openConfirm(this, g);
        confirm.findViewById(R.id.order_invoice).performClick();

        Activity choice = follow("com.rs.dhb.shoppingcar.activity.InvoiceChoiceActivity");
        assertNotNull("invoice choice started", choice);
        choice.findViewById(R.id.invoice_check_layout2).performClick();
        TextView title = choice.findViewById(R.id.invoice_title_et1), tax = choice.findViewById(R.id.normal_taxpayer_number);
        assertTrue("plain invoice filled from the server's default: " + visibleTexts(choice),
                waitFor(() -> inv.title.contentEquals(title.getText()) && inv.taxpayerNumber.contentEquals(tax.getText()), TIMEOUT_MS));
        choice.findViewById(R.id.tv_save).performClick();
        // The save must finish the choice screen at once, since only a finished screen's result is
        // handed back next.
        assertTrue(choice.isFinishing());
        shadowOf(confirm).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertTrue("confirm shows the invoice title: " + visibleTexts(confirm), visibleTexts(confirm).contains(inv.title));
        confirm.findViewById(R.id.addBtn).performClick();

        assertNotNull("pay choice started", follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity"));
        ShopState.Order o = null;
        for (ShopState.Order x : st.orders.values()) if (!before.contains(x.id)) o = x;
        assertNotNull("the server holds a new order", o);
        assertEquals("P", o.invoiceType);
        assertEquals(inv.title, o.invoiceTitle);
    }
}
