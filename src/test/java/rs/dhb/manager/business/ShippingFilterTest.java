/*
 * Drives the manager's shipping-ticket list through its keyword search and its filter drawer, and
 * checks that the list always matches the tickets the server picks. The test first seeds three
 * out-stocked orders into the shared server state: one shipped now, one with no shipment, and one
 * shipped at a fixed past time. It then opens the list from the workbench and runs a search, then
 * clears it. Last, it sets status 待收货 plus a "today" range on ship time and expects only the
 * ticket shipped now to remain. The helpers `outStocked`, `tapIn` and `shows` handle the seeding,
 * tapping and polling.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ShippingFilterTest extends AppTestBase {

    /**
     * Marks the order as out-stocked at a fixed time. When `shipped` is non-null, it also adds a
     * shipment that ships at that time. The order itself is returned so the seeding can be chained
     * inline.
     */
    private static ShopState.Order outStocked(ShopState st, ShopState.Order o, String shipped) {
        // `outStocked` is keyed by order id, so marking the same order again overwrites its
        // out-stock time and does not add a second entry.
        st.outStocked.put(o.id, "2026-11-01 10:00:00");
        // A null ship time leaves the order out-stocked but unshipped, so it has no ship date that
        // the time filter could match.
        if (shipped == null) return o;
        ShopState.Shipment sh = new ShopState.Shipment();
        // The shipment number is "FH" plus the order id, which is the text that `shows` and
        // `listed` look for in the rows.
        sh.id = "S" + o.id; sh.num = "FH" + o.id; sh.ordersId = o.id; sh.date = shipped; sh.logisticsId = "1"; sh.logisticsName = "顺丰速运";
        st.shipments.add(sh);
        return o;
    }

    /** Taps the item showing text inside root: its clickable view or its row. */
    private static void tapIn(View root, String text) {
        // `findText` returns null when the text isn't laid out yet, and the assertion turns that
        // into a named failure instead of a NullPointerException in the climb below.
        View v = findText(root, text);
        assertNotNull(text + " shown", v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The climb stops at the first ancestor with a click listener, or at the RecyclerView row.
        // Clicking that view reaches whichever handler the adapter installed.
        v.performClick();
    }

    /**
     * Returns true only if every given ticket's "FH"+id text is listed, so it is false as soon as
     * one is missing. Callers poll it through `waitFor`.
     */
    private static boolean shows(View root, ShopState.Order... tickets) {
        for (ShopState.Order o : tickets) if (!InboundGoodsTest.listed(root, "FH" + o.id)) return false;
        return true;
    }

    @Test
    public void filteredTicketsAreTheServersMatches() {
        ShopState st = DevServer.state();
        // Uses the same pattern as the fixed seed times, so the "today" range tested later can
        // match this ticket.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The first order in the state is the one shipped now. `waiting` gets no shipment, and
        // `older` is shipped at a fixed earlier time.
        ShopState.Order today = outStocked(st, st.orders.values().iterator().next(), now);
        ShopState.Order waiting = outStocked(st, OutStockShipTest.secondOrder(st), null);
        ShopState.Order older = outStocked(st, OutStockShipTest.secondOrder(st), "2026-11-02 10:00:00");
        // Adding the route to `commonItems` is what makes the 发货单 tile available on the workbench.
        st.commonItems.add("/m/stock/shippingList");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 发货单", waitFor(() -> findText(rv, "发货单") != null, TIMEOUT_MS));
        // `tapIn` climbs from the label to the tile's clickable view, because the label itself has
        // no listener.
        tapIn(rv, "发货单");
        Activity list = follow("rs.dhb.manager.business.shipping.activity.MShippingTicketsActivity");
        assertNotNull("shipping list started", list);
        View rows = list.findViewById(R.id.rv);
        // All three tickets are expected before any filter is applied; this is the baseline that
        // the later narrowing checks against.
        assertTrue("all tickets listed", waitFor(() -> shows(rows, today, waiting, older), TIMEOUT_MS));
        // keyword
        TextView et = list.findViewById(R.id.etSearch);
        // The keyword is the number of the unshipped order, so only that order's ticket should
        // survive the search.
        et.setText(waiting.num);
        // Sending the IME search action runs the search the way the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("keyword keeps its order's ticket only", waitFor(() -> shows(rows, waiting) && !InboundGoodsTest.listed(rows, "FH" + today.id) && !InboundGoodsTest.listed(rows, "FH" + older.id), TIMEOUT_MS));
        // Clearing the keyword and searching again must bring back all three tickets, so the
        // drawer filter starts from the full list.
        et.setText("");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shows(rows, today, waiting, older), TIMEOUT_MS));
        // drawer: status 待收货 and shipped today
        list.findViewById(R.id.ivFilter).performClick();
        // The drawer and the time-range popup are looked up through the window's decor view,
        // because they are not under the list's own layout root.
        View decor = list.getWindow().getDecorView();
        assertTrue("filter drawer shown", waitFor(() -> decor.findViewById(R.id.filterShippingStatus) != null
                && findText(decor.findViewById(R.id.filterShippingStatus), "待收货") != null, TIMEOUT_MS));
        tapIn(decor.findViewById(R.id.filterShippingStatus), "待收货");
        decor.findViewById(R.id.filterDatetime).performClick();
        assertTrue("time range popup shown", waitFor(() -> decor.findViewById(R.id.recyclerRangeType) != null
                && findText(decor.findViewById(R.id.recyclerRangeType), "今日") != null, TIMEOUT_MS));
        // The date field is chosen in `recyclerType` before the range in `recyclerRangeType`, so
        // that "today" applies to ship time.
        tapIn(decor.findViewById(R.id.recyclerType), "发货时间");
        tapIn(decor.findViewById(R.id.recyclerRangeType), "今日");
        // `tvConfirm` closes the time popup; the drawer then has to show 发货时间 as its chosen range
        // before the drawer filter is applied.
        decor.findViewById(R.id.tvConfirm).performClick();
        assertTrue("drawer shows the range", waitFor(() -> findText(decor.findViewById(R.id.filterDatetime), "发货时间") != null, TIMEOUT_MS));
        // `confirmTv` applies the drawer. The list should now keep only the ticket whose shipment
        // is both pending receipt and dated today.
        decor.findViewById(R.id.confirmTv).performClick();
        assertTrue("list shows the ticket shipped today only: " + visibleTexts(list),
                waitFor(() -> shows(rows, today) && !InboundGoodsTest.listed(rows, "FH" + waiting.id) && !InboundGoodsTest.listed(rows, "FH" + older.id), TIMEOUT_MS));
    }
}
