/*
 * A Robolectric test of the buyer's combo flow. From home, the all-combos entry opens the combo
 * list, and the server's combo 51 opens its detail. The add button then puts the combo in the
 * cart. The last check reads the server cart for client 1001, so it proves what the app sent, not
 * only what it shows.
 */
package com.rs.dhb.combo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ComboTest extends AppTestBase {

    @Test
    public void comboListOpensComboAndAddsItToCart() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        ShopState st = DevServer.state();
        ShopState.Combo combo = st.combos.get("51");
        // tv_tc_all on the buyer's home opens ComboListActivity, which follow picks up.
        home.findViewById(R.id.tv_tc_all).performClick();
        Activity list = follow("com.rs.dhb.promotion.activity.ComboListActivity");
        assertNotNull("combo list started", list);
        // 2 x 8.00 + 1 x 8.00 at the combo price
        assertTrue("lists the server's combo with its price: " + visibleTexts(list), waitFor(() -> visibleTexts(list).contains(combo.name)
                && visibleTexts(list).contains("￥24.00"), TIMEOUT_MS));
        assertTrue(tapText(list, combo.name));
        Activity detail = follow("com.rs.dhb.promotion.activity.ComboDetailActivity");
        assertNotNull("combo detail started", detail);
        // The detail check looks for ￥24 without decimals, unlike the list's ￥24.00.
        assertTrue("detail shows the combo's goods and price: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(combo.name)
                && visibleTexts(detail).contains(st.goods.get("101").name) && visibleTexts(detail).contains(st.goods.get("102").name)
                && visibleTexts(detail).contains("￥24"), TIMEOUT_MS));
        detail.findViewById(R.id.addBtn).performClick();
        // Every goods id in the combo needs a cart line tagged with this combo's id and the
        // promotion type package; a line for the same goods bought on its own doesn't count.
        assertTrue("server cart holds the combo's goods: " + lastToast(), waitFor(() -> combo.goods.keySet().stream().allMatch(id ->
                st.cart("1001").values().stream().anyMatch(l -> l.goodsId.equals(id) && combo.id.equals(l.promotionId)
                        && "package".equals(l.promotionType))), TIMEOUT_MS));
    }
}
