/*
 * Drives an order audit end to end against the dev server: it logs in as manager, opens the server
 * state's first order from the order list, confirms the audit dialog, and checks the result. The
 * test holds the server's own Order object, so polling its fields sees the server's updates
 * directly, while the detail screen must reload and show the new status and the ship button.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOrderAuditTest extends AppTestBase {

    /**
     * Polls visibleTexts until any visible text contains the given substring, or TIMEOUT_MS
     * passes; substring matching lets an order number be found inside a longer label.
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    @Test
    public void auditMovesServerOrderStatus() {
        // Takes whichever order the server state iterates first; the later assertions assume it
        // starts in the state whose label the detail shows before the audit.
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num + ": " + visibleTexts(home), shows(home, o.num));
        assertTrue("order row tapped", tapText(home, o.num));
        Activity detail = follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertNotNull("order detail started", detail);
        assertTrue("detail shows the server's status: " + visibleTexts(detail), shows(detail, "待审核"));
        detail.findViewById(R.id.order_detail_let_msg).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("audit dialog shown", d != null && d.isShowing() && d.findViewById(R.id.dialog1_btn_ok) != null);
        d.findViewById(R.id.dialog1_btn_ok).performClick();
        // The audit click is answered asynchronously, so the test polls the shared Order until its
        // status becomes approved.
        assertTrue("server order audited", waitFor(() -> "approved".equals(o.status), TIMEOUT_MS));
        // Index 1 of the newest log entry holds the action text the server recorded for the audit.
        assertEquals("审核订单", o.log.get(o.log.size() - 1)[1]);
        assertTrue("detail reloads the new status: " + visibleTexts(detail), shows(detail, "待出库"));
        assertTrue("ship button offered: " + visibleTexts(detail), waitFor(() -> detail.findViewById(R.id.order_detail_send).isShown(), TIMEOUT_MS));
    }
}
