/*
 * Exercises the workbench's union tile against the dev server. In union mode the union screen
 * lists a partner's orders rather than the shop's own, opens a partner order's detail with its
 * total, and lists partner and own goods. Own goods 101 is then published to the partner with a
 * chosen category and price, which the server records in partner.published. Out of union mode the
 * tile only shows a refusal toast. A screen picked for a result is handed back with returnTo
 * before the asking screen is used again.
 */
package rs.dhb.manager.goods;

import static com.rs.dhb.goods.GoodsTest.scrollToText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MUnionPublishTest extends AppTestBase {

    /**
     * Polls until some view under the activity's decor view shows the text, and gives false after
     * TIMEOUT_MS.
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> findText(a.getWindow().getDecorView(), text) != null, TIMEOUT_MS);
    }

    /** Logs in as the manager and taps the workbench's union tile. */
    private void tapUnionTile() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        // Routes are registered once the home screen exists and before the tile is tapped.
        registerRoutes();
        assertTrue("workbench shows the union tile: " + visibleTexts(home), shows(home, "联盟管理"));
        assertTrue(tapText(home, "联盟管理"));
    }

    /** A picked screen's result handed back to the screen that asked for it. */
    private static void returnTo(Activity caller, Activity picked) {
        // The picked screen must have finished, so its result code and intent are final when they
        // are delivered to the caller.
        assertTrue(picked.isFinishing());
        shadowOf(caller).receiveResult(picked.getIntent(), shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    /** A union shop's manager: the union tile shows the partners' orders (a partner order's detail) and goods, and a goods is published to a partner. */
    @Test
    public void unionTileShowsPartnersAndPublishesGoods() {
        ShopState st = DevServer.state();
        // Set before login, since this flag decides whether the tile opens the union screen or
        // refuses.
        st.unionMode = true;
        // The first partner, its first order and its first goods are what the screens are checked
        // against; the shop's own goods 101 is what gets published.
        ShopState.Partner partner = st.partners.values().iterator().next();
        ShopState.Order order = partner.orders.values().iterator().next();
        String partnerGoods = partner.goods.values().iterator().next().name, own = st.goods.get("101").name;
        tapUnionTile();
        Activity union = follow("rs.dhb.manager.home.activity.MUnionActivity");
        assertNotNull("union screen started", union);
        assertTrue("partner's order listed: " + visibleTexts(union), shows(union, order.num));
        // The shop's own first order number must not appear, which shows the list comes from the
        // partner.
        assertNull("not the shop's own orders", findText(union.getWindow().getDecorView(), st.orders.values().iterator().next().num));
        assertTrue(tapText(union, order.num));
        Activity detail = follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertNotNull("union order detail started", detail);
        // The detail must show the order total with two decimals; for example, a total of 12.5
        // appears as 12.50. Locale.US fixes the dot.
        assertTrue("partner order's detail: " + visibleTexts(detail), shows(detail, String.format(java.util.Locale.US, "%.2f", order.total())));

        ((TabLayout) union.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second tab lists goods. The own goods may sit below the first screenful, so
        // scrollToText brings it into view.
        assertTrue("partner's and own goods listed: " + visibleTexts(union), shows(union, partnerGoods) && scrollToText(union, own));
        assertTrue(tapText(union, own));
        Activity goods = follow("rs.dhb.manager.goods.activity.MGoodsDetailActivity");
        assertNotNull("goods detail started", goods);
        goods.findViewById(R.id.goodsdetail_publish).performClick();
        Activity publish = follow("rs.dhb.manager.goods.activity.MUnionPublishActivity");
        assertNotNull("publish form started", publish);
        publish.findViewById(R.id.tv_name).performClick();
        Activity choose = follow("rs.dhb.manager.home.activity.MChooseCompanyActivity");
        assertNotNull("company chooser opened", choose);
        // The tap is retried inside waitFor until the partner's name appears in the loaded list.
        assertTrue("server's partner companies listed: " + visibleTexts(choose), waitFor(() -> tapText(choose, partner.name), TIMEOUT_MS));
        returnTo(publish, choose);
        assertEquals(partner.name, ((TextView) publish.findViewById(R.id.tv_name)).getText().toString());
        waitFor(() -> false, 1500);  // the form reloads for the chosen partner
        publish.findViewById(R.id.iv_publish).performClick();
        waitFor(() -> false, 200);  // ButterKnife takes one click a frame
        publish.findViewById(R.id.tv_category).performClick();
        Activity category = follow("rs.dhb.manager.goods.activity.MUnionCategoryChooseActivity");
        assertNotNull("category list opened", category);
        assertTrue("categories: " + visibleTexts(category), shows(category, st.categories.get("10").name));
        // Climbs from the category name to the ancestor holding show_in, so the control clicked
        // belongs to category 10.
        View row = findText(category.getWindow().getDecorView(), st.categories.get("10").name);
        while (row.findViewById(R.id.show_in) == null) row = (View) row.getParent();
        row.findViewById(R.id.show_in).performClick();
        returnTo(publish, category);
        ((TextView) publish.findViewById(R.id.et_price_clear)).setText("7.20");
        publish.findViewById(R.id.tv_save).performClick();
        assertTrue("published to the partner: " + partner.published.keySet(), waitFor(() -> partner.published.containsKey("101"), TIMEOUT_MS));
        // For each published goods id, the server keeps the category id and the price exactly as
        // typed.
        assertArrayEquals(new String[]{"10", "7.20"}, partner.published.get("101"));
        // The form closes only once the publish has been accepted.
        assertTrue(waitFor(publish::isFinishing, TIMEOUT_MS));
    }

    /** A shop not in union mode: the union tile refuses. */
    @Test
    public void unionTileRefusedOutOfUnionMode() {
        // Union mode is left at the server state's default, which this test expects to be off.
        tapUnionTile();
        assertTrue("refused: " + lastToast(), waitFor(() -> "抱歉，您未开通该权限，无法操作！".equals(lastToast()), TIMEOUT_MS));
        // follow gives null when no union screen was started.
        assertNull("no union screen", follow("rs.dhb.manager.home.activity.MUnionActivity"));
    }
}
