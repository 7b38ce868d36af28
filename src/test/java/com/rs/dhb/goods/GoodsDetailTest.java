/*
 * A Robolectric test that changes the dev server's shop before login. Goods 101 gets two price
 * tiers and a related combined goods 107, made of one 104 and two 105. The buyer then opens 101's
 * detail and checks the tiers, the selling-price label and the related entry. Following that entry
 * to 107's detail, the test checks its parts with their count and price.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;

import org.junit.Test;

import java.util.Arrays;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class GoodsDetailTest extends AppTestBase {

    @Test
    public void detailShowsTierPricesAndRelatedCombinedGoodsWithItsParts() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101"), soda = st.goods.get("104"), filled = st.goods.get("105");
        // The keys are minimum quantities and the values prices, which the detail shows as ≥10
        // with 8 and ≥50 with 7.5.
        g.stagePrices.put(10.0, 8.0);
        g.stagePrices.put(50.0, 7.5);
        ShopState.Goods set = st.addGoods("107", "饼干组合装", "21", "2", "盒", 24, 10);
        set.parts.put(soda.id, 1.0);
        set.parts.put(filled.id, 2.0);
        // All changes land before loginAsBuyer, so the app's first requests already see the tiers
        // and the new goods.
        g.related.add(set.id);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("home lists " + g.name + ": " + visibleTexts(home), waitFor(() -> GoodsTest.row(home, g.name) != null, TIMEOUT_MS));
        GoodsTest.row(home, g.name).performClick();
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail started", detail);
        assertTrue("detail shows the server's tier prices and related goods: " + visibleTexts(detail), waitFor(() ->
                visibleTexts(detail).containsAll(Arrays.asList("≥10", "8", "≥50", "7.5", set.name)), TIMEOUT_MS));
        assertTrue("selling price under the shop's name for it: " + visibleTexts(detail),
                visibleTexts(detail).stream().anyMatch(t -> t.startsWith(st.sellingPriceName + "：")));
        assertTrue("related goods tapped", tapText(detail, set.name));
        // Same activity class again, a new instance for the related goods.
        Activity other = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("related goods detail started", other);
        // "x 2" is the count of part 105, and GoodsTest.shows with GoodsTest.price checks that its
        // price is listed too.
        assertTrue("combined goods shows its parts with number and price: " + visibleTexts(other), waitFor(() -> visibleTexts(other).contains(set.name)
                && visibleTexts(other).containsAll(Arrays.asList(soda.name, filled.name, "x 2")) && GoodsTest.shows(visibleTexts(other), GoodsTest.price(filled)), TIMEOUT_MS));
    }
}
