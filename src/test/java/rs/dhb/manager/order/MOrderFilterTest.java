/*
 * Tests the manager's order list filter and paging against the dev server. The filter tests add
 * canceled orders to ShopState and open MOrderScreenningActivity from the list. They choose a
 * status in its AlertDialog, and in one case type an order number, then hand the filter's result
 * to the home activity by hand through its shadow, since Robolectric does not deliver activity
 * results itself. The list must then hold only matching orders. The paging test places twelve
 * extra orders and drives the pull-to-refresh list's scroll callbacks to load a second page,
 * counting adapter rows for each order number.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOrderFilterTest extends AppTestBase {

    /**
     * Same substring poll as the other order tests: it returns true once any visible text contains
     * text within TIMEOUT_MS.
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    @Test
    public void statusFilterNarrowsOrderList() {
        ShopState st = DevServer.state();
        ShopState.Order pending = st.orders.values().iterator().next();
        ShopState.Order canceled = new ShopState.Order();
        // The new number is a fixed prefix plus the fresh id, so it differs from existing numbers;
        // client id, date and lines are filled in so the order renders like a normal one.
        canceled.id = st.nextId(); canceled.num = "DH20261202" + canceled.id; canceled.clientId = "1002"; canceled.date = "2026-12-02 09:00:00";
        canceled.status = "canceled";
        // Lines are shared with the pending order, so both rows display the same goods.
        canceled.lines.addAll(pending.lines);
        st.orders.put(canceled.id, canceled);
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("list shows both orders: " + visibleTexts(home), shows(home, pending.num) && shows(home, canceled.num));
        home.findViewById(R.id.home_right1).performClick();
        Activity filter = follow("rs.dhb.manager.order.activity.MOrderScreenningActivity");
        assertNotNull("order filter started", filter);
        filter.findViewById(R.id.layout2).performClick();
        AlertDialog statuses = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("status choices shown", statuses != null && statuses.isShowing());
        android.widget.ListView items = statuses.getListView();
        int pos = 0;
        while (!"已取消".equals(items.getAdapter().getItem(pos))) pos++;
        // performItemClick with a null view fires the dialog's item listener, as a tap on that row
        // would.
        items.performItemClick(null, pos, pos);
        assertTrue("status chosen: " + visibleTexts(filter), shows(filter, "已取消"));
        filter.findViewById(R.id.dialog2_btn_ok).performClick();
        // Passes the filter's result code and intent to the home activity's onActivityResult,
        // after which the list is expected to reload with the chosen status.
        shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Absence is polled because the old rows stay until the filtered reload replaces them.
        assertTrue("filtered list drops the pending order: " + visibleTexts(home),
                waitFor(() -> findText(home.getWindow().getDecorView(), pending.num) == null, TIMEOUT_MS));
        assertTrue("filtered list keeps the canceled order: " + visibleTexts(home), shows(home, canceled.num));
    }

    @Test
    public void keywordKeptWhenStatusPicked() {
        ShopState st = DevServer.state();
        ShopState.Order[] canceled = new ShopState.Order[2];
        // Two canceled orders are made, so the status alone would keep both and only the typed
        // number can narrow the list to one.
        for (int i = 0; i < 2; i++) {
            ShopState.Order o = canceled[i] = new ShopState.Order();
            o.id = st.nextId(); o.num = "DH20261202" + o.id; o.clientId = "1002"; o.date = "2026-12-02 09:00:00"; o.status = "canceled";
            o.lines.addAll(st.orders.values().iterator().next().lines);
            st.orders.put(o.id, o);
        }
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("list shows both canceled orders: " + visibleTexts(home), shows(home, canceled[0].num) && shows(home, canceled[1].num));
        home.findViewById(R.id.home_right1).performClick();
        Activity filter = follow("rs.dhb.manager.order.activity.MOrderScreenningActivity");
        assertNotNull("order filter started", filter);
        ((android.widget.EditText) filter.findViewById(R.id.com_account_name)).setText(canceled[0].num);
        filter.findViewById(R.id.layout2).performClick();
        android.widget.ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        int pos = 0;
        while (!"已取消".equals(items.getAdapter().getItem(pos))) pos++;
        items.performItemClick(null, pos, pos);
        filter.findViewById(R.id.dialog2_btn_ok).performClick();
        shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertTrue("list searched by the typed number drops the other order: " + visibleTexts(home),
                waitFor(() -> findText(home.getWindow().getDecorView(), canceled[1].num) == null, TIMEOUT_MS));
        assertTrue("list keeps the typed order: " + visibleTexts(home), shows(home, canceled[0].num));
    }

    /**
     * Counts adapter rows whose freshly built view contains the number; 0 means the order is not
     * loaded yet, and more than 1 means it is listed twice.
     */
    private static int rowsShowing(android.widget.ListView lv, String num) {
        int n = 0;
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getItemViewType(i) < 0) continue; // header or footer
            if (findText(lv.getAdapter().getView(i, null, lv), num) != null) n++;
        }
        return n;
    }

    /** Scrolled to its end, the list loads the next page from the last order shown: every order once, none repeated. */
    @Test
    public void nextPageFollowsLastOrder() {
        ShopState st = DevServer.state();
        // The order keyed 7001 is the one the test expects to drop to the second page once twelve
        // newer orders are placed.
        ShopState.Order first = st.orders.get("7001");
        java.util.List<ShopState.Order> all = new java.util.ArrayList<>(st.orders.values());
        for (int i = 0; i < 12; i++) {
            ShopState.Order o = new ShopState.Order();
            o.address = first.address;
            o.lines.addAll(first.lines);
            // all collects what place returns, in placement order, so its last element is treated
            // as the newest order.
            all.add(st.place(o, "1002", "提交订单"));
        }
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shown", waitFor(() -> home.findViewById(R.id.order_list) != null, TIMEOUT_MS));
        com.handmark.pulltorefresh.library.PullToRefreshListView ptr = home.findViewById(R.id.order_list);
        android.widget.ListView lv = ptr.getRefreshableView();
        ShopState.Order newest = all.get(all.size() - 1);
        assertTrue("first page shows the newest order", waitFor(() -> rowsShowing(lv, newest.num) == 1, TIMEOUT_MS));
        assertEquals("the oldest order is on the next page", 0, rowsShowing(lv, first.num));
        // Reporting the visible range as reaching the adapter's count, then an idle scroll state,
        // imitates reaching the end of the list, which is expected to make the list request its
        // next page.
        int count = lv.getAdapter().getCount();
        ptr.onScroll(lv, 0, count, count);
        ptr.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue("next page brings the oldest order", waitFor(() -> rowsShowing(lv, first.num) == 1, TIMEOUT_MS));
        // Every order, whether seeded or placed, must appear exactly once across both pages, so
        // the second page neither repeats nor skips orders after the last one shown.
        for (ShopState.Order o : all) assertEquals("listed once: " + o.num, 1, rowsShowing(lv, o.num));
    }
}
