package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rs.dhb.manager.business.InboundFilterTest.PKG;
import static rs.dhb.manager.business.InboundFilterTest.tapRow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A tall screen, so the lists lay out every row. */
@Config(qualifiers = "h1400dp")
public class InboundConditionTest extends AppTestBase {
    private Activity list, add, pick;

    private void openGoodsChoice(ShopState.Goods g) {
        list = InboundGoodsTest.inboundList(this);
        list.findViewById(R.id.ivAdd).performClick();
        add = follow(PKG + "MInboundAddAndConfirmActivity");
        assertNotNull("add page started", add);
        assertTrue(waitFor(() -> add.findViewById(R.id.llConfirm) != null && visibleTexts(add).contains("默认仓库"), TIMEOUT_MS));
        if (g == null) return;
        add.findViewById(R.id.llConfirm).performClick();
        pick = follow(PKG + "MInboundGoodsCategoryActivity");
        assertNotNull("goods choice started", pick);
        assertTrue("goods choice lists the server's goods", waitFor(() -> findText(pick.findViewById(R.id.recyclerGoods), g.name) != null, TIMEOUT_MS));
    }

    /** Takes the chosen goods to the confirm page and submits it; returns the order the server made. */
    private ShopState.Inbound submit(ShopState st, ShopState.Goods g) {
        waitFor(() -> false, 1500);
        pick.findViewById(R.id.tvJumpChecklist).performClick();
        assertEquals("goods chosen", Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(add).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue("confirm page lists the goods: " + visibleTexts(add),
                waitFor(() -> add.findViewById(R.id.confirmTv) != null && findText(add.getWindow().getDecorView(), g.name) != null, TIMEOUT_MS));
        int before = st.inbounds.size();
        add.findViewById(R.id.confirmTv).performClick();
        assertTrue("server holds the new inbound order", waitFor(() -> st.inbounds.size() == before + 1, TIMEOUT_MS));
        ShopState.Inbound made = null;
        for (ShopState.Inbound x : st.inbounds.values()) made = x;
        return made;
    }

    @Test
    public void newInboundOrderCarriesChosenSupplier() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("104");
        openGoodsChoice(null);
        add.findViewById(R.id.llInboundSupplier).performClick();
        Activity sup = follow(PKG + "MInboundFilterSomethingActivity");
        assertNotNull("supplier choice started", sup);
        assertTrue("supplier choice lists the server's suppliers: " + visibleTexts(sup),
                waitFor(() -> findText(sup.findViewById(R.id.recycler), "麦香食品公司") != null, TIMEOUT_MS));
        tapRow(sup.findViewById(R.id.recycler), "麦香食品公司");
        assertEquals(Activity.RESULT_OK, shadowOf(sup).getResultCode());
        shadowOf(add).receiveResult(sup.getIntent(), Activity.RESULT_OK, shadowOf(sup).getResultIntent());
        assertNotNull("add page shows the supplier", findText(add.findViewById(R.id.llInboundSupplier), "麦香食品公司"));
        add.findViewById(R.id.llConfirm).performClick();
        pick = follow(PKG + "MInboundGoodsCategoryActivity");
        assertNotNull("goods choice started", pick);
        assertTrue(waitFor(() -> findText(pick.findViewById(R.id.recyclerGoods), g.name) != null, TIMEOUT_MS));
        View row = findText(pick.findViewById(R.id.recyclerGoods), g.name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        for (int i = 0; i < 3; i++) ((ViewGroup) row.findViewById(R.id.viewNumInput)).getChildAt(2).performClick();
        ShopState.Inbound made = submit(st, g);
        assertEquals("the order carries the chosen supplier", "802", made.supplierId);
        assertEquals(Double.valueOf(3), made.lines.get(g.id));
        // the list, a MOutStockFrameActivity, hears the refresh event and reloads when shown again
        assertTrue("add page closed", waitFor(add::isFinishing, TIMEOUT_MS));
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        assertTrue("list shows the new order: " + visibleTexts(list), waitFor(() -> findText(list.findViewById(R.id.rv), made.num) != null, TIMEOUT_MS));
    }

    @Test
    public void pdaScannedCodeAddsGoods() {
        ShopState st = DevServer.state();
        ShopState.Goods water = st.goods.get("103");
        openGoodsChoice(water);
        pick.sendBroadcast(new Intent("com.android.receive_scan_action").putExtra("data", water.barcode));
        assertTrue("goods dialog for the scanned code", waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.goodsCountEt) != null && findText(d.getWindow().getDecorView(), water.name) != null;
        }, TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.goodsCountEt)).setText("7");
        waitFor(() -> false, 800);
        d.findViewById(R.id.confirmView).performClick();
        assertTrue("dialog closed", waitFor(() -> !d.isShowing(), TIMEOUT_MS));
        assertEquals("scanned goods", Double.valueOf(7), submit(st, water).lines.get(water.id));
    }
}
