/*
 * Drives the manager app end to end against the in-process dev server and audits an inbound order.
 * It seeds an order for 30 units of goods 104 directly into the shared ShopState, logs in, and
 * walks from the workbench tile to the inbound list, then the detail page, then the confirm
 * dialog. The assertions read the same ShopState objects the server changes, so the order's status
 * and the goods' stock are checked without any request of the test's own. Every UI step is wrapped
 * in waitFor because the pages load asynchronously.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InboundAuditTest extends AppTestBase {

    @Test
    public void auditRaisesServerStock() {
        ShopState st = DevServer.state();
        ShopState.Inbound in = new ShopState.Inbound();
        // nextId keeps the seeded id from clashing with orders already held; the order is stored
        // in inbounds under that id.
        in.id = st.nextId();
        in.num = "RK202612120001";
        in.date = "2026-12-12 09:00:00";
        in.staff = "王经理";
        // lines maps goods id to quantity; these 30 units are the amount the audit is expected to
        // add to stock below.
        in.lines.put("104", 30.0);
        st.inbounds.put(in.id, in);
        ShopState.Goods g = st.goods.get("104");
        // Stock is read before any UI runs, so the later check compares against the pre-audit
        // value: 50 here would make 80 the expected result.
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
        assertTrue("detail shows the server's goods and the audit button: " + visibleTexts(detail),
                waitFor(() -> InboundGoodsTest.listed(lines, g.name) && detail.findViewById(R.id.tvConfirmInbound).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.tvConfirmInbound).performClick();
        // The dialog is taken as the latest one Robolectric recorded, and dialog_textViewID1 is
        // tapped as its confirm button.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("confirm dialog shown", d != null && d.isShowing());
        d.findViewById(R.id.dialog_textViewID1).performClick();
        // status is read off the seeded Inbound object, so this passes once the server has handled
        // the audit request.
        assertTrue("server audited the order", waitFor(() -> "throughed".equals(in.status), TIMEOUT_MS));
        // A delta of 0 requires stock to rise by exactly the 30 units seeded above.
        assertEquals("audit raised the stock", stock + 30, g.stock, 0);
        assertTrue("detail shows the audited status: " + visibleTexts(detail),
                waitFor(() -> !detail.findViewById(R.id.tvConfirmInbound).isShown() && InboundGoodsTest.listed(lines, "已审核"), TIMEOUT_MS));
    }
}
