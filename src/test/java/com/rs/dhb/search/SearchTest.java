/*
 * Drives the buyer's search from the home screen's search button through the search screen into
 * the result list, and checks the screens against the server's state. Each step taps a view and
 * then uses follow to pick up and start the activity the app asked for, since the harness starts
 * activities itself. The first test checks that a keyword lists goods 104 and 105 but not 101 to
 * 103, and that the server recorded it for client 1001. The second checks that the result screen's
 * search box closes it with result code 2, and that the search screen still shows the keyword
 * afterwards.
 */
package com.rs.dhb.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.goods.GoodsTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class SearchTest extends AppTestBase {

    @Test
    public void searchListsMatchingGoods() {
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_sch_sch).performClick();
        Activity search = follow("com.rs.dhb.search.activity.SearchActivity");
        assertNotNull("search screen started", search);
        ((TextView) search.findViewById(R.id.search_goods_sch)).setText("饼干");
        search.findViewById(R.id.search_goods_right).performClick();
        Activity result = follow("com.rs.dhb.search.activity.SearchResultActivity");
        assertNotNull("search result screen started", result);
        ShopState st = DevServer.state();
        // Expected names come from the server's state, not literals, so the check follows whatever
        // names it seeds; waitFor is needed because the results arrive asynchronously.
        assertTrue("goods named with the word listed: " + GoodsTest.scrolledTexts(result), waitFor(() ->
                GoodsTest.scrolledTexts(result).contains(st.goods.get("104").name) && GoodsTest.scrolledTexts(result).contains(st.goods.get("105").name), TIMEOUT_MS));
        // These negative checks run once, only after the positive wait held, so the list has
        // already loaded and an empty list cannot pass them by accident.
        for (String id : new String[]{"101", "102", "103"})
            assertFalse("no other goods: " + GoodsTest.scrolledTexts(result), GoodsTest.scrolledTexts(result).contains(st.goods.get(id).name));
        // getOrDefault turns a client with no recorded searches into a plain assertion failure
        // instead of a NullPointerException.
        assertTrue("search recorded on the server", st.searches.getOrDefault("1001", java.util.Collections.emptyList()).contains("饼干"));
    }

    @Test
    public void tappingResultSearchBoxKeepsKeyword() {
        Activity home = loginAsBuyer();
        home.findViewById(R.id.home_sch_sch).performClick();
        Activity search = follow("com.rs.dhb.search.activity.SearchActivity");
        ((TextView) search.findViewById(R.id.search_goods_sch)).setText("饼干");
        search.findViewById(R.id.search_goods_right).performClick();
        Activity result = follow("com.rs.dhb.search.activity.SearchResultActivity");
        String name = DevServer.state().goods.get("104").name;
        assertTrue("results listed", waitFor(() -> GoodsTest.scrolledTexts(result).contains(name), TIMEOUT_MS));
        result.findViewById(R.id.search_goods_sch).performClick();
        assertTrue("result screen closed", waitFor(result::isFinishing, TIMEOUT_MS));
        assertEquals("keyword handed back (result code 2)", 2, shadowOf(result).getResultCode());
        // No result travels back on its own between activities the harness built, so the finished
        // result screen's code and intent are handed to the search screen by hand.
        shadowOf(search).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertEquals("search box keeps the keyword", "饼干", ((TextView) search.findViewById(R.id.search_goods_sch)).getText().toString());
    }
}
