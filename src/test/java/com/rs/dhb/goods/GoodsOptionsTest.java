package com.rs.dhb.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

@Config(qualifiers = "w400dp-h1600dp")
public class GoodsOptionsTest extends AppTestBase {

    /** The showing dialog holding the view id (a loading box may have been shown after it). */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> texts(Dialog d) {
        return d == null ? new ArrayList<>() : texts(d.getWindow().getDecorView(), new ArrayList<>());
    }

    @Test
    public void detailCouponReceivedForBuyer() {
        ShopState st = DevServer.state();
        ShopState.Coupon c = st.coupons.get("31");
        ShopState.Goods g = st.goods.get("101");
        int left = c.left;
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("home tab lists " + g.name + ": " + visibleTexts(home), waitFor(() -> GoodsTest.row(home, g.name) != null, TIMEOUT_MS));
        GoodsTest.row(home, g.name).performClick();
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail started", detail);
        assertTrue("detail offers the shop's coupon " + c.name + ": " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(c.name)
                && GoodsTest.row(detail, "用券：") != null, TIMEOUT_MS));
        GoodsTest.row(detail, "用券：").performClick();
        assertTrue("coupon dialog lists " + c.name + " to take: " + texts(dialogWith(R.id.coupon_list)), waitFor(() ->
                texts(dialogWith(R.id.coupon_list)).containsAll(Arrays.asList("可领取优惠券", c.name)), TIMEOUT_MS));
        Dialog d = dialogWith(R.id.coupon_list);
        View row = GoodsTest.textView(d.findViewById(R.id.coupon_list), c.name);
        while (row.getParent() != d.findViewById(R.id.coupon_list)) row = (View) row.getParent();
        row.findViewById(R.id.confirm).performClick();
        assertTrue("server holds the coupon for the buyer: " + lastToast(), waitFor(() -> st.couponsHeld.get("1001").contains(c.id), TIMEOUT_MS));
        assertEquals(left - 1, c.left);
        assertTrue("dialog moves it to the coupons taken: " + texts(d), waitFor(() -> texts(d).contains("已领取优惠券")
                && !texts(d).contains("可领取优惠券"), TIMEOUT_MS));
    }
}
