/*
 * Checks cancelling an inbound order from its detail page. It seeds an order of 12 units of goods
 * 102 in the dev server's ShopState, then navigates from the workbench to the inbound list and the
 * detail page. There it enters a reason in the limited-input popup and confirms. The test then
 * reads the same Inbound and Goods objects the server updates, expecting the status to change
 * while the stock stays put. Finally it expects the page to hide its cancel button and show the
 * cancelled status text.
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

public class InboundCancelTest extends AppTestBase {

    @Test
    public void cancelMarksServerOrderCancelled() {
        ShopState st = DevServer.state();
        ShopState.Inbound in = new ShopState.Inbound();
        in.id = st.nextId();
        in.num = "RK202612130001";
        in.date = "2026-12-13 09:00:00";
        in.staff = "王经理";
        in.lines.put("102", 12.0);
        st.inbounds.put(in.id, in);
        ShopState.Goods g = st.goods.get("102");
        // Stock is captured before the UI runs. Cancelling must leave it unchanged, whereas an
        // audit would add the order's lines.
        double stock = g.stock;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 入库单", waitFor(() -> findText(rv, "入库单") != null, TIMEOUT_MS));
        View tile = findText(rv, "入库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundOrderActivity");
        assertNotNull("inbound list started", list);
        assertTrue("list shows the server's order", waitFor(() -> findText(list.getWindow().getDecorView(), in.num) != null, TIMEOUT_MS));
        View row = findText(list.getWindow().getDecorView(), in.num);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundDetailActivity");
        assertNotNull("inbound detail started", detail);
        View lines = detail.findViewById(R.id.recyclerview);
        // Waiting for the goods name first makes sure the detail data has arrived before the
        // cancel button's visibility is trusted.
        assertTrue("detail offers cancelling: " + visibleTexts(detail),
                waitFor(() -> InboundGoodsTest.listed(lines, g.name) && detail.findViewById(R.id.tvCancelInbound).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.tvCancelInbound).performClick();
        // The reason popup's views are found through the detail activity rather than through a
        // Dialog, so it waits on the activity's own lookup.
        assertTrue("reason popup shown", waitFor(() -> detail.findViewById(R.id.tvLimitInputConfirm) != null, TIMEOUT_MS));
        ((EditText) detail.findViewById(R.id.etLimitInput)).setText("供应商未到货");
        detail.findViewById(R.id.tvLimitInputConfirm).performClick();
        // The server's work is seen on the seeded Inbound object itself once its status becomes
        // cancelled.
        assertTrue("server cancelled the order", waitFor(() -> "cancelled".equals(in.status), TIMEOUT_MS));
        assertEquals("cancel leaves the stock", stock, g.stock, 0);
        assertTrue("detail shows the cancelled status: " + visibleTexts(detail),
                waitFor(() -> !detail.findViewById(R.id.tvCancelInbound).isShown() && InboundGoodsTest.listed(lines, "已取消"), TIMEOUT_MS));
    }
}
