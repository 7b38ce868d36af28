package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Rows of the online goods chooser's filter that a shop setting shows: 拆单类型 (enabled_analyse_order) and 停售 (order_app_translation_forbid). */
public class MOnlineFilterTest extends OnlineCartTestBase {

    /** The online cart's goods chooser with its filter open; returns the chooser. */
    private Activity filterOpen(ShopState st, ShopState.Goods listed) {
        Activity cart = openCart(st.clients.get("1001"));
        cart.findViewById(R.id.chooseCategoryTv).performClick();
        Activity cat = follow("rs.dhb.manager.order.activity.MOnLineCategoryActivity");
        assertNotNull("goods chooser started", cat);
        assertTrue("goods chooser lists " + listed.name + ": " + visibleTexts(cat), shows(cat, listed.name));
        cat.findViewById(R.id.filterTv).performClick();
        return cat;
    }

    /** Confirms the filter; the chooser then lists the goods kept and not the one left out. */
    private void confirmNarrows(Activity cat, ShopState.Goods kept, ShopState.Goods out) {
        View pop = findText(cat.getWindow().getDecorView(), "确定");
        while (pop.findViewById(R.id.confirmTv) == null) pop = (View) pop.getParent();
        pop.findViewById(R.id.confirmTv).performClick();
        assertTrue("list narrowed to " + kept.name + ": " + visibleTexts(cat), waitFor(() -> findText(cat.getWindow().getDecorView(), kept.name) != null
                && findText(cat.getWindow().getDecorView(), out.name) == null, TIMEOUT_MS));
    }

    @Test
    public void splitTypeFilterNarrowsGoods() {
        ShopState st = DevServer.state();
        st.analyseOrder = true;
        ShopState.Goods whole = st.goods.get("101"), loose = st.goods.get("103");
        Activity cat = filterOpen(st, whole);
        View key = findText(cat.getWindow().getDecorView(), "拆单类型");
        assertTrue("split type row shown", key != null && key.isShown());
        View value = ((View) key.getParent()).findViewById(R.id.valueTv);
        assertTrue("split type row laid out: " + key.getHeight() + " " + ((View) key.getParent()).getTop(), waitFor(() -> value.isShown() && key.getHeight() > 0, TIMEOUT_MS));
        value.performClick();
        assertTrue("server's split types offered: " + visibleTexts(cat), waitFor(() -> tapText(cat, st.splitTypes.get(loose.splitType)), TIMEOUT_MS));
        confirmNarrows(cat, loose, whole);
    }

    @Test
    public void offSaleFilterNarrowsGoods() {
        ShopState st = DevServer.state();
        st.forbidFilter = true;
        ShopState.Goods normal = st.goods.get("101"), offSale = st.goods.get("104");
        offSale.translation = "3";
        Activity cat = filterOpen(st, normal);
        assertTrue("停售 offered", waitFor(() -> tapText(cat, "停售"), TIMEOUT_MS));
        confirmNarrows(cat, offSale, normal);
    }
}
