/*
 * Provides goodsChoice and submit, which the PDA and goods-filter tests use. It also tests that a
 * supplier chosen on the add page travels into the order the server creates. The flow goes from
 * the list to the add page, the supplier choice and the goods choice, then three taps on the
 * quantity stepper and submit. Results pass between activities through receiveResult, and finally
 * the list is restarted to show the new order.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rs.dhb.manager.business.InboundListFilterTest.PKG;
import static rs.dhb.manager.business.InboundListFilterTest.tapRow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InboundSupplierTest extends AppTestBase {

    /** From the add page's goods button to the goods choice listing g. */
    static Activity goodsChoice(AppTestBase t, Activity add, ShopState.Goods g) {
        add.findViewById(R.id.llConfirm).performClick();
        Activity pick = t.follow(PKG + "MInboundGoodsCategoryActivity");
        assertNotNull("goods choice started", pick);
        // goodsChoice returns only once g is listed, so callers start from loaded goods.
        assertTrue("goods choice lists the server's goods", waitFor(() -> InboundGoodsTest.listed(pick.findViewById(R.id.recyclerGoods), g.name), TIMEOUT_MS));
        return pick;
    }

    /** Takes the chosen goods to the confirm page and submits it; returns the order the server made. */
    static ShopState.Inbound submit(Activity add, Activity pick, ShopState.Goods g) {
        ShopState st = DevServer.state();
        // The pause lets earlier quantity changes settle before the goods choice is left.
        waitFor(() -> false, 1500);
        pick.findViewById(R.id.tvJumpChecklist).performClick();
        assertEquals("goods chosen", Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // Robolectric does not route results between activities, so the choice's result intent is
        // delivered to the add page here.
        shadowOf(add).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue("confirm page lists the goods: " + visibleTexts(add),
                waitFor(() -> add.findViewById(R.id.confirmTv) != null && findText(add.getWindow().getDecorView(), g.name) != null, TIMEOUT_MS));
        // The count taken before submitting lets the wait below detect exactly one new order.
        int before = st.inbounds.size();
        add.findViewById(R.id.confirmTv).performClick();
        assertTrue("server holds the new inbound order", waitFor(() -> st.inbounds.size() == before + 1, TIMEOUT_MS));
        ShopState.Inbound made = null;
        // The last value iterated is taken as the new order, which relies on inbounds keeping
        // insertion order.
        for (ShopState.Inbound x : st.inbounds.values()) made = x;
        return made;
    }

    @Test
    public void newInboundOrderCarriesChosenSupplier() {
        ShopState.Goods g = DevServer.state().goods.get("104");
        Activity list = InboundGoodsTest.inboundList(this);
        Activity add = InboundGoodsFilterTest.addPage(this, list);
        add.findViewById(R.id.llInboundSupplier).performClick();
        Activity sup = follow(PKG + "MInboundFilterSomethingActivity");
        assertNotNull("supplier choice started", sup);
        assertTrue("supplier choice lists the server's suppliers: " + visibleTexts(sup),
                waitFor(() -> findText(sup.findViewById(R.id.recycler), "麦香食品公司") != null, TIMEOUT_MS));
        tapRow(sup.findViewById(R.id.recycler), "麦香食品公司");
        // A single row tap already finishes the supplier choice with RESULT_OK; no confirm button
        // is involved here.
        assertEquals(Activity.RESULT_OK, shadowOf(sup).getResultCode());
        shadowOf(add).receiveResult(sup.getIntent(), Activity.RESULT_OK, shadowOf(sup).getResultIntent());
        assertNotNull("add page shows the supplier", findText(add.findViewById(R.id.llInboundSupplier), "麦香食品公司"));
        Activity pick = goodsChoice(this, add, g);
        View row = findText(pick.findViewById(R.id.recyclerGoods), g.name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // Three taps on the stepper's third child give the quantity 3 asserted below.
        for (int i = 0; i < 3; i++) ((ViewGroup) row.findViewById(R.id.viewNumInput)).getChildAt(2).performClick();
        ShopState.Inbound made = submit(add, pick, g);
        // 802 is the supplier id the test expects for the supplier it tapped.
        assertEquals("the order carries the chosen supplier", "802", made.supplierId);
        assertEquals(Double.valueOf(3), made.lines.get(g.id));
        // the list, a MOutStockFrameActivity, hears the refresh event and reloads when shown again
        assertTrue("add page closed", waitFor(add::isFinishing, TIMEOUT_MS));
        // Restarting the list by hand drives it through onRestart, where the new order is expected
        // to appear.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        assertTrue("list shows the new order: " + visibleTexts(list), waitFor(() -> findText(list.findViewById(R.id.rv), made.num) != null, TIMEOUT_MS));
    }
}
