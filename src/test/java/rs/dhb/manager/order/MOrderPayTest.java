/*
 * Drives the manager app through paying an order, checking both the screens and the dev server's
 * state. Each test takes the first order from DevServer.state(), logs in as manager, opens the
 * order list and reaches MPayMethodChooseActivity through that order's pay button. The first test
 * pays by offline transfer, then reads the order's payStatus and the server's last recorded
 * payment. The second leaves the pay screen through the view-orders entry and expects a live
 * MHomeActivity on ActivityStack.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOrderPayTest extends AppTestBase {

    /**
     * Polls until any text from visibleTexts contains text as a substring, giving up after
     * TIMEOUT_MS, so "12.50" also matches "￥12.50".
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    @Test
    public void offlinePayRecordsPaymentOnServer() {
        // The test needs this first order to be unpaid, as the pay-button assertion below checks.
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        // Locale.US keeps a dot as the decimal mark whatever the JVM locale, e.g. 12.5 gives
        // "12.50".
        String total = String.format(java.util.Locale.US, "%.2f", o.total());
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num + ": " + visibleTexts(home), shows(home, o.num));
        // Climbs from the order-number text to the nearest ancestor holding a btn_pay, taken as
        // this order's row, so the pay button of this order and not of another row is clicked.
        View row = findText(home.getWindow().getDecorView(), o.num);
        while (row.findViewById(R.id.btn_pay) == null) row = (View) row.getParent();
        assertTrue("unpaid order offers pay", row.findViewById(R.id.btn_pay).isShown());
        row.findViewById(R.id.btn_pay).performClick();
        Activity pay = follow("rs.dhb.manager.pay.MPayMethodChooseActivity");
        assertNotNull("pay method screen started", pay);
        assertTrue("pay screen shows the server's unpaid amount " + total + ": " + visibleTexts(pay), shows(pay, total));
        assertTrue("server's pay methods listed: " + visibleTexts(pay), shows(pay, "线下转账"));
        assertTrue("offline method tapped", tapText(pay, "线下转账"));
        assertTrue("offline pay form shows the server's bank: " + visibleTexts(pay), shows(pay, DevServer.state().banks.get(0)[1]));
        pay.findViewById(R.id.return_goods_ok).performClick();
        // o is the server's own Order object, so its payStatus changes in place; polled because
        // the pay request completes asynchronously.
        assertTrue("server recorded the payment", waitFor(() -> "paid".equals(o.payStatus), TIMEOUT_MS));
        // The last payment in the list is taken as the one just made.
        ShopState.Payment p = DevServer.state().payments.get(DevServer.state().payments.size() - 1);
        assertEquals(o.num, p.ordersNum);
        assertEquals(o.total(), p.amount, 0.001);
        Activity done = follow("rs.dhb.manager.pay.MPayFinishActivity");
        assertNotNull("pay finish screen started", done);
        // "%.0f" rounds half up to a whole number, e.g. 120.00 gives "120", a substring of
        // "120.00".
        assertTrue("finish screen shows the amount: " + visibleTexts(done), shows(done, String.format(java.util.Locale.US, "%.0f", o.total())));
    }

    @Test
    public void viewOrdersLeavesPayScreenForOrderList() {
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        // Reuses the shared path from login to the pay method screen.
        Activity pay = rs.dhb.manager.pay.MPayDialogsTest.payScreen(this, o);
        assertTrue("server's pay methods listed: " + visibleTexts(pay), shows(pay, "线下转账"));
        assertTrue("view orders tapped", tapText(pay, "查看订单"));
        assertTrue("pay screen closed", waitFor(pay::isFinishing, TIMEOUT_MS));
        // Passes only if some MHomeActivity on the stack is not finishing.
        assertTrue("back on the manager's order list", com.zenvidex.dhbplugin.util.ActivityStack.activityStack.stream()
                .anyMatch(a -> a instanceof rs.dhb.manager.home.activity.MHomeActivity && !a.isFinishing()));
    }
}
