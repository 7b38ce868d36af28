/*
 * Confirms shipment of an out-stocked order by filling in the ship-info form and checks that the
 * dev server stores the chosen logistics company and express number and marks the order shipped.
 * The order is seeded as fully out-stocked but with no shipment, so the detail's record tab has to
 * offer 确认发货 for the FH ticket. The form's company popup must list the server's companies. After
 * submit, the test finds the shipment with id S plus the order id in ShopState and compares its
 * fields.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ShipInfoTest extends AppTestBase {

    @Test
    public void fillShipInfoRecordsServerShipment() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        o.status = "approved";
        st.outStocked.put(o.id, "2026-12-13 10:00:00");
        // Each line's full quantity is recorded under id-index, so nothing is left to out-stock
        // and the record tab offers shipping.
        for (int i = 0; i < o.lines.size(); i++) st.outLines.put(o.id + "-" + i, o.lines.get(i).quantity);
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
        // No shipment is seeded, so the FH number here must come from the server's record of the
        // out-stocked order.
        assertTrue("record tab lists the server's shipment waiting to ship: " + visibleTexts(detail),
                waitFor(() -> findText(detail.getWindow().getDecorView(), "FH" + o.id) != null
                        && findText(detail.getWindow().getDecorView(), "确认发货") != null, TIMEOUT_MS));
        assertTrue(tapText(detail, "确认发货"));
        Activity fill = follow("rs.dhb.manager.business.outstock.activity.MOutStockFillShipInfoActivity");
        assertNotNull("fill ship info started", fill);
        // The company is picked from a popup opened by tvLogisticsCompany; only a company the
        // server lists can be tapped.
        fill.findViewById(R.id.tvLogisticsCompany).performClick();
        assertTrue("popup lists the server's logistics companies: " + visibleTexts(fill),
                waitFor(() -> findText(fill.getWindow().getDecorView(), "中通快递") != null, TIMEOUT_MS));
        assertTrue(tapText(fill, "中通快递"));
        ((EditText) fill.findViewById(R.id.etExpressNumber)).setText("ZT7700112233");
        fill.findViewById(R.id.btnSubmit).performClick();
        // The shipment is matched by id S plus the order id, so a shipment seeded for another
        // order doesn't satisfy the wait.
        assertTrue("server recorded the shipment", waitFor(() -> st.shipments.stream().anyMatch(s -> ("S" + o.id).equals(s.id)), TIMEOUT_MS));
        // get() can't fail here, because the wait above only succeeds once a matching shipment
        // exists.
        ShopState.Shipment sh = st.shipments.stream().filter(s -> ("S" + o.id).equals(s.id)).findFirst().get();
        assertEquals("中通快递", sh.logisticsName);
        assertEquals("ZT7700112233", sh.expressNum);
        // The status must be shipped by the time the shipment exists; it is read without waiting.
        assertEquals("shipped", o.status);
    }
}
