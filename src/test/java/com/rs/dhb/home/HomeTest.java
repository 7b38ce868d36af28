package com.rs.dhb.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

@Config(qualifiers = "w400dp-h1600dp")
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsPromotionsAndCombosAndOpensGiftPromotion() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        ShopState st = DevServer.state();
        String claimable = st.coupons.get("31").name; // the buyer holds only coupon 32
        assertTrue("home's coupon box shows the coupon the buyer may still claim", waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d ->
                d.isShowing() && findText(d.getWindow().getDecorView(), claimable) != null), TIMEOUT_MS));
        ShopState.Promotion special = st.promotions.get("41"), present = st.promotions.get("42");
        ShopState.Combo combo = st.combos.get("51");
        assertTrue("home shows the server's promotions and its combo with price: " + visibleTexts(home), waitFor(() ->
                visibleTexts(home).containsAll(java.util.Arrays.asList(special.name, present.name, combo.name, "￥24.00")), TIMEOUT_MS));
        assertTrue(tapText(home, present.name));
        Activity detail = follow("com.rs.dhb.sale.activity.SaleDetailActivity");
        assertNotNull("promotion detail started", detail);
        assertTrue("detail shows the rule, the goods to buy and the gift: " + visibleTexts(detail), waitFor(() ->
                visibleTexts(detail).containsAll(java.util.Arrays.asList(present.name, present.rule, st.goods.get("104").name, st.goods.get("103").name)), TIMEOUT_MS));
    }
}
