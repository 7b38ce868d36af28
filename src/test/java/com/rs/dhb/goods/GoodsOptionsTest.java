/*
 * Tests the goods detail screen's options dialog and coupon dialog, which are reached through
 * search or from the home tab. openDetail goes from home to search, to the result row, and then to
 * the detail screen. listRow, dialogWith, texts, windowWith and optionRow find rows, dialogs and
 * windows so the tests can read and tap them. One test adds two of the third option of goods 106
 * and reads the server cart. The other takes coupon 31 and checks the server's holding, the
 * coupon's remaining count and how the dialog regroups the coupon.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.view.VolatileInputView;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class GoodsOptionsTest extends AppTestBase {

    /** Finds the goods by its name through search and opens it. */
    Activity openDetail(ShopState.Goods g) {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_sch_sch).performClick();
        Activity search = follow("com.rs.dhb.search.activity.SearchActivity");
        ((TextView) search.findViewById(R.id.search_goods_sch)).setText(g.name);
        search.findViewById(R.id.search_goods_right).performClick();
        Activity result = follow("com.rs.dhb.search.activity.SearchResultActivity");
        // listRow is used here instead of GoodsTest.row so that the name typed into the search box
        // is not mistaken for the result.
        assertTrue("search lists " + g.name + ": " + visibleTexts(result), waitFor(() -> listRow(result.getWindow().getDecorView(), g.name) != null, TIMEOUT_MS));
        listRow(result.getWindow().getDecorView(), g.name).performClick();
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail started", detail);
        assertTrue("detail shows " + g.name, waitFor(() -> visibleTexts(detail).contains(g.name), TIMEOUT_MS));
        return detail;
    }

    /** The row of a list (not the search box) showing the text. */
    static View listRow(View v, String text) {
        // A RecyclerView ends the search. The first matching text under it is climbed until its
        // parent is the RecyclerView itself, and the view reached is the row; the result is null
        // if no text matches.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            View t = GoodsTest.textView(v, text);
            while (t != null && t.getParent() != v) t = (View) t.getParent();
            return t;
        }
        // Other groups are searched depth first in child order. Only a RecyclerView branch can
        // return a view, so a text outside any RecyclerView, such as the search box's, is never
        // returned.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = listRow(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    /** The showing dialog holding the view id (a loading box may have been shown after it). */
    static Dialog dialogWith(int id) {
        // Every dialog shown so far is checked, not only the latest one. The first dialog in that
        // list that is still showing and holds the id is returned, or null if there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    static List<String> texts(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return out;
        // The length is checked before trimming, so a text of only spaces adds "". out is both
        // filled and returned, so the recursive calls share one list in depth-first order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> texts(Dialog d) {
        // A null dialog, meaning dialogWith found none yet, gives an empty list, so the wait
        // conditions and failure messages that call this do not throw.
        return d == null ? new ArrayList<>() : texts(d.getWindow().getDecorView(), new ArrayList<>());
    }

    /** The root view of a window on screen holding the view id. */
    @SuppressWarnings("unchecked")
    static View windowWith(int id) {
        try {
            // Reads the private mViews list of WindowManagerGlobal by reflection to reach every
            // attached root view, including windows that ShadowDialog does not track.
            Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            // The list is copied before the loop, so windows added or removed while it runs do not
            // disturb the iteration.
            for (View v : new ArrayList<>((List<View>) f.get(g))) if (v.findViewById(id) != null) return v;
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an AssertionError, so the test fails instead of
            // treating it as no window found.
            throw new AssertionError(e);
        }
        return null;
    }

    /** The row of the options list showing the option name. */
    static View optionRow(View d, String name) {
        // Searches only inside list_sub_v, then climbs from the name to the view whose parent is a
        // ListView, which is the option's row. The result is null when the name is not shown.
        View v = GoodsTest.textView(d.findViewById(R.id.list_sub_v), name);
        while (v != null && !(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void optionsDialogAddsChosenOptionToCart() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("106");
        // Options 0 and 2 carry different first values. The dialog is expected to open on the
        // first value's options, listing options 0 and 1, so reaching peach needs a tap on its
        // group.
        ShopState.Option mango = g.options.get(0), peach = g.options.get(2);
        Activity detail = openDetail(g);
        detail.findViewById(R.id.addBtn).performClick();
        assertTrue("options dialog lists the flavours and the first flavour's options", waitFor(() -> windowWith(R.id.list_sub_v) != null
                && GoodsTest.scrolledTexts(windowWith(R.id.list_sub_v)).containsAll(Arrays.asList(mango.first, peach.first, mango.name, g.options.get(1).name))
                && GoodsTest.shows(GoodsTest.scrolledTexts(windowWith(R.id.list_sub_v)), "25"), TIMEOUT_MS));
        View d = windowWith(R.id.list_sub_v);
        // Climbs from peach's group text in horizontalOptionRv to the first ancestor with a click
        // listener and taps it to switch the list to peach's options.
        View pt = GoodsTest.textView(d.findViewById(R.id.horizontalOptionRv), peach.first);
        while (!pt.hasOnClickListeners()) pt = (View) pt.getParent();
        pt.performClick();
        // The option list may need scrolling before peach's row is bound, so the test scrolls to
        // the name and also waits for the row's VolatileInputView.
        assertTrue("peach options shown", waitFor(() -> GoodsTest.scrollToText(d, peach.name) && optionRow(d, peach.name) != null
                && ((VolatileInputView) optionRow(d, peach.name).findViewById(R.id.volatileInputView)) != null, TIMEOUT_MS));
        View add = ((VolatileInputView) optionRow(d, peach.name).findViewById(R.id.volatileInputView)).getInputView().findViewById(R.id.add);
        // The cart check below expects a quantity of 2 after these two taps on the row's add
        // button.
        add.performClick();
        add.performClick();
        d.findViewById(R.id.dialog_new_goods_add_confirm_btn).performClick();
        assertTrue("server cart holds 2 of " + peach.first + " " + peach.name + ": " + lastToast() + " " + st.cart("1001").keySet(), waitFor(() ->
                st.cart("1001").values().stream().anyMatch(l -> l.priceId.equals(peach.priceId) && l.quantity == 2), TIMEOUT_MS));
        // No cart line for this goods may carry another priceId, which shows that only the chosen
        // option was sent.
        assertTrue("no other option added", st.cart("1001").values().stream().noneMatch(l -> l.goodsId.equals(g.id) && !l.priceId.equals(peach.priceId)));
    }

    @Test
    public void detailCouponReceivedForBuyer() {
        ShopState st = DevServer.state();
        ShopState.Coupon c = st.coupons.get("31");
        ShopState.Goods g = st.goods.get("101");
        // The remaining count is read before the coupon is taken, so the test can check that
        // taking it lowers the count by exactly one.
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
        // This runs without waiting because the server already holds the coupon by now, so its
        // count has been updated.
        assertEquals(left - 1, c.left);
        // Passes once the dialog shows the "已领取优惠券" heading and no longer shows "可领取优惠券".
        assertTrue("dialog moves it to the coupons taken: " + texts(d), waitFor(() -> texts(d).contains("已领取优惠券")
                && !texts(d).contains("可领取优惠券"), TIMEOUT_MS));
    }
}
