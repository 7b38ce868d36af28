/*
 * Follows the goods page of an order detail from the offline-data prompt to an edit saved on the
 * server. The test confirms the two sync prompts through tapDialog, waits for the sync dialog to
 * close, and reopens the goods row. It then checks the server's first line name and order total,
 * raises that line's quantity by one in the valet cart, and waits for the server order to match.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.order.MOrderDetailPagesTest.openDetailPage;
import static rs.dhb.manager.order.MOrderDetailPagesTest.pageShows;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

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
        // Restores Robolectric's default so the real-animation setting does not carry over to
        // other tests in the same run.
        ShadowView.setUseRealViewAnimations(false);
    }

    private static boolean tapDialog(int id) {
        // A one-element array lets the lambda store the dialog it found, since a lambda cannot
        // assign a local variable.
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(id) != null, TIMEOUT_MS);
        // Checks again after waiting, because waitFor may have timed out without a matching
        // dialog; it returns false then, and otherwise the result of performClick.
        return d[0] != null && d[0].findViewById(id) != null && d[0].findViewById(id).performClick();
    }

    /** The goods page asks for the offline goods first; after the sync it lists the server's order lines and total, and edits them in the valet cart. */
    @Test
    public void goodsPageListsServerLinesAfterSync() {
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        ShopState.OrderLine l = o.lines.get(0);
        Activity d = openDetailPage(this, o, R.id.order_detail_od_gds_l);
        // Two dialogs are chained: the first offers the sync and the second confirms it, each
        // opened by the tap before it.
        assertTrue("sync offered and confirmed", tapDialog(R.id.tv_ui_confirm) && tapDialog(R.id.confirm));
        // After confirming, the newest dialog is the sync dialog; its closing marks the base data
        // as loaded.
        Dialog sync = ShadowDialog.getLatestDialog();
        assertTrue("base data synced", waitFor(() -> !sync.isShowing(), TIMEOUT_MS));
        // The goods row is tapped again because the first tap only raised the sync prompt.
        d.findViewById(R.id.order_detail_od_gds_l).performClick();
        assertTrue("goods page lists " + l.name + ": " + visibleTexts(d), pageShows(d, "MOrderGoodsFragment", l.name)
                && pageShows(d, "MOrderGoodsFragment", String.format(java.util.Locale.ROOT, "%.2f", o.total())));
        View edit = d.findViewById(R.id.home_right2);
        assertTrue("the order awaits review: its goods can be edited", waitFor(edit::isShown, TIMEOUT_MS));
        edit.performClick();
        Activity cart = follow("rs.dhb.manager.veltevel.activity.MCartActivity");
        assertNotNull("valet cart started", cart);
        assertTrue("cart lists the order's goods: " + visibleTexts(cart), waitFor(() -> findText(cart.getWindow().getDecorView(), l.name) != null, TIMEOUT_MS));
        View row = findText(cart.getWindow().getDecorView(), l.name);
        while (row.findViewById(R.id.n_goods_l_num_unit_l_et) == null) row = (View) row.getParent();
        row.findViewById(R.id.n_goods_l_num_unit_l_et).findViewById(R.id.add).performClick();
        TextView submit = cart.findViewById(R.id.addBtn);
        assertEquals("the cart submits the edit", cart.getString(R.string.tijiao_mz2), submit.getText().toString());
        submit.performClick();
        // Matches by goodsId rather than by object identity, so the check holds whether the server
        // updates l itself or replaces the line objects.
        assertTrue("server order holds one more of " + l.name, waitFor(() -> o.lines.stream().anyMatch(x -> x.goodsId.equals(l.goodsId) && x.quantity == l.quantity + 1), TIMEOUT_MS));
        assertNotNull("order detail shown again", follow("rs.dhb.manager.order.activity.MOrderDetailActivity"));
    }
}
