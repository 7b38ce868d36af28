/*
 * Covers an approved order that is waiting on the warehouse (待出库). One test undoes its audit with
 * a typed reason; the other runs the out-stock from the detail. Before each test the first order
 * is set to approved, and openStockUpOrder logs in, checks the order's own list row for 待出库 and
 * opens its detail. Results are checked in two places: the dev server's ShopState (status, log,
 * outStocked, stock) and the detail content's texts and button visibility.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** An audited order waits for the warehouse (待出库): its audit can be undone, or it leaves the warehouse from the detail. */
public class MOrderStockUpTest extends AppTestBase {
    /**
     * Shared server state and the order under test, set up again in testEnvironment.
     */
    private ShopState st;
    private ShopState.Order o;

    @Before
    public void testEnvironment() {
        st = DevServer.state();
        o = st.orders.values().iterator().next();
        // Approved is the server status that the list and the detail are expected to show as 待出库
        // in these tests.
        o.status = "approved";
    }

    private boolean detailShows(Activity d, String text) {
        // Searches only inside m_order_detail_content, so the same text elsewhere on screen does
        // not count.
        return waitFor(() -> findText(d.findViewById(R.id.m_order_detail_content), text) != null, TIMEOUT_MS);
    }

    /** Orders tab → the audited order, listed as 待出库 → its detail. */
    private Activity openStockUpOrder() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num + " awaiting out-stock: " + visibleTexts(home), waitFor(() -> {
            // Climbs from the order number to the view directly under a RecyclerView or
            // AbsListView, which is its list row. The climb gives null once a parent is not a
            // View, so 待出库 counts only inside that order's own row.
            View row = findText(home.getWindow().getDecorView(), o.num);
            while (row != null && !(row.getParent() instanceof RecyclerView || row.getParent() instanceof AbsListView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
            return row != null && findText(row, "待出库") != null;
        }, TIMEOUT_MS));
        assertTrue("order row tapped", tapText(home, o.num));
        Activity d = follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertNotNull("order detail started", d);
        assertTrue("detail shows 待出库: " + visibleTexts(d), detailShows(d, "待出库"));
        return d;
    }

    @Test
    public void undoAuditPutsOrderBackToReview() {
        Activity d = openStockUpOrder();
        assertTrue("undo audit offered", waitFor(() -> d.findViewById(R.id.order_detail_back).isShown(), TIMEOUT_MS));
        d.findViewById(R.id.order_detail_back).performClick();
        // The undo-audit prompt is the latest dialog, and a reason is typed into
        // dialog1_edt_suggestion before OK is pressed.
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue("reason asked", dlg != null && dlg.isShowing() && dlg.findViewById(R.id.dialog1_btn_ok) != null);
        ((EditText) dlg.findViewById(R.id.dialog1_edt_suggestion)).setText("客户要改数量");
        dlg.findViewById(R.id.dialog1_btn_ok).performClick();
        assertTrue("server order awaits review again", waitFor(() -> "pending".equals(o.status), TIMEOUT_MS));
        // The newest log entry is the last element; index 1 must hold the action label and index 2
        // the reason typed in the dialog.
        String[] last = o.log.get(o.log.size() - 1);
        assertEquals("撤销审核", last[1]);
        assertEquals("客户要改数量", last[2]);
        assertTrue("detail shows 待审核: " + visibleTexts(d), detailShows(d, "待审核"));
        // After the undo, audit and cancel must come back and the undo-audit button must be gone.
        assertTrue("audit and cancel offered again", waitFor(() -> d.findViewById(R.id.order_detail_let_msg).isShown()
                && d.findViewById(R.id.order_detail_cancle).isShown() && !d.findViewById(R.id.order_detail_back).isShown(), TIMEOUT_MS));
    }

    @Test
    public void outStoreFromDetailLeavesWarehouse() {
        ShopState.OrderLine line = o.lines.get(0);
        // Stock is recorded before the out-stock so its drop by the line's quantity can be
        // checked.
        double stock = st.goods.get(line.goodsId).stock;
        Activity d = openStockUpOrder();
        assertTrue("out-store offered", waitFor(() -> d.findViewById(R.id.order_detail_out_store).isShown(), TIMEOUT_MS));
        d.findViewById(R.id.order_detail_out_store).performClick();
        assertTrue("goods to go listed: " + visibleTexts(d), waitFor(() -> findText(d.getWindow().getDecorView(), "待发货商品") != null, TIMEOUT_MS));
        assertTrue("goods to go tapped", tapText(d, "待发货商品"));
        assertTrue("out-stock form lists the order's goods: " + visibleTexts(d), waitFor(() -> findText(d.getWindow().getDecorView(), line.name) != null, TIMEOUT_MS));
        d.findViewById(R.id.btn_ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("out-stock confirm shown", confirm != null && confirm.isShowing() && confirm.findViewById(R.id.dialog1_btn_ok) != null);
        confirm.findViewById(R.id.dialog1_btn_ok).performClick();
        // outStocked, keyed by order id, records the warehouse step; the order's status must stay
        // approved.
        assertTrue("server out-stocked the order", waitFor(() -> st.outStocked.containsKey(o.id), TIMEOUT_MS));
        assertEquals(stock - line.quantity, st.goods.get(line.goodsId).stock, 0.001);
        assertEquals("approved", o.status);
        assertTrue("detail shows 待发货: " + visibleTexts(d), detailShows(d, "待发货"));
        // Once the order is out-stocked, send must be offered and undo audit must no longer be
        // shown.
        assertTrue("send offered, undo audit gone", waitFor(() -> d.findViewById(R.id.order_detail_send).isShown()
                && !d.findViewById(R.id.order_detail_back).isShown(), TIMEOUT_MS));
    }
}
