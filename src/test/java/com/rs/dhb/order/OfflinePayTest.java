/*
 * Pays order 7001 by offline transfer and checks that the dev server records a pending payment
 * against the first receiving bank while the order stays unpaid. The test finds the pay button
 * from the order number and selects the transfer item in the method list by its text. After
 * confirming, it waits for the offline form to show the bank and then submits it.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OfflinePayTest extends AppTestBase {

    @Test
    public void offlineTransferRecordedPending() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        // First receiving account; field 0 must come back as the payment's bankId, and field 1 is
        // the text the form must show.
        String[] bank = st.banks.get(0);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        final View[] num = new View[1];
        assertTrue("order list shows the order: " + visibleTexts(home),
                waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        View row = num[0];
        while (row.findViewById(R.id.order_lv_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.order_lv_pay).performClick();

        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        ListView methods = pay.findViewById(R.id.addorder_pay_method);
        final View[] offline = new View[1];
        assertTrue("pay choice lists the offline transfer: " + visibleTexts(pay),
                waitFor(() -> (offline[0] = findText(methods, "线下转账")) != null, TIMEOUT_MS));
        View item = offline[0];
        while (item.getParent() != methods) item = (View) item.getParent();
        int pos = methods.getPositionForView(item);
        methods.performItemClick(item, pos, methods.getItemIdAtPosition(pos));
        pay.findViewById(R.id.pay_confirm).performClick();

        assertTrue("offline form shows the server's receiving account: " + visibleTexts(pay),
                waitFor(() -> visibleTexts(pay).stream().anyMatch(t -> t.contains(bank[1])), TIMEOUT_MS));
        pay.findViewById(R.id.return_goods_bar).performClick();
        // The first recorded payment is taken as this transfer; the wait ends as soon as the list
        // is non-empty.
        assertTrue("server recorded the transfer", waitFor(() -> !st.payments.isEmpty(), TIMEOUT_MS));
        ShopState.Payment p = st.payments.get(0);
        assertEquals(o.num, p.ordersNum);
        assertEquals(bank[0], p.bankId);
        // The amount must equal the order total within 0.001, so the whole order is covered by
        // this one transfer.
        assertEquals(o.total(), p.amount, 0.001);
        assertEquals("pending", p.status);
        assertEquals("an unconfirmed transfer leaves the order unpaid", "unpaid", o.payStatus);
        assertNotNull("pay finish shown", follow("com.rs.dhb.pay.activity.PayFinishActivity"));
    }

}
