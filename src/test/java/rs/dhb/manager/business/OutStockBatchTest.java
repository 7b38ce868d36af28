/*
 * Runs a batch out-stock over two approved orders from the out-stock list, then checks the dev
 * server's records, the goods stock and the refreshed list. One order comes from the seed and a
 * second is built by hand, and both goods stocks are noted before any action. A batch print of
 * delivery notes is tried first and must be refused with the no-operable-order toast, because
 * neither order has been out-stocked yet. Both batch actions go through
 * OutStockShipTest.batchAction.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OutStockBatchTest extends AppTestBase {

    @Test
    public void batchOutStockShipsEachSelectedOrder() {
        ShopState st = DevServer.state();
        ShopState.Order o1 = st.orders.values().iterator().next();
        o1.status = "approved";
        // Built by hand with status approved, so both orders are waiting for out-stock; putting it
        // into st.orders before login makes the server list it.
        ShopState.Order o2 = new ShopState.Order();
        o2.id = "7002"; o2.num = "DH202612020002"; o2.clientId = "1002"; o2.date = "2026-12-02 09:00:00"; o2.status = "approved";
        ShopState.OrderLine l2 = new ShopState.OrderLine();
        l2.goodsId = "104"; l2.priceId = "9104"; l2.name = "苏打饼干 400g"; l2.units = "袋"; l2.price = 12.8; l2.quantity = 5;
        o2.lines.add(l2);
        st.orders.put(o2.id, o2);
        ShopState.Goods g1 = st.goods.get(o1.lines.get(0).goodsId), g2 = st.goods.get("104");
        // Snapshots taken before the action; if g1 held 100 and the first line's quantity is 5,
        // the later check expects 95.
        double s1 = g1.stock, s2 = g2.stock;
        st.commonItems.add("/m/stock/outlist");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 出库单", waitFor(() -> findText(rv, "出库单") != null, TIMEOUT_MS));
        View tile = findText(rv, "出库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow("rs.dhb.manager.business.outstock.activity.MOutStockBatchActivity");
        assertNotNull("out-stock list started", list);
        View root = list.getWindow().getDecorView();
        assertTrue("list shows both server orders: " + visibleTexts(list),
                waitFor(() -> findText(root, o1.num) != null && findText(root, o2.num) != null, TIMEOUT_MS));
        // orders still awaiting out-stock have no delivery note to print
        OutStockShipTest.batchAction(list, "批量打印配送单");
        // The toast text must equal the hint_no_operable_out_stock_order_found string exactly.
        assertTrue("nothing to print: " + lastToast(), waitFor(() -> list.getString(R.string.hint_no_operable_out_stock_order_found).equals(lastToast()), TIMEOUT_MS));
        // 去设置 is the prompt a delivery-note print shows when no printer is set up (see
        // PrintDeviceTest), so its absence means no print started.
        assertNull("no print started", findText(root, "去设置"));
        OutStockShipTest.batchAction(list, "批量出库");
        assertTrue("server out-stocked both orders", waitFor(() -> st.outStocked.containsKey(o1.id) && st.outStocked.containsKey(o2.id), TIMEOUT_MS));
        // The delta is 0 because exact subtraction is expected; only the first line of o1 is
        // counted, so this assumes o1 draws on g1 through that one line.
        assertEquals("stock fell by the first order", s1 - o1.lines.get(0).quantity, g1.stock, 0);
        assertEquals("stock fell by the second order", s2 - l2.quantity, g2.stock, 0);
        // 待出库 must be gone and 已发货 present, so the list has to reload after the server changes.
        assertTrue("reloaded list shows the orders shipped: " + visibleTexts(list),
                waitFor(() -> findText(root, "已发货") != null && findText(root, "待出库") == null, TIMEOUT_MS));
    }
}
