package rs.dhb.manager.order;

import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.order.MOrderDetailPagesTest.openDetailPage;
import static rs.dhb.manager.order.MOrderDetailPagesTest.pageShows;

import android.app.Activity;
import android.app.Dialog;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOrderGoodsPageTest extends AppTestBase {

    /** Real view animations: the sync dialog spins its icon, and simulated ones would never let the looper idle. */
    @Before
    public void testEnvironment() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void simulatedViewAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    private static boolean tapDialog(int id) {
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(id) != null, TIMEOUT_MS);
        return d[0] != null && d[0].findViewById(id) != null && d[0].findViewById(id).performClick();
    }

    /** The goods page asks for the offline goods first; after the sync it lists the server's order lines and total. */
    @Test
    public void goodsPageListsServerLinesAfterSync() {
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        ShopState.OrderLine l = o.lines.get(0);
        Activity d = openDetailPage(this, o, R.id.order_detail_od_gds_l);
        assertTrue("sync offered and confirmed", tapDialog(R.id.tv_ui_confirm) && tapDialog(R.id.confirm));
        Dialog sync = ShadowDialog.getLatestDialog();
        assertTrue("base data synced", waitFor(() -> !sync.isShowing(), TIMEOUT_MS));
        d.findViewById(R.id.order_detail_od_gds_l).performClick();
        assertTrue("goods page lists " + l.name + ": " + visibleTexts(d), pageShows(d, "MOrderGoodsFragment", l.name)
                && pageShows(d, "MOrderGoodsFragment", String.format(java.util.Locale.ROOT, "%.2f", o.total())));
    }
}
