/*
 * Pays order 7001 from the deposit balance with a red-packet amount set on the dev server, then
 * follows the red-packet popup's rule link. The test finds the order's number text, climbs to the
 * row holding the pay button, and goes through the pay choice and finish screens. It then checks
 * that the rules page's WebView loaded a URL naming the paid order.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        ShopState st = DevServer.state();
        st.payRedPack = 6.66;
        ShopState.Order o = st.orders.get("7001");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        // A one-slot array lets the lambda passed to waitFor keep the found view, since a lambda
        // cannot assign a local variable.
        View[] num = new View[1];
        assertTrue("order listed", waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        View row = num[0];
        while (row.findViewById(R.id.order_lv_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.order_lv_pay).performClick();
        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        // The condition never holds, so this call only lets 1500 ms pass before the balance method
        // is chosen.
        waitFor(() -> false, 1500);
        pay.findViewById(R.id.iv_pay_balance).performClick();
        pay.findViewById(R.id.pay_confirm).performClick();
        Activity done = follow("com.rs.dhb.pay.activity.PayFinishActivity");
        assertNotNull("pay finish shown", done);
        assertTrue("server offers a red packet for the paid order", waitFor(() -> {
            // The popup is the latest one shown anywhere in the application, and it counts only
            // while it is showing and holds a rule view.
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.rule) != null;
        }, TIMEOUT_MS));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rule).performClick();
        Activity rule = follow("com.rs.dhb.redpack.RedPackRuleActivity");
        assertNotNull("red packet rules opened", rule);
        String url = shadowOf((WebView) rule.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue("rules asked for the paid order: " + url, url != null && url.contains("orders_num=" + o.num));
    }
}
