/*
 * Walks the manager app from the workbench to the express screen of an order whose shipment is put
 * straight into the dev server's ShopState, then checks that the server's logistics company,
 * express number, remark and trace timeline are shown. The path runs through the 出库单 workbench
 * tile, the out-stock list, the out-stock detail, the 查看物流 action and the express activity. Each
 * screen is reached with follow after a click, so every step depends on the previous activity
 * having started.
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

public class OrderExpressTest extends AppTestBase {

    @Test
    public void expressShowsServerShipmentAndTrace() {
        ShopState st = DevServer.state();
        // Uses whichever order the seeded map yields first; later steps use only its id, num and
        // lines, so any seeded order with at least one line works.
        ShopState.Order o = st.orders.values().iterator().next();
        o.status = "shipped";
        // The order is marked out-stocked, and each line's full quantity is recorded under the key
        // id-index, so the detail screen sees a finished out-stock; an order with two lines gives
        // the keys id-0 and id-1.
        st.outStocked.put(o.id, "2026-12-13 10:00:00");
        for (int i = 0; i < o.lines.size(); i++) st.outLines.put(o.id + "-" + i, o.lines.get(i).quantity);
        ShopState.Shipment sh = new ShopState.Shipment();
        // The shipment id and number are the order id with S and FH prefixes, the same forms the
        // other tests in this package look for.
        sh.id = "S" + o.id; sh.num = "FH" + o.id; sh.ordersId = o.id; sh.date = "2026-12-13 15:20:00";
        sh.logisticsId = "3"; sh.logisticsName = "圆通速递"; sh.expressNum = "YT9988776655"; sh.remark = "易碎轻放";
        st.shipments.add(sh);
        // The 出库单 tile is expected only once this path is in commonItems, so it is added before
        // login.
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
        assertTrue("list shows the server's order", waitFor(() -> findText(list.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        View row = findText(list.getWindow().getDecorView(), o.num);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.outstock.activity.MOutStockDetailActivity");
        assertNotNull("out-stock detail started", detail);
        assertTrue("record tab offers the logistics of the shipped ticket: " + visibleTexts(detail),
                waitFor(() -> findText(detail.getWindow().getDecorView(), "查看物流") != null, TIMEOUT_MS));
        assertTrue(tapText(detail, "查看物流"));
        Activity express = follow("rs.dhb.manager.business.outstock.activity.MOrderExpressActivity");
        assertNotNull("express screen started", express);
        View root = express.getWindow().getDecorView();
        assertTrue("express shows the server's company, number and remark: " + visibleTexts(express),
                findText(root, sh.logisticsName) != null && findText(root, sh.expressNum) != null && findText(root, sh.remark) != null);
        // The trace line joins fixed server wording with the express number, and 15:20 is the time
        // part of the shipment date, so all three pieces must come from the seeded shipment.
        assertTrue("timeline shows the server's trace: " + visibleTexts(express),
                waitFor(() -> findText(root, "已揽收，运单号 " + sh.expressNum) != null && findText(root, "已出库") != null
                        && findText(root, "15:20") != null, TIMEOUT_MS));
    }
}
