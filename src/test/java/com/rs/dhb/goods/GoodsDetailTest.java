package com.rs.dhb.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

@Config(qualifiers = "w400dp-h1600dp")
public class GoodsDetailTest extends AppTestBase {

    @Test
    public void detailShowsTierPricesAndOpensRelatedGoods() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101"), rel = st.goods.get("104");
        g.stagePrices.put(10.0, 8.0);
        g.stagePrices.put(50.0, 7.5);
        g.related.add(rel.id);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("home lists " + g.name + ": " + visibleTexts(home), waitFor(() -> GoodsTest.row(home, g.name) != null, TIMEOUT_MS));
        GoodsTest.row(home, g.name).performClick();
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail started", detail);
        assertTrue("detail shows the server's tier prices and related goods: " + visibleTexts(detail), waitFor(() ->
                visibleTexts(detail).containsAll(java.util.Arrays.asList("≥10", "8", "≥50", "7.5", rel.name)), TIMEOUT_MS));
        assertTrue("related goods tapped", tapText(detail, rel.name));
        Activity other = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("related goods detail started", other);
        assertTrue("shows the related goods with its price: " + visibleTexts(other), waitFor(() -> visibleTexts(other).contains(rel.name)
                && GoodsTest.shows(visibleTexts(other), GoodsTest.price(rel)), TIMEOUT_MS));
    }
}
