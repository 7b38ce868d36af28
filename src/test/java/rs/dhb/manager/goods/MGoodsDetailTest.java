/*
 * Opens a goods' detail page from the manager's goods tab, checks that it shows the server's data,
 * and renames the goods through the edit form. openGoodsDetail is shared by other goods tests. It
 * logs in, switches to the goods tab, scrolls the list until the goods' name is visible, taps it
 * and follows the detail activity. The rename is checked by polling the server's own Goods object,
 * whose name the server changes in place.
 */
package rs.dhb.manager.goods;

import static com.rs.dhb.goods.GoodsTest.scrollToText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MGoodsDetailTest extends AppTestBase {

    /**
     * Substring match over all visible texts, so a price such as 8.5 counts even when it is shown
     * inside a longer text.
     */
    private static boolean shows(Activity a, String s) {
        for (String t : visibleTexts(a)) if (t.contains(s)) return true;
        return false;
    }

    /** Logs in as the manager and opens the goods' detail from the goods tab, scrolling the list to the goods. */
    static Activity openGoodsDetail(AppTestBase t, ShopState.Goods g) {
        Activity home = t.loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_goods).performClick();
        // Scrolling and tapping are retried together until both succeed, since the row only exists
        // once the list has loaded.
        assertTrue("goods row tapped: " + visibleTexts(home), waitFor(() -> scrollToText(home, g.name) && tapText(home, g.name), TIMEOUT_MS));
        Activity detail = t.follow("rs.dhb.manager.goods.activity.MGoodsDetailActivity");
        assertNotNull("goods detail opened", detail);
        return detail;
    }

    @Test
    public void goodsDetailShowsServerGoodsAndSavesEdit() {
        ShopState.Goods g = DevServer.state().goods.get("101");
        Activity detail = openGoodsDetail(this, g);
        assertTrue("detail shows the server's name and price: " + visibleTexts(detail),
                waitFor(() -> shows(detail, g.name) && shows(detail, "8.5"), TIMEOUT_MS));

        detail.findViewById(R.id.goodsdetail_mdf).performClick();
        Activity edit = follow("rs.dhb.manager.goods.activity.MAddGoodsActivity");
        assertNotNull("goods edit opened", edit);
        TextView name = edit.findViewById(R.id.edt_name);
        assertTrue("edit form loads the goods", waitFor(() -> g.name.equals(name.getText().toString()), TIMEOUT_MS));
        name.setText("鲜橙汁 1L");
        edit.findViewById(R.id.save_btn).performClick();
        assertTrue("server goods renamed: " + g.name + " " + lastToast(), waitFor(() -> "鲜橙汁 1L".equals(g.name), TIMEOUT_MS));
    }
}
