/*
 * Drives the all-goods list through its filter dialog, then sorts the filtered list by sales.
 * Before login it places an order for 30 of apple so that apple has sales to rank on. The test
 * picks the brand of goods 101 and a lower price of 5, and checks which goods remain. It then
 * checks that sorting by sales puts apple first and keeps the filter in place. target finds the
 * clickable view behind a dialog text so the test can tap it.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class GoodsFilterTest extends AppTestBase {

    /** The view a tap on the text shown in the dialog would hit. */
    static View target(Dialog d, String text) {
        // Finds the text with GoodsTest.textView, then climbs to the nearest ancestor that has a
        // click listener. The loop ends with null when it reaches a parent that is not a View and
        // none on the way took clicks.
        View v = GoodsTest.textView(d.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    @Test
    public void filterByBrandAndPriceThenSortBySales() {
        ShopState st = DevServer.state();
        ShopState.Goods orange = st.goods.get("101"), apple = st.goods.get("102"), water = st.goods.get("103"), biscuit = st.goods.get("104");
        String brand = st.brands.get(orange.brandId);
        // An order of 30 of apple, placed through st.place under "1002", gives apple sales that
        // orange lacks, so the later sort by sales has an order to show.
        ShopState.Order o = new ShopState.Order();
        o.lines.add(ShopState.line(apple, apple.price, 30));
        st.place(o, "1002", "提交订单");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.tv_all).performClick();
        Activity list = follow("com.rs.dhb.goods.activity.GoodsListActivity");
        assertNotNull("all goods opened", list);
        // Biscuit and water must both be listed before the filter is used, so their later absence
        // comes from the filter and not from a load that has not finished.
        assertTrue("all goods listed: " + GoodsTest.scrolledTexts(list), waitFor(() -> GoodsTest.scrolledTexts(list).contains(biscuit.name)
                && GoodsTest.scrolledTexts(list).contains(water.name), TIMEOUT_MS));
        list.findViewById(R.id.goods_order_c).performClick();
        assertTrue("filter box opened", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_btn_ok) != null, TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog2_pp).performClick();
        // The brand list fills in only after dialog2_pp is tapped, so the test waits for the
        // brand's text before tapping its clickable view.
        assertTrue("brand list offers the server's brand " + brand, waitFor(() -> target(d, brand) != null, TIMEOUT_MS));
        target(d, brand).performClick();
        ((EditText) d.findViewById(R.id.dialog2_price1)).setText("5");
        d.findViewById(R.id.dialog2_btn_ok).performClick();
        assertTrue("only the brand's goods from 5 on: " + GoodsTest.scrolledTexts(list), waitFor(() -> GoodsTest.scrolledTexts(list).contains(orange.name)
                && GoodsTest.scrolledTexts(list).contains(apple.name) && !GoodsTest.scrolledTexts(list).contains(water.name), TIMEOUT_MS));
        // This runs without waiting because it follows the successful wait above on the same list.
        assertFalse("other brand left out: " + GoodsTest.scrolledTexts(list), GoodsTest.scrolledTexts(list).contains(biscuit.name));
        list.findViewById(R.id.sale_num).performClick();
        // Because of the 30 apples ordered earlier, sorting by sales must put apple ahead of
        // orange.
        assertTrue("best sold first: " + GoodsTest.scrolledTexts(list), waitFor(() -> GoodsTest.before(GoodsTest.scrolledTexts(list), apple.name, orange.name), TIMEOUT_MS));
        List<String> texts = GoodsTest.scrolledTexts(list);
        assertFalse("filter kept while sorting: " + texts, texts.contains(water.name) || texts.contains(biscuit.name));
    }
}
