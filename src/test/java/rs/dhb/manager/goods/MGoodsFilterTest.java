/*
 * Checks that choosing a brand and a tag on the goods screening page narrows the manager's goods
 * list to goods 104. Both names are read from the server state through goods 104's brandId and its
 * first tag id. After the filter page finishes, its result is passed to the home activity with
 * returnResult. The list is then polled until 104 shows and 101 and 105 are gone.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.goods.MAddGoodsTest.returnResult;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MGoodsFilterTest extends AppTestBase {

    @Test
    public void brandAndTagFilterNarrowGoodsList() {
        ShopState st = DevServer.state();
        ShopState.Goods juice = st.goods.get("101"), biscuit = st.goods.get("104"), other = st.goods.get("105");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_goods).performClick();
        assertTrue("goods list shown: " + visibleTexts(home), waitFor(() -> findText(home.getWindow().getDecorView(), juice.name) != null, TIMEOUT_MS));
        home.findViewById(R.id.goods_order_d_scr).performClick();
        Activity filter = follow("rs.dhb.manager.goods.activity.MGoodsListScreenningActivity");
        assertNotNull("goods filter opened", filter);
        String brand = st.brands.get(biscuit.brandId);
        assertTrue("server's brands offered: " + visibleTexts(filter), waitFor(() -> tapText(filter, brand), TIMEOUT_MS));
        // Not polled: once the brand was tappable, the page's tags are expected to be present as
        // well.
        assertTrue("server's tags offered: " + visibleTexts(filter), tapText(filter, st.tags.get(biscuit.tags.get(0))));
        filter.findViewById(R.id.dialog2_btn_ok).performClick();
        assertTrue(filter.isFinishing());
        returnResult(home, filter);
        // All three conditions must hold in the same poll, because the old rows may linger until
        // the filtered reply is shown.
        assertTrue("list holds the goods of that brand and tag only: " + visibleTexts(home), waitFor(() -> findText(home.getWindow().getDecorView(), biscuit.name) != null
                && findText(home.getWindow().getDecorView(), juice.name) == null && findText(home.getWindow().getDecorView(), other.name) == null, TIMEOUT_MS));
    }
}
