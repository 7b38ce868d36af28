/*
 * Walks the manager app's out-stock flow against the dev server's shared shop state and then reads
 * that state to check what the server recorded. Each test edits the state first (order status,
 * extra lines, a second order), goes from the workbench or a shared helper to the out-stock batch
 * list, opens an order's detail, taps a goods line, confirms and accepts the remark popup. The
 * results are then checked in outStocked, outLines and the goods' stock, and on the reloaded
 * detail page. Every UI step is polled with waitFor until the server's reply has been rendered.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OutStockTest extends AppTestBase {

    @Test
    public void outStockGoodsLowersServerStock() {
        ShopState st = DevServer.state();
        // The first order in the state is set to approved and given a salesman id, delivery mode
        // and internal note, which the detail page is checked for at the end.
        ShopState.Order o = st.orders.values().iterator().next();
        o.status = "approved";
        o.staffId = "302"; o.distribMode = "物流货运"; o.internalNote = "仓库先发";
        // Adds the out-stock list path to the common items; the workbench is then expected to show
        // the 出库单 tile.
        st.commonItems.add("/m/stock/outlist");
        ShopState.OrderLine l = o.lines.get(0);
        ShopState.Goods g = st.goods.get(l.goodsId);
        // Stock before out-stocking; afterwards it must be lower by exactly the first line's
        // quantity.
        double stock = g.stock;
        // A second approved order for goods 102, placed for client 1002, gives the search below an
        // order it must leave out; both must be listed before searching.
        ShopState.Order other = new ShopState.Order();
        other.address = o.address;
        other.lines.add(ShopState.line(st.goods.get("102"), 9.0, 1));
        other.status = "approved";
        st.place(other, "1002", "提交订单");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 出库单", waitFor(() -> findText(rv, "出库单") != null, TIMEOUT_MS));
        View tile = findText(rv, "出库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        // tile is now the workbench RecyclerView's direct child, the tile item itself.
        tile.performClick();
        Activity list = follow("rs.dhb.manager.business.outstock.activity.MOutStockBatchActivity");
        assertNotNull("out-stock list started", list);
        assertTrue("list shows the server's orders", waitFor(() -> findText(list.getWindow().getDecorView(), o.num) != null
                && findText(list.getWindow().getDecorView(), other.num) != null, TIMEOUT_MS));
        android.widget.EditText search = list.findViewById(R.id.etSearch);
        search.setText(o.num.substring(0, 10)); // part of its number (the other order is of today)
        // The keyboard's search action runs the search on the typed prefix.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue("the searched number leaves the other order out", waitFor(() -> findText(list.getWindow().getDecorView(), other.num) == null
                && findText(list.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        View row = findText(list.getWindow().getDecorView(), o.num);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.outstock.activity.MOutStockDetailActivity");
        assertNotNull("out-stock detail started", detail);
        assertTrue("to-out-stock page lists the order's goods: " + visibleTexts(detail),
                waitFor(() -> findText(detail.getWindow().getDecorView(), l.name) != null, TIMEOUT_MS));
        View line = findText(detail.getWindow().getDecorView(), l.name);
        while (!(line.getParent() instanceof RecyclerView)) line = (View) line.getParent();
        // The goods line is tapped before 确认出库, marking it as what is to be out-stocked.
        line.performClick();
        assertTrue(tapText(detail, "确认出库"));
        assertTrue("remark popup shown", waitFor(() -> detail.findViewById(R.id.tvLimitInputConfirm) != null, TIMEOUT_MS));
        // Confirming the remark popup with no remark typed sends the out-stock to the server.
        detail.findViewById(R.id.tvLimitInputConfirm).performClick();
        assertTrue("server recorded the out-stock", waitFor(() -> st.outStocked.containsKey(o.id), TIMEOUT_MS));
        // Exact comparison with delta 0: for example stock 100 and line quantity 3 must give
        // exactly 97.
        assertEquals("out-stock lowered the stock", stock - l.quantity, g.stock, 0);
        // The salesman, delivery mode and note are checked only after 展开 expands the order info;
        // the salesman is matched by the name st.staff() holds for id 302.
        assertTrue("order info expands", tapText(detail, "展开"));
        assertTrue("detail names the order's salesman, delivery mode and internal note: " + visibleTexts(detail),
                waitFor(() -> visibleTexts(detail).containsAll(java.util.Arrays.asList(st.staff().get("302"), "物流货运", "仓库先发")), TIMEOUT_MS));
    }

    /** Part of an order out-stocked: the reloaded page lists the line still to go, no longer the one that went. */
    @Test
    public void partOutStockLeavesTheRestListed() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        o.status = "approved";
        // A second line from goods 103 is appended so one line can go out while the other should
        // stay listed.
        o.lines.add(ShopState.line(st.goods.get("103"), 1.5, 6));
        String gone = o.lines.get(0).name, left = o.lines.get(1).name;
        // Uses the out-stock list opener shared with OutStockShipTest.
        Activity list = OutStockShipTest.openOutStockList(this, st);
        assertTrue("list shows the order", waitFor(() -> findText(list.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        View row = findText(list.getWindow().getDecorView(), o.num);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.outstock.activity.MOutStockDetailActivity");
        assertNotNull("out-stock detail started", detail);
        assertTrue("page lists the first line", waitFor(() -> findText(detail.getWindow().getDecorView(), gone) != null, TIMEOUT_MS));
        View line = findText(detail.getWindow().getDecorView(), gone);
        while (!(line.getParent() instanceof RecyclerView)) line = (View) line.getParent();
        line.performClick();
        assertTrue(tapText(detail, "确认出库"));
        assertTrue("remark popup shown", waitFor(() -> detail.findViewById(R.id.tvLimitInputConfirm) != null, TIMEOUT_MS));
        detail.findViewById(R.id.tvLimitInputConfirm).performClick();
        // The server's record of an out-stocked line is checked under order id, dash, line index;
        // 0 is the first line.
        assertTrue("server took the first line out", waitFor(() -> st.outLines.containsKey(o.id + "-0"), TIMEOUT_MS));
        assertTrue("success message shown", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage2Text) != null, TIMEOUT_MS));
        // Backing out of the success dialog dismisses it; the detail page is then expected to have
        // reloaded from the server.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue("reloaded page lists only the line left", waitFor(() -> findText(detail.getWindow().getDecorView(), left) != null
                && findText(detail.getWindow().getDecorView(), gone) == null, TIMEOUT_MS));
    }
}
