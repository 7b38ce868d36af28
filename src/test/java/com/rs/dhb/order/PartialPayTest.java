/*
 * Turns partial payment on, gives client 1001 a deposit of 30.0, and pays the seeded order from
 * its row's pay button. On the pay choice the test takes the deposit and checks that the rest left
 * for another method is the total minus 30. It then enters 0 in the amount box and confirms. The
 * server must mark the order partial, with 30 paid and the deposit emptied.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.Locale;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A shop that lets orders be paid in part: a deposit short of the order pays its part, and the rest stays due. */
public class PartialPayTest extends AppTestBase {

    @Test
    public void depositPaysPartOfAnOrder() {
        ShopState st = DevServer.state();
        st.partialPayment = true;
        st.deposits.put("1001", 30.0);
        ShopState.Order o = st.orders.get("7001");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        View[] num = new View[1];
        assertTrue("order list shows the order: " + visibleTexts(home),
                waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        View row = num[0];
        while (row.findViewById(R.id.order_lv_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.order_lv_pay).performClick();
        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        assertTrue("pay choice shows the server's deposit: " + visibleTexts(pay), waitFor(() -> visibleTexts(pay).contains("30.00"), TIMEOUT_MS));
        EditText amount = pay.findViewById(R.id.edt_client);
        assertTrue("the amount box opens", amount.isEnabled());
        pay.findViewById(R.id.iv_pay_balance).performClick();
        assertTrue("the deposit is taken", pay.findViewById(R.id.iv_pay_balance).isSelected());
        // For example, a total of 100.00 leaves "70.00"; Locale.ROOT keeps the dot as the decimal
        // mark.
        String rest = String.format(Locale.ROOT, "%.2f", o.total() - 30);
        assertEquals("the rest is left to another method", rest, ((TextView) pay.findViewById(R.id.tv_pay_method_money)).getText().toString());
        // With 0 entered for the other method, the only money booked should be the 30.00 taken
        // from the deposit.
        amount.setText("0");
        pay.findViewById(R.id.pay_confirm).performClick();
        assertTrue("the server books 30.00 from the deposit", waitFor(() -> "partial".equals(o.payStatus), TIMEOUT_MS));
        // The whole deposit goes to the order: 30 paid and 0 left, each within 0.001.
        assertEquals(30.0, st.paid.get(o.id), 0.001);
        assertEquals(0.0, st.deposits.get("1001"), 0.001);
    }
}
