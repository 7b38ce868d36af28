/*
 * Ships an approved order end to end from the manager app. The test logs in, opens the order list
 * and the detail, and picks a delivery mode in a separate chooser activity. It then opens the
 * unshipped goods, confirms shipping, and checks the server for the shipped status, the shipment's
 * lines and the lower stock. The detail must then show its new labels. The shows helper polls
 * every visible text for a substring, so it also matches longer labels.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOrderShipTest extends AppTestBase {

    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    @Test
    public void shipRecordsShipmentOnServer() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        o.status = "approved";
        st.warehouseOut = false; // the shop ships from stock, with no warehouse out-stock first
        ShopState.OrderLine line = o.lines.get(0);
        // Stock is read before shipping so its drop by the line's quantity can be checked
        // afterwards; for example, stock 100 and quantity 3 must end at 97.
        double stock = st.goods.get(line.goodsId).stock;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num + ": " + visibleTexts(home), shows(home, o.num));
        assertTrue("order row tapped", tapText(home, o.num));
        Activity detail = follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertNotNull("order detail started", detail);
        assertTrue("detail shows the server's status: " + visibleTexts(detail), shows(detail, "待发货"));
        assertTrue("ship button offered", waitFor(() -> detail.findViewById(R.id.order_detail_send).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.order_detail_od_sd_method).performClick();
        Activity modes = follow("rs.dhb.manager.order.activity.MChooseDeliveryMethodsActivity");
        assertNotNull("delivery mode chooser started", modes);
        // The chooser's ListView is taken as the first child of the activity's content frame.
        ListView lv = (ListView) ((ViewGroup) modes.findViewById(android.R.id.content)).getChildAt(0);
        // Waits until the list holds at least two modes before searching it.
        assertTrue("server's delivery modes listed", waitFor(() -> lv.getCount() > 1, TIMEOUT_MS));
        // Linear search for the 自提 entry by item value; if that entry is missing, the index runs
        // past the end and the lookup throws.
        int m = 0;
        while (!"自提".equals(lv.getItemAtPosition(m))) m++;
        lv.performItemClick(null, m, m);
        // The chooser must both save the mode on the server and finish itself.
        assertTrue("server order takes the chosen mode", waitFor(() -> "自提".equals(o.distribMode) && modes.isFinishing(), TIMEOUT_MS));
        detail.findViewById(R.id.order_detail_send).performClick();
        assertTrue("shipment list offers the unshipped goods: " + visibleTexts(detail), shows(detail, "待发货商品"));
        assertTrue("unshipped goods tapped", tapText(detail, "待发货商品"));
        assertTrue("ship form lists the order's goods: " + visibleTexts(detail), shows(detail, line.name));
        detail.findViewById(R.id.btn_ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("ship confirm shown", confirm != null && confirm.isShowing() && confirm.findViewById(R.id.dialog1_btn_ok) != null);
        confirm.findViewById(R.id.dialog1_btn_ok).performClick();
        assertTrue("server shipped the order", waitFor(() -> "shipped".equals(o.status), TIMEOUT_MS));
        // The first recorded shipment is taken as the new one, so the server state must hold no
        // earlier shipments.
        ShopState.Shipment sh = st.shipments.get(0);
        assertEquals(o.id, sh.ordersId);
        // Shipment lines use the orderId-priceId key, and the 0.001 delta absorbs double rounding.
        assertEquals(line.quantity, sh.lines.get(o.id + "-" + line.priceId), 0.001);
        assertEquals(stock - line.quantity, st.goods.get(line.goodsId).stock, 0.001);
        assertTrue("detail shows the new status: " + visibleTexts(detail), shows(detail, "待收货") && shows(detail, "自提"));
    }
}
