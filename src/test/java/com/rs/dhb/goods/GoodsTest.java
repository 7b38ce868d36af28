/*
 * Holds the view-finding and list-scrolling helpers that the other goods tests share, plus tests
 * of the category tab, the home goods to detail to cart flow, the brand list's price sort and
 * quick buy. textView and row find a text and the view a tap on it would hit. scrolledTexts and
 * scrollToText walk every visible scrollable view that lists finds. They move through scroll,
 * which idles the main looper so new rows are bound before texts are read again. The tests compare
 * what is shown with names and prices in DevServer's ShopState.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class GoodsTest extends AppTestBase {

    /** The visible TextView showing exactly text, or null. */
    static TextView textView(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The shown text is trimmed and must equal the given text: " Apple " matches "Apple", but
        // "Apple juice" does not. Children are searched depth first, so the first match in child
        // order is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The view a tap on the text shown would hit: the text's view or its nearest ancestor taking clicks. */
    static View row(Activity a, String text) {
        View v = textView(a.getWindow().getDecorView(), text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }

    static boolean shows(List<String> texts, String part) {
        // Matches on a substring, so a price of "3.5" is found in a shown text such as "¥3.5".
        for (String t : texts) if (t.contains(part)) return true;
        return false;
    }

    /** A price as the app shows it (no trailing zeros). */
    static String price(ShopState.Goods g) {
        // Drops trailing zeros without switching to exponent form: 12.50 gives "12.5" and 10.0
        // gives "10".
        return java.math.BigDecimal.valueOf(g.price).stripTrailingZeros().toPlainString();
    }

    @Test
    public void categoryGoodsListShowsServerGoods() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_categry).performClick();
        ShopState st = DevServer.state();
        // Category "10" is the first level; "11" is expected to show under it as its second level.
        String first = st.categories.get("10").name, sub = st.categories.get("11").name;
        assertTrue("category tab lists " + first + ": " + visibleTexts(home), waitFor(() -> row(home, first) != null, TIMEOUT_MS));
        // The page loads its first goods on opening and ignores taps on categories until they have come.
        assertTrue("category tab lists goods: " + visibleTexts(home), waitFor(() -> st.goods.values().stream()
                .anyMatch(g -> visibleTexts(home).contains(g.name)), TIMEOUT_MS));
        row(home, first).performClick();
        assertTrue("second level of the first category shows " + sub + ": " + visibleTexts(home),
                waitFor(() -> row(home, sub) != null, TIMEOUT_MS));
        row(home, sub).performClick();
        ShopState.Goods inSub = st.goods.get("101"), other = st.goods.get("103");
        // Goods 101 and 102 must be listed under "11", and 103 must not be.
        assertTrue("goods of " + sub + " listed: " + scrolledTexts(home),
                waitFor(() -> scrolledTexts(home).contains(inSub.name) && scrolledTexts(home).contains(st.goods.get("102").name)
                        && !scrolledTexts(home).contains(other.name), TIMEOUT_MS));
        assertTrue("with the server price: " + scrolledTexts(home), shows(scrolledTexts(home), price(inSub)));
        assertFalse("goods of another category not listed: " + scrolledTexts(home), scrolledTexts(home).contains(other.name));
    }

    @Test
    public void homeGoodsOpenDetailAndAddToCart() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101");
        assertTrue("home tab lists the topic goods: " + visibleTexts(home), waitFor(() -> row(home, g.name) != null, TIMEOUT_MS));
        ShopState.Goods apple = st.goods.get("102");
        // The row must be the RecyclerView row for apple's name, and its texts must include the
        // "满减" tag.
        assertTrue("home row of " + apple.name + " carries its full-discount promotion's tag", waitFor(() -> GoodsOptionsTest.listRow(home.getWindow().getDecorView(), apple.name) != null
                && GoodsOptionsTest.texts(GoodsOptionsTest.listRow(home.getWindow().getDecorView(), apple.name), new java.util.ArrayList<>()).contains("满减"), TIMEOUT_MS));
        row(home, g.name).performClick();
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail started", detail);
        assertTrue("detail shows name and price: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(g.name)
                && shows(visibleTexts(detail), price(g)), TIMEOUT_MS));
        detail.findViewById(R.id.addBtn).performClick();
        assertTrue("add-to-cart dialog shows " + g.name + ": " + visibleTexts(detail), waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_goods_add_confirm_btn) != null
                && visibleTexts(detail).contains(g.name), TIMEOUT_MS));
        // One tap on the dialog's add button, then confirm; the cart check only needs a quantity
        // above zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.inputView).findViewById(R.id.add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_goods_add_confirm_btn).performClick();
        assertTrue("server cart holds " + g.name + ": " + lastToast() + " " + visibleTexts(detail), waitFor(() ->
                st.cart("1001").values().stream().anyMatch(l -> l.goodsId.equals(g.id) && l.quantity > 0), TIMEOUT_MS));
    }

    @Test
    public void brandGoodsListSortsByPrice() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        ShopState st = DevServer.state();
        String brand = st.brands.get("2");
        // Of brand "2", 104 is expected to sort above 105 by price.
        ShopState.Goods dear = st.goods.get("104"), cheap = st.goods.get("105");
        assertTrue("home tab lists brand " + brand + ": " + visibleTexts(home), waitFor(() -> row(home, brand) != null, TIMEOUT_MS));
        row(home, brand).performClick();
        Activity list = follow("com.rs.dhb.goods.activity.GoodsListActivity");
        assertNotNull("goods list started", list);
        assertTrue("brand goods listed: " + scrolledTexts(list), waitFor(() -> scrolledTexts(list).contains(dear.name)
                && scrolledTexts(list).contains(cheap.name), TIMEOUT_MS));
        assertFalse("other brands not listed: " + scrolledTexts(list), scrolledTexts(list).contains(st.goods.get("101").name));
        // The first tap on price_sort is expected to sort descending and the second ascending.
        list.findViewById(R.id.price_sort).performClick();
        assertTrue("price descending: " + scrolledTexts(list), waitFor(() -> before(scrolledTexts(list), dear.name, cheap.name), TIMEOUT_MS));
        list.findViewById(R.id.price_sort).performClick();
        assertTrue("price ascending: " + scrolledTexts(list), waitFor(() -> before(scrolledTexts(list), cheap.name, dear.name), TIMEOUT_MS));
    }

    @Test
    public void quickBuyListsServerGoods() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.tv_quick_buy).performClick();
        Activity quick = follow("com.rs.dhb.quickbuy.activity.QuickBuyActivity");
        assertNotNull("quick buy started", quick);
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("101");
        // Quick buy is expected to list goods from earlier orders in the server state, so 101
        // appears and 104 does not.
        assertTrue("quick buy lists the goods ordered before with price: " + visibleTexts(quick), waitFor(() -> visibleTexts(quick).contains(g.name)
                && shows(visibleTexts(quick), price(g)), TIMEOUT_MS));
        assertTrue("grouped by brand: " + visibleTexts(quick), visibleTexts(quick).contains(st.brands.get(g.brandId)));
        assertFalse("goods never ordered not listed: " + visibleTexts(quick), visibleTexts(quick).contains(st.goods.get("104").name));
    }

    /** The window's texts as a user reads them scrolling each of its lists through from the top (each left at its top again), in that order. */
    public static List<String> scrolledTexts(Activity a) {
        return scrolledTexts(a.getWindow().getDecorView(), () -> visibleTexts(a));
    }

    /** The same for a window's root view. */
    public static List<String> scrolledTexts(View root) {
        return scrolledTexts(root, () -> GoodsOptionsTest.texts(root, new ArrayList<>()));
    }

    static List<String> scrolledTexts(View root, Supplier<List<String>> texts) {
        // Starts with the texts shown unscrolled. Then each list scrolls down by half its height
        // at a time, for at most 100 steps, and any texts not seen before are added. The result is
        // in first-seen order with duplicates dropped. For example, a list 800 px high moves 400
        // px per step, up to 40000 px in all.
        List<String> out = new ArrayList<>(texts.get());
        for (View l : lists(root, new ArrayList<>())) {
            for (int i = 0; i < 100 && l.canScrollVertically(1); i++) {
                scroll(l, l.getHeight() / 2);
                for (String t : texts.get()) if (!out.contains(t)) out.add(t);
            }
            while (l.canScrollVertically(-1)) scroll(l, -l.getHeight());
        }
        return out;
    }

    /** Scrolls the window's lists down until the text shows; false if it never does. */
    public static boolean scrollToText(Activity a, String text) {
        return scrollToText(a.getWindow().getDecorView(), text);
    }

    public static boolean scrollToText(View root, String text) {
        // Each list is checked before every scroll step. At the bottom the loop moves on to the
        // next list without scrolling back, so a list stays where the text appeared. If no list
        // shows the text, the whole window is searched as a last step.
        for (View l : lists(root, new ArrayList<>()))
            for (int i = 0; i < 100; i++) {
                if (textView(l, text) != null) return true;
                if (!l.canScrollVertically(1)) break;
                scroll(l, l.getHeight() / 2);
            }
        return textView(root, text) != null;
    }

    static List<View> lists(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        // Views of zero height are left out, because a step of half their height would not move
        // them. Nested scrollables are all collected, outer ones before inner ones.
        if (v.getHeight() > 0 && (v instanceof AbsListView || v instanceof RecyclerView || v instanceof ScrollView || v instanceof NestedScrollView)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static void scroll(View l, int dy) {
        // An AbsListView moves its items through the adapter with scrollListBy; other views are
        // moved with scrollBy.
        if (l instanceof AbsListView) ((AbsListView) l).scrollListBy(dy);
        else l.scrollBy(0, dy);
        // Idling the main looper runs the pending layout and binding, so the next read sees the
        // rows brought into view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean before(List<String> texts, String a, String b) {
        // Both texts must be present, and a must appear first; if either is missing the result is
        // false.
        return texts.contains(a) && texts.contains(b) && texts.indexOf(a) < texts.indexOf(b);
    }
}
