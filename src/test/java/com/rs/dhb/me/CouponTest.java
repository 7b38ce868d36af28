/*
 * Checks the buyer's coupons and the coupon centre against the dev server. The coupon 1001 holds
 * first must show under my coupons. Coupon 31, marked used beforehand, must be counted and listed
 * on the used tab. Receiving coupon 31 in the centre must add it to 1001's held coupons on the
 * server.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CouponTest extends MeSteps {
    /**
     * Both my coupons and the coupon centre open this activity, so follow is given the same name
     * twice.
     */
    static final String DISCOUNT = "com.rs.dhb.me.activity.DiscountActivity";

    @Test
    public void myCouponsShowServerCouponsAndReceiveOne() {
        ShopState st = DevServer.state();
        ShopState.Coupon mine = st.coupons.get(st.couponsHeld.get("1001").get(0)), other = st.coupons.get("31");
        st.couponsUsed.put("1001", new java.util.ArrayList<>(java.util.Collections.singletonList(other.id))); // used on an earlier order
        Activity home = openMe();
        home.findViewById(R.id.ll_me_discounts).performClick();
        Activity my = follow(DISCOUNT);
        assertNotNull("my coupons opened", my);
        assertTrue("my coupons show the held coupon: " + visibleTexts(my), waitFor(() -> shows(my, mine.name), TIMEOUT_MS));
        com.google.android.material.tabs.TabLayout tabs = my.findViewById(R.id.tab_layout);
        // Tab index 2 is the used tab; a title ending in "1)", as in a count printed in brackets,
        // means one used coupon, though a count such as 11 would also pass.
        assertTrue("used tab counts the used coupon", waitFor(() -> tabs.getTabAt(2) != null && String.valueOf(tabs.getTabAt(2).getText()).endsWith("1)"), TIMEOUT_MS));
        tabs.getTabAt(2).select();
        assertTrue("used tab lists it: " + visibleTexts(my), waitFor(() -> shows(my, other.name), TIMEOUT_MS));

        my.findViewById(R.id.tv_right).performClick();
        Activity center = follow(DISCOUNT);
        assertNotNull("coupon centre opened", center);
        ViewGroup list = center.findViewById(R.id.rv_discounts);
        assertTrue("centre lists the server's coupon: " + visibleTexts(center), waitFor(() -> row(list, other.name) != null, TIMEOUT_MS));
        // The row is found again rather than kept, because the list may have rebound its views
        // since the poll.
        row(list, other.name).findViewById(R.id.tv_get).performClick();
        assertTrue("server holds the received coupon", waitFor(() -> st.couponsHeld.get("1001").contains(other.id), TIMEOUT_MS));
    }
}
