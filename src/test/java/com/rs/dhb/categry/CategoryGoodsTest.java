/*
 * A Robolectric test that logs in as a buyer, opens the category tab and steps from a top category
 * to its sub-category. It checks that the goods list narrows to that sub-category's items. In
 * DevServer state, category 20 holds sub-category 21, which lists goods 104 and 105 but not 101.
 * tapExact clicks only a label whose whole trimmed text is the name, so a longer text that merely
 * contains it is never tapped.
 */
package com.rs.dhb.categry;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.categry.activity.CategoryNewFragment;
import com.rs.dhb.goods.GoodsTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CategoryGoodsTest extends AppTestBase {

    /** Taps the clickable view around the text shown exactly so. */
    private static boolean tapExact(View v, String text) {
        // Invisible views and their subtrees are skipped, so a hidden copy of a label never gets
        // the tap.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            // Climbs from the label to the nearest ancestor with a click listener. If none has
            // one, this label gives false and the search moves on to later views.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners()) return p.performClick();
            return false;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapExact(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The server's settings (goods_category_display_type other than "old") select the new category page. */
    @Test
    public void newCategoryPageListsSubCategoryGoods() {
        ShopState st = DevServer.state();
        ShopState.Category snacks = st.categories.get("20"), biscuits = st.categories.get("21");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_categry).performClick();
        // Polled because the category data arrives from the server after the tab is tapped.
        assertTrue("category tab shows " + snacks.name + ": " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(snacks.name), TIMEOUT_MS));
        assertTrue("the new category page is up", ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CategoryNewFragment && f.isVisible()));
        // a tap while a goods page is still loading is dropped by the page (its isLoading guard), as on a phone
        assertTrue("first category's goods: " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(st.goods.get("101").name), TIMEOUT_MS));
        // The top category is tapped first, and its sub-categories only appear after that.
        assertTrue(tapExact(home.getWindow().getDecorView(), snacks.name));
        assertTrue("sub-categories of " + snacks.name + ": " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(biscuits.name), TIMEOUT_MS));
        assertTrue(tapExact(home.getWindow().getDecorView(), biscuits.name));
        // Goods 101 must be gone, which shows the list was replaced by the sub-category's goods
        // rather than extended with them.
        assertTrue("the sub-category's goods only: " + GoodsTest.scrolledTexts(home), waitFor(() -> {
            List<String> t = GoodsTest.scrolledTexts(home);
            return t.contains(st.goods.get("104").name) && t.contains(st.goods.get("105").name) && !t.contains(st.goods.get("101").name);
        }, TIMEOUT_MS));
    }
}
