/*
 * Seeds a shipment for an out-stocked order and checks that the 发货单 workbench tile leads to a
 * shipping list and a detail screen showing the server's ticket. The detail must show the ticket
 * number, the express number, the client's name looked up through the order's client id, and the
 * first goods line.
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

public class ShippingDetailTest extends AppTestBase {

    @Test
    public void shippingDetailShowsServerTicket() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        // Only the out-stock is recorded; the order's status is left as seeded.
        st.outStocked.put(o.id, "2026-12-13 10:00:00");
        ShopState.Shipment sh = new ShopState.Shipment();
        sh.id = "S" + o.id;
        sh.num = "FH" + o.id;
        sh.ordersId = o.id;
        sh.date = "2026-12-13 15:00:00";
        sh.logisticsId = "1";
        sh.logisticsName = "顺丰速运";
        sh.expressNum = "SF1234500001";
        st.shipments.add(sh);
        // This path, unlike the out-list used by the other tests, is the one expected to put 发货单
        // on the workbench.
        st.commonItems.add("/m/stock/shippingList");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 发货单", waitFor(() -> findText(rv, "发货单") != null, TIMEOUT_MS));
        View tile = findText(rv, "发货单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow("rs.dhb.manager.business.shipping.activity.MShippingTicketsActivity");
        assertNotNull("shipping list started", list);
        assertTrue("list shows the server's ticket", waitFor(() -> findText(list.getWindow().getDecorView(), sh.num) != null, TIMEOUT_MS));
        View row = findText(list.getWindow().getDecorView(), sh.num);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.shipping.activity.MShippingDetailActivity");
        assertNotNull("shipping detail started", detail);
        View root = detail.getWindow().getDecorView();
        // The client name comes from st.clients by o.clientId, so the order's client must exist in
        // the seeded state.
        assertTrue("detail shows the server's ticket, express, client and goods: " + visibleTexts(detail),
                waitFor(() -> findText(root, sh.num) != null && findText(root, sh.expressNum) != null
                        && findText(root, st.clients.get(o.clientId).name) != null && findText(root, o.lines.get(0).name) != null, TIMEOUT_MS));
    }
}
