/*
 * Pays order 7001 from the buyer's deposit and checks the dev server's books and the screens
 * around it. The test notes client 1001's deposit and the order total, then finds the order's pay
 * button from its number and picks the balance method. It waits for the server to mark the order
 * paid, lower the deposit by the total and record that total as paid. Returning home from the
 * finish screen must then show a coupon dialog offering coupon 31.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class DepositPayTest extends AppTestBase {

    @Test
    public void payOrderFromDeposit() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        // Both are read before the app runs; e.g. a balance of 500 and a total of 120 must leave
        // 380 on the server afterwards.
        double balance = st.deposits.get("1001"), due = o.total();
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
        // Locale.ROOT keeps a dot as decimal separator whatever the default locale, so the balance
        // text can be matched on screen.
        String bal = String.format(java.util.Locale.ROOT, "%.2f", balance);
        assertTrue("pay choice shows the server's deposit balance: " + visibleTexts(pay),
                waitFor(() -> visibleTexts(pay).contains(bal), TIMEOUT_MS));
        pay.findViewById(R.id.iv_pay_balance).performClick();
        pay.findViewById(R.id.pay_confirm).performClick();

        // payStatus is read straight from the shared state object, so the server's change is seen
        // without a new request.
        assertTrue("server recorded the deposit payment", waitFor(() -> "paid".equals(o.payStatus), TIMEOUT_MS));
        assertEquals(balance - due, st.deposits.get("1001"), 0.001);
        assertEquals(due, st.paid.get(o.id), 0.001);
        Activity done = follow("com.rs.dhb.pay.activity.PayFinishActivity");
        assertNotNull("pay finish shown", done);
        String claimable = st.coupons.get("31").name; // the buyer holds only coupon 32
        done.findViewById(R.id.pay_finish_right).performClick();
        // Every shown dialog is searched, not only the latest, so another dialog on top does not
        // hide the coupon box.
        assertTrue("back home, the coupon box shows the coupon the buyer may still claim", waitFor(() -> ShadowDialog.getShownDialogs()
                .stream().anyMatch(d -> d.isShowing() && findText(d.getWindow().getDecorView(), claimable) != null), TIMEOUT_MS));
    }

}
