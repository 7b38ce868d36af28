package rs.dhb.manager.order;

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
        canceled.id = st.nextId(); canceled.num = "DH20261202" + canceled.id; canceled.clientId = "1002"; canceled.date = "2026-12-02 09:00:00";
        canceled.status = "canceled";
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
        items.performItemClick(null, pos, pos);
        assertTrue("status chosen: " + visibleTexts(filter), shows(filter, "已取消"));
        filter.findViewById(R.id.dialog2_btn_ok).performClick();
        shadowOf(home).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertTrue("filtered list drops the pending order: " + visibleTexts(home),
                waitFor(() -> findText(home.getWindow().getDecorView(), pending.num) == null, TIMEOUT_MS));
        assertTrue("filtered list keeps the canceled order: " + visibleTexts(home), shows(home, canceled.num));
    }
}
