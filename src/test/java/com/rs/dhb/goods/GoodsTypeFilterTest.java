/*
 * Turns on group goods in the server state and adds combined goods 107, made of one unit of 104.
 * It puts 107 and plain goods 103 in the buyer's followed list, then opens that list from the me
 * tab. Choosing the combined type in the filter dialog must leave only 107.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A shop with combined goods (enabled_group_goods): the goods filter's type row narrows a goods list (the collection) to combined goods. */
public class GoodsTypeFilterTest extends AppTestBase {

    @Test
    public void typeRowListsCombinedGoodsOnly() {
        ShopState st = DevServer.state();
        // These state changes are made before loginAsBuyer, so they are in place before the app's
        // first request.
        st.groupGoods = true;
        ShopState.Goods plain = st.goods.get("103"), set = st.addGoods("107", "饼干组合装", "21", "2", "盒", 24, 10);
        // parts maps a part's goods id to its quantity, here one unit of 104.
        set.parts.put("104", 1.0);
        // A mutable ArrayList is stored so the followed list can still be changed later.
        st.follows.put("1001", new ArrayList<>(Arrays.asList(plain.id, set.id)));
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        // The me menu is given three times the usual timeout to show the collection entry.
        assertTrue("me menu offers my collection: " + visibleTexts(home), waitFor(() -> GoodsTest.textView(home.findViewById(R.id.rv_icons), "我的收藏") != null, 3 * TIMEOUT_MS));
        tapText(home, "我的收藏");
        Activity list = follow("com.rs.dhb.goods.activity.GoodsListActivity");
        assertNotNull("collection opened", list);
        assertTrue("collection lists the plain goods first: " + visibleTexts(list), waitFor(() -> visibleTexts(list).contains(plain.name), TIMEOUT_MS));
        list.findViewById(R.id.goods_order_c).performClick();
        assertTrue("filter box opened", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog2_btn_ok) != null, TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        View typeRow = d.findViewById(R.id.id_dialog_goods_type_rl);
        // isShown is true only if the row and all its ancestors are visible.
        assertTrue("the goods type row shows", typeRow.isShown());
        typeRow.performClick();
        // The type's label is taken from the string resource goods_type_zh, so the test matches
        // what the app displays.
        String combined = list.getString(R.string.goods_type_zh);
        assertTrue("types offered", waitFor(() -> GoodsFilterTest.target(d, combined) != null, TIMEOUT_MS));
        GoodsFilterTest.target(d, combined).performClick();
        d.findViewById(R.id.dialog2_btn_ok).performClick();
        assertTrue("only combined goods: " + visibleTexts(list), waitFor(() -> visibleTexts(list).contains(set.name)
                && !visibleTexts(list).contains(plain.name), TIMEOUT_MS));
    }
}
