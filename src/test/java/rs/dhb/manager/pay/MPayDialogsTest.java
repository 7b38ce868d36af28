/*
 * Covers the manager pay screen's deposit and WeChat QR flows against the dev server's state.
 * payScreen is the shared path from login to MPayMethodChooseActivity; it is public and static so
 * MOrderPayTest reuses it with its own AppTestBase instance. Dialogs are found among Robolectric's
 * shown dialogs by simple class name. The deposit test checks that the client's deposit drops by
 * the order total and the row loses its pay button; the QR test advances the main looper and
 * checks the order stays unpaid.
 */
package rs.dhb.manager.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MPayDialogsTest extends AppTestBase {

    /**
     * Static, unlike MOrderPayTest's copy, because the static payScreen calls it.
     */
    private static boolean shows(Activity a, String text) {
        return waitFor(() -> visibleTexts(a).stream().anyMatch(t -> t.contains(text)), TIMEOUT_MS);
    }

    /** From the order list's pay button to the pay method screen of the client's unpaid order. */
    public static Activity payScreen(AppTestBase t, ShopState.Order o) {
        // Called on the given instance, since a static method has no this.
        Activity home = t.loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num, shows(home, o.num));
        // Walks up to the nearest ancestor holding a btn_pay, so the button clicked belongs to
        // this order's row.
        View row = findText(home.getWindow().getDecorView(), o.num);
        while (row.findViewById(R.id.btn_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_pay).performClick();
        Activity pay = t.follow("rs.dhb.manager.pay.MPayMethodChooseActivity");
        assertNotNull("pay method screen started", pay);
        return pay;
    }

    /**
     * Returns the first dialog in ShadowDialog's shown list that is still showing and whose simple
     * class name matches, or null when none does.
     */
    private static Dialog shown(String simpleName) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.getClass().getSimpleName().equals(simpleName)) return d;
        return null;
    }

    @Test
    public void balancePayTakesClientDeposit() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        // Unboxing throws NullPointerException when the client has no deposit entry, so the server
        // state must hold one.
        double balance = st.deposits.get(o.clientId);
        String total = String.format(java.util.Locale.US, "%.2f", o.total());
        Activity pay = payScreen(this, o);
        assertTrue("deposit pay listed: " + visibleTexts(pay), shows(pay, "预存款支付"));
        assertTrue("deposit pay tapped", tapText(pay, "预存款支付"));
        // A one-element array lets the polling lambda store the dialog it finds, since a lambda
        // cannot assign a local variable.
        Dialog[] d = new Dialog[1];
        assertTrue("balance dialog shown", waitFor(() -> (d[0] = shown("BalancePayDialog2")) != null, TIMEOUT_MS));
        View box = d[0].getWindow().getDecorView();
        // Both values use "￥" and two decimals, e.g. a balance of 500 gives "￥500.00".
        assertTrue("balance dialog shows the client's balance and the amount",
                findText(box, String.format(java.util.Locale.US, "￥%.2f", balance)) != null && findText(box, "￥" + total) != null);
        d[0].findViewById(R.id.alert_btn_ok).performClick();
        assertTrue("server marks the order paid", waitFor(() -> "paid".equals(o.payStatus), TIMEOUT_MS));
        // The new deposit must equal the old one minus the total, e.g. 500 - 120.5 = 379.5.
        assertEquals(balance - o.total(), st.deposits.get(o.clientId), 0.001);
        assertNotNull("pay finish screen started", follow("rs.dhb.manager.pay.MPayFinishActivity"));
        // MHomeActivity stays in activities under the pay screens; get() throws
        // NoSuchElementException if none is found.
        Activity home = activities.stream().filter(a -> a.getClass().getSimpleName().equals("MHomeActivity")).findFirst().get();
        View row = findText(home.getWindow().getDecorView(), o.num);
        while (row.findViewById(R.id.btn_pay) == null) row = (View) row.getParent();
        // The row's pay button still exists but must no longer be shown.
        assertTrue("the order list no longer offers to pay the row", !row.findViewById(R.id.btn_pay).isShown());
    }

    @Test
    public void qrPayShowsCodeAndStaysUnpaid() {
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        String total = String.format(java.util.Locale.US, "%.2f", o.total());
        Activity pay = payScreen(this, o);
        assertTrue("wechat pay listed: " + visibleTexts(pay), shows(pay, "微信支付"));
        assertTrue("wechat pay tapped", tapText(pay, "微信支付"));
        Dialog[] qr = new Dialog[1];
        assertTrue("QR dialog shown", waitFor(() -> (qr[0] = shown("MQrPayDialog")) != null, TIMEOUT_MS));
        View box = qr[0].getWindow().getDecorView();
        // Only the first resource string is waited for; the amount and the tip are then checked
        // once, in the order && evaluates them.
        assertTrue("QR dialog shows the amount, the tip and the server's deadline", waitFor(() -> findText(box, pay.getString(R.string.qingzai_t88)) != null, TIMEOUT_MS)
                && findText(box, total) != null && findText(box, pay.getString(R.string.m_wx_qr_pay_tip)) != null);
        // Advances the main looper's clock by 11 seconds, running any tasks posted with delays up
        // to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The condition never holds, so this waits the full 1500 ms and its result is ignored.
        waitFor(() -> false, 1500);
        assertTrue("QR stays up while unpaid", qr[0].isShowing() && !qr[0].findViewById(R.id.pay_confirm_layout).isShown());
        // The server's order must still be unpaid, since no payment was made.
        assertEquals("unpaid", o.payStatus);
    }
}
