/*
 * Robolectric tests that log in as manager and open the server's orders on two routes. One route
 * is the routed 订单管理 workbench tile, which opens a fragment container page. The other is the
 * orders tab, from a row to the detail screen. Both compare the screens with the first order of
 * the DevServer state. The shows() helper polls for a substring until TIMEOUT_MS, because lists
 * fill in only after the requests return.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ManagerOrdersTest extends AppTestBase {

    /** The manager's REST hosts of the test environment: plain http, so they reach the stand-in server. */

    private boolean shows(Activity a, String text) {
        // Any visible text that contains the wanted text counts, so an order number inside a
        // longer label also matches.
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    private static ShopState.Order firstOrder() {
        // Takes the first order in the map's iteration order and throws NoSuchElementException
        // when the server holds no orders.
        return DevServer.state().orders.values().iterator().next();
    }

    @Test
    public void workbenchTileOpensRoutedOrderList() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        assertTrue("workbench shows the server's tile: " + visibleTexts(home), shows(home, "订单管理"));
        // Tapping the tile is expected to open the routed page MFragmentContainerActivity, which
        // hosts the order list.
        assertTrue("tile tapped", tapText(home, "订单管理"));
        Activity page = follow("rs.dhb.manager.base.MFragmentContainerActivity");
        assertNotNull("routed page started", page);
        String num = firstOrder().num;
        assertTrue("routed order list shows the server's order " + num + ": " + visibleTexts(page), shows(page, num));
    }

    @Test
    public void orderDetailShowsServerOrder() {
        ShopState.Order o = firstOrder();
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num + ": " + visibleTexts(home), shows(home, o.num));
        assertTrue("order row tapped", tapText(home, o.num));
        Activity detail = follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertNotNull("order detail started", detail);
        assertTrue("detail shows the order number: " + visibleTexts(detail), shows(detail, o.num));
        // Locale.US fixes the decimal point: a total of 1234.5 becomes "1234.50" whatever the
        // default locale is, and the detail screen must show that string.
        String total = String.format(java.util.Locale.US, "%.2f", o.total());
        assertTrue("detail shows the order total " + total + ": " + visibleTexts(detail), shows(detail, total));
    }
}
