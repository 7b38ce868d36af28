/*
 * Opens promotion 43 through the shared PromotionTest.openPromotion path and checks the
 * full-discount screen. It must list the promotion's name and rule, its two spend-and-save steps,
 * and goods 102 and 104, but not goods 101. scrolledTexts is used so that rows below the visible
 * area are checked as well.
 */
package com.rs.dhb.sale;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.goods.GoodsTest;
import com.rs.dhb.start.AppTestBase;

import org.junit.Test;

import java.util.Arrays;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class FullDiscountTest extends AppTestBase {

    @Test
    public void promotionListOpensFullDiscountWithItsRulesAndGoods() {
        ShopState st = DevServer.state();
        ShopState.Promotion full = st.promotions.get("43");
        Activity detail = PromotionTest.openPromotion(this, "FullDiscountDetailActivity", full.name);
        assertTrue("detail shows the promotion, its spend-and-save steps and its goods: " + GoodsTest.scrolledTexts(detail), waitFor(() ->
                GoodsTest.scrolledTexts(detail).containsAll(Arrays.asList(full.name, full.rule, "满50元减5元", "满100元减12元", st.goods.get("102").name, st.goods.get("104").name)), TIMEOUT_MS));
        assertFalse("no goods outside the promotion: " + GoodsTest.scrolledTexts(detail), GoodsTest.scrolledTexts(detail).contains(st.goods.get("101").name));
    }
}
