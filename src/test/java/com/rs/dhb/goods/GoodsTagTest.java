/*
 * Checks that tags from the server narrow goods lists, both when a tag is tapped on the home tab
 * and when one is chosen in the list's filter dialog. lists waits until two given goods are shown
 * and two others are absent, reading their names from the server state on every try.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Goods tags: 新品上市 on 102 and 104, 热销爆款 on 101 and 103. */
public class GoodsTagTest extends AppTestBase {
    /** The running server's state (read once the server of this test has started). */
    private static ShopState st() {
        return DevServer.state();
    }

    private boolean lists(Activity a, String in1, String in2, String out1, String out2) {
        // Reads the scrolled texts again on each try. It passes only when both in1 and in2 are
        // shown and both out1 and out2 are absent; for example, tag "3" is expected to give 101
        // and 103 but not 102 or 104.
        return waitFor(() -> {
            List<String> t = GoodsTest.scrolledTexts(a);
            return t.contains(st().goods.get(in1).name) && t.contains(st().goods.get(in2).name)
                    && !t.contains(st().goods.get(out1).name) && !t.contains(st().goods.get(out2).name);
        }, TIMEOUT_MS);
    }

    @Test
    public void homeTagListsItsGoods() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        // The home tab must show both tag "3" and tag "1" before tag "3" is tapped.
        String hot = st().tags.get("3");
        assertTrue("home shows the server's tags: " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(hot)
                && visibleTexts(home).contains(st().tags.get("1")), TIMEOUT_MS));
        assertTrue(tapText(home, hot));
        Activity list = follow("com.rs.dhb.goods.activity.GoodsListActivity");
        assertNotNull("goods list opened", list);
        assertTrue("only the tag's goods: " + visibleTexts(list), lists(list, "101", "103", "102", "104"));
    }

    @Test
    public void filterByTagNarrowsList() {
        Activity home = loginAsBuyer();
        home.findViewById(R.id.tv_all).performClick();
        Activity list = follow("com.rs.dhb.goods.activity.GoodsListActivity");
        assertTrue("all goods listed: " + visibleTexts(list), waitFor(() -> GoodsTest.scrolledTexts(list).contains(st().goods.get("101").name)
                && GoodsTest.scrolledTexts(list).contains(st().goods.get("104").name), TIMEOUT_MS));
        list.findViewById(R.id.goods_order_c).performClick();
        String fresh = st().tags.get("1");
        assertTrue("filter box offers the server's tags", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && visibleTexts(list).contains(fresh)
                && visibleTexts(list).contains(st().tags.get("2")), TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        View cell = GoodsTest.textView(d.getWindow().getDecorView(), fresh);
        while (!(cell.getParent() instanceof AdapterView)) cell = (View) cell.getParent();
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        // The condition never holds, so this only lets up to 300 ms of the app's work run between
        // picking the tag and pressing OK.
        waitFor(() -> false, 300);
        d.findViewById(R.id.dialog2_btn_ok).performClick();
        // Tag "1" is expected to keep 102 and 104 and drop 101 and 103.
        assertTrue("only the tag's goods: " + visibleTexts(list), lists(list, "102", "104", "101", "103"));
    }
}
