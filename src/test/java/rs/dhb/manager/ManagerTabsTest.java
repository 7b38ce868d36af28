/*
 * Robolectric tests that log in as manager, tap one bottom tab of the home screen, and check that
 * the tab lists data from the DevServer state. The check is for orders, goods or clients. Each
 * test collects the strings the server holds and passes as soon as any one of them appears in the
 * visible texts. This proves the list came from the server, not that the list is complete.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ManagerTabsTest extends AppTestBase {

    /**
     * Every call logs in again and returns the home activity itself, since the tabs switch content
     * inside that one screen.
     */
    private Activity openTab(int tabButton) {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(tabButton).performClick();
        return home;
    }

    private static boolean anyShown(List<String> texts, Iterable<String> wanted) {
        // Matching is by substring over every pair of wanted and visible strings; it returns true
        // on the first hit and false when wanted is empty.
        for (String w : wanted) for (String t : texts) if (t.contains(w)) return true;
        return false;
    }

    @Test
    public void ordersTabListsServerOrders() {
        Activity home = openTab(R.id.home_order);
        // Both the order number and the client name are collected, so either one appearing passes;
        // every order's clientId is expected to be among the clients.
        java.util.List<String> want = new java.util.ArrayList<>();
        for (ShopState.Order o : DevServer.state().orders.values()) {
            want.add(o.num);
            want.add(DevServer.state().clients.get(o.clientId).name);
        }
        boolean shown = waitFor(() -> anyShown(visibleTexts(home), want), TIMEOUT_MS);
        assertTrue("order tab shows the server's orders: " + visibleTexts(home), shown);
    }

    @Test
    public void goodsTabListsServerGoods() {
        Activity home = openTab(R.id.home_goods);
        java.util.List<String> want = new java.util.ArrayList<>();
        // Goods are matched only by name, with no check on how many rows appear.
        for (ShopState.Goods g : DevServer.state().goods.values()) want.add(g.name);
        boolean shown = waitFor(() -> anyShown(visibleTexts(home), want), TIMEOUT_MS);
        assertTrue("goods tab shows the server's goods: " + visibleTexts(home), shown);
    }

    @Test
    public void customersTabListsServerClients() {
        Activity home = openTab(R.id.home_custom);
        java.util.List<String> want = new java.util.ArrayList<>();
        // The tab passes once any client name appears among the visible texts.
        for (ShopState.Client c : DevServer.state().clients.values()) want.add(c.name);
        boolean shown = waitFor(() -> anyShown(visibleTexts(home), want), TIMEOUT_MS);
        assertTrue("customer tab shows the server's clients: " + visibleTexts(home), shown);
    }
}
