/*
 * Checks that a client's return stored on the dev server appears in the manager app's second
 * orders tab and opens in the return detail. The detail must show the return's number, status and
 * client. clientReturn builds that return directly in ShopState from the first order, so no buyer
 * screens run. The shows helper polls visible texts for a substring.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MReturnOrderTest extends AppTestBase {

    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    /** A client's return of part of its order, as the buyer's return screen leaves it on the server. */
    private static ShopState.Return clientReturn(ShopState st) {
        ShopState.Order o = st.orders.values().iterator().next();
        ShopState.Return r = new ShopState.Return();
        // The return number is TH, then the order number without its first two characters, then
        // the return id; for example, order number DH123 with return id 9 gives TH1239.
        r.id = st.nextId(); r.num = "TH" + o.num.substring(2) + r.id; r.orderId = o.id; r.clientId = o.clientId; r.reason = "包装破损";
        r.date = "2026-12-05 09:00:00";
        ShopState.OrderLine l = new ShopState.OrderLine();
        ShopState.OrderLine ol = o.lines.get(0);
        // The single return line copies the first order line's goods, price id, name, units and
        // price, but its quantity is fixed at 2 whatever was ordered.
        l.goodsId = ol.goodsId; l.priceId = ol.priceId; l.name = ol.name; l.units = ol.units; l.price = ol.price; l.quantity = 2;
        r.lines.add(l);
        // The log starts with one submission entry carrying the return's own date.
        r.log.add(new String[]{r.date, "提交退货单"});
        st.returns.put(r.id, r);
        return r;
    }

    @Test
    public void returnListOpensServerReturn() {
        ShopState st = DevServer.state();
        ShopState.Return r = clientReturn(st);
        ShopState.Client c = st.clients.get(r.clientId);
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        // The test waits until the tab layout exists with exactly two tabs, then switches to the
        // one at index 1 to reach the returns list.
        assertTrue("returns tab shown", waitFor(() -> home.findViewById(R.id.tab_layout) != null
                && ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount() == 2, TIMEOUT_MS));
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        assertTrue("return list shows the server's return " + r.num + ": " + visibleTexts(home), shows(home, r.num));
        assertTrue("return row tapped", tapText(home, r.num));
        Activity detail = follow("rs.dhb.manager.order.activity.MReturnOrderDetailActivity");
        assertNotNull("return detail started", detail);
        assertTrue("detail shows the return number: " + visibleTexts(detail), shows(detail, r.num));
        // The status is matched against r.status as the server object holds it, and the client by
        // the name stored for r.clientId.
        assertTrue("detail shows the return's status and client: " + visibleTexts(detail), shows(detail, r.status) && shows(detail, c.name));
    }
}
