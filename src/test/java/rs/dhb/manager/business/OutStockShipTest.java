/*
 * Holds the batch-ship test and the static helpers that the other out-stock and print tests reuse.
 * openOutStockList seeds out-stocked orders and navigates to the list, secondOrder places an extra
 * order, and batchAction picks an action from the batch sheet. The helpers take an AppTestBase so
 * that loginAsManager and follow can be called from static code. The test ships two out-stocked
 * orders at once and checks that the server holds one shipment for each and marks both orders
 * shipped.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OutStockShipTest extends AppTestBase {

    /** Opens the out-stock list from the workbench tile with two out-stocked orders on the server. */
    static Activity openOutStockList(AppTestBase t, ShopState st, ShopState.Order... out) {
        // Works for any number of orders: each is set to approved and recorded as out-stocked
        // before login, so the list shows them as ready to ship.
        for (ShopState.Order o : out) { o.status = "approved"; st.outStocked.put(o.id, "2026-12-13 10:00:00"); }
        st.commonItems.add("/m/stock/outlist");
        Activity home = t.loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 出库单", waitFor(() -> findText(rv, "出库单") != null, TIMEOUT_MS));
        View tile = findText(rv, "出库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = t.follow("rs.dhb.manager.business.outstock.activity.MOutStockBatchActivity");
        assertNotNull("out-stock list started", list);
        View root = list.getWindow().getDecorView();
        assertTrue("list shows the out-stocked orders: " + visibleTexts(list), waitFor(() -> {
            // The wait succeeds only once every given order number is on screen.
            for (ShopState.Order o : out) if (findText(root, o.num) == null) return false;
            return true;
        }, TIMEOUT_MS));
        return list;
    }

    static ShopState.Order secondOrder(ShopState st) {
        // place registers the order for client 1002 and gives it its id and number; its single
        // line of goods 104 (price 12.8, quantity 5) is added afterwards.
        ShopState.Order o = st.place(new ShopState.Order(), "1002", "提交订单");
        o.lines.add(ShopState.line(st.goods.get("104"), 12.8, 5));
        return o;
    }

    /** Multi-select, select all, and pick an action of the batch sheet. */
    static void batchAction(Activity list, String action) {
        View root = list.getWindow().getDecorView();
        // Both guards let the helper run twice on the same list, as OutStockBatchTest and
        // PrintDeviceTest do: multi-select is entered only while its button is shown, and select
        // all is clicked only while the box is unchecked.
        if (list.findViewById(R.id.imgViewMultiSelect).isShown()) list.findViewById(R.id.imgViewMultiSelect).performClick();
        if (!((android.widget.CheckBox) list.findViewById(R.id.ckbSelectAll)).isChecked()) list.findViewById(R.id.llSelectAll).performClick();
        list.findViewById(R.id.tvOperate).performClick();
        assertTrue("batch sheet offers " + action + ": " + visibleTexts(list), waitFor(() -> findText(root, action) != null, TIMEOUT_MS));
        assertTrue(tapText(list, action));
    }

    @Test
    public void batchShipShipsEachOutStockedOrder() {
        ShopState st = DevServer.state();
        ShopState.Order o1 = st.orders.values().iterator().next(), o2 = secondOrder(st);
        Activity list = openOutStockList(this, st, o1, o2);
        batchAction(list, "批量发货");
        // Counts only the shipments for these two orders, so other shipments already in the state
        // don't affect the expected total of 2.
        assertTrue("server shipped both orders", waitFor(() -> st.shipments.stream().filter(s -> s.ordersId.equals(o1.id) || s.ordersId.equals(o2.id)).count() == 2, TIMEOUT_MS));
        // Read without waiting, after the shipments exist; both statuses must already read
        // shipped.
        assertTrue("orders are shipped", "shipped".equals(o1.status) && "shipped".equals(o2.status));
    }
}
