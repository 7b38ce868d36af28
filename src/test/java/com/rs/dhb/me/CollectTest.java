/*
 * Follows goods 102 from its detail page and then opens the collection from the me tab. The
 * collection list must show goods 102 but not goods 101. The server's follows map for client 1001
 * is checked before the detail page is closed, so a missing follow fails there rather than in the
 * list.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CollectTest extends MeSteps {

    @Test
    public void followedGoodsShowInMyCollection() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("102"), other = st.goods.get("101");
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        assertTrue("home lists the goods: " + visibleTexts(home), waitFor(() -> tapText(home, g.name), TIMEOUT_MS));
        Activity detail = follow("com.rs.dhb.goods.activity.NewGoodsDetailActivity");
        assertNotNull("goods detail opened", detail);
        assertTrue("detail loaded: " + visibleTexts(detail), waitFor(() -> shows(detail, g.name), TIMEOUT_MS));
        detail.findViewById(R.id.love).performClick();
        // getOrDefault with an empty list lets the poll run safely before 1001 has any follow
        // entry at all.
        assertTrue("server holds the follow", waitFor(() -> st.follows.getOrDefault("1001", new java.util.ArrayList<>()).contains(g.id), TIMEOUT_MS));
        // The detail is finished so that the home is in front again for the me tab click.
        detail.finish();
        home.findViewById(R.id.home_me).performClick();
        View menu = home.findViewById(R.id.rv_icons);
        // Three times the usual timeout, since the menu entry only appears once the me tab has
        // loaded.
        assertTrue("me menu offers my collection: " + visibleTexts(home), waitFor(() -> textView(menu, "我的收藏") != null, 3 * TIMEOUT_MS));
        tapText(home, "我的收藏");
        Activity list = follow("com.rs.dhb.goods.activity.GoodsListActivity");
        assertNotNull("collection list opened", list);
        assertTrue("collection shows the followed goods: " + visibleTexts(list), waitFor(() -> shows(list, g.name), TIMEOUT_MS));
        // Checked once without waiting; the followed goods already showing means the list has
        // loaded.
        assertFalse("goods not followed are not listed: " + visibleTexts(list), shows(list, other.name));
    }
}
