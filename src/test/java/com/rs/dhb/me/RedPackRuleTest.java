/*
 * Drives the buyer app against the DevServer state to check the red packet offered after an order
 * is paid from the deposit. payWithRedPacket sets the server's red packet amount, logs in, pays
 * order 7001 and returns the pay result screen, and both tests start from that screen. One test
 * follows the popup's rule link and checks that the rules page asks for the paid order. The other
 * leaves the screen as soon as the offer is wired up and expects no popup. redPacketShown reads
 * the app's newest popup window and is polled through waitFor.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class RedPackRuleTest extends MeSteps {

    @Test
    public void paidOrderOffersRedPacketWithItsRules() {
        // Order 7001 comes from the server's seeded state, so its num can be matched against the
        // rules URL later.
        ShopState.Order o = DevServer.state().orders.get("7001");
        payWithRedPacket(o);
        // The popup opens only after the server answers, so the check is polled rather than read
        // once.
        assertTrue("server offers a red packet for the paid order", waitFor(RedPackRuleTest::redPacketShown, TIMEOUT_MS));
        // The latest popup was just confirmed by redPacketShown to be the red packet one, so its
        // rule view is there to tap.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rule).performClick();
        Activity rule = follow("com.rs.dhb.redpack.RedPackRuleActivity");
        assertNotNull("red packet rules opened", rule);
        // The WebView shadow records the last URL loaded, which must carry the orders_num
        // parameter of the paid order.
        String url = shadowOf((WebView) rule.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue("rules asked for the paid order: " + url, url != null && url.contains("orders_num=" + o.num));
    }

    /** Leaving the pay result as soon as the red packet is offered: its popup doesn't open on the closed screen. */
    @Test
    public void leavingAtOnceOpensNoRedPacket() {
        Activity done = payWithRedPacket(DevServer.state().orders.get("7001"));
        View red = done.findViewById(R.id.red_pack);
        // The loop is timed by the wall clock and only idles the main looper, so the pay result's
        // delayed work gets no time to run before the screen is left.
        for (long end = System.currentTimeMillis() + TIMEOUT_MS; !red.hasOnClickListeners() && System.currentTimeMillis() < end; )
            shadowOf(Looper.getMainLooper()).idle(); // answers only: the app's clock stands
        assertTrue("the red packet is offered", red.hasOnClickListeners());
        done.findViewById(R.id.pay_finish_right).performClick();
        assertTrue("the pay result closes", done.isFinishing());
        // The wait runs the full 2000 ms unless a popup shows; false means none opened.
        assertFalse("no red packet popup on the closed screen", waitFor(RedPackRuleTest::redPacketShown, 2000));
    }

    /**
     * The popup counts only while it is showing and holds the rule view, so an unrelated popup is
     * not taken for it; with no popup yet, the result is false.
     */
    private static boolean redPacketShown() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView().findViewById(R.id.rule) != null;
    }

    /** With red packets on: the order tab → pay the order from the deposit → the pay result. */
    private Activity payWithRedPacket(ShopState.Order o) {
        // The amount is set before login so that the server's answer after payment includes a red
        // packet.
        DevServer.state().payRedPack = 6.66;
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        // A one-slot array lets the lambda hand back the found view, since a lambda can only
        // capture effectively final locals.
        View[] num = new View[1];
        assertTrue("order listed", waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        View row = num[0];
        while (row.findViewById(R.id.order_lv_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.order_lv_pay).performClick();
        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        // The condition never holds, so this waits out the full 1500 ms before the pay method is
        // chosen.
        waitFor(() -> false, 1500);
        pay.findViewById(R.id.iv_pay_balance).performClick();
        pay.findViewById(R.id.pay_confirm).performClick();
        Activity done = follow("com.rs.dhb.pay.activity.PayFinishActivity");
        assertNotNull("pay finish shown", done);
        return done;
    }
}
