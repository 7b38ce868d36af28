/*
 * Robolectric tests of the manager home's workbench grid, all after loginAsManager against the
 * DevServer. One test edits the common functions on the workbench page and checks both the
 * server's saved list and the reloaded home grid. The other two tap a tile and check the page it
 * opens: a web page with the manager key in its address, or the IM conversation list seeded from
 * the server's history. The local row() helper turns a matched text view into the grid or list
 * item that takes the tap.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.me.IntegralRuleTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MWorkbenchTest extends AppTestBase {

    /** The row of a list that shows the text. */
    private static View row(RecyclerView rv, String text) {
        // Climbs from the view showing the text up to the direct child of the list, which is the
        // item that handles clicks; it returns null when no view shows the text.
        View v = findText(rv, text);
        while (v != null && v.getParent() != rv) v = (View) v.getParent();
        return v;
    }

    @Test
    public void removedFunctionIsSavedAndLeavesHomeGrid() {
        ShopState st = DevServer.state();
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView grid = home.findViewById(R.id.rvWorkbench);
        // The grid is filled from the server, so the test waits for the 入库单 tile before using the
        // grid.
        assertTrue("home grid shows the server's 入库单: " + visibleTexts(home), waitFor(() -> findText(grid, "入库单") != null, TIMEOUT_MS));
        // The 更多 tile opens the full workbench page.
        row(grid, "更多").performClick();
        Activity bench = follow("rs.dhb.manager.home.activity.MWorkbenchActivity");
        assertNotNull("workbench started", bench);
        bench.findViewById(R.id.tvEdit).performClick();
        RecyclerView common = bench.findViewById(R.id.recyCommonlyUsedEdit);
        assertTrue("edit list shows the common functions: " + visibleTexts(bench), waitFor(() -> row(common, "入库单") != null, TIMEOUT_MS));
        // In edit mode, tapping a common function removes it from the list.
        row(common, "入库单").performClick();
        // Also requires 订单管理 to remain, so an emptied list does not pass as a removal.
        assertTrue("removed from the edit list", waitFor(() -> findText(common, "入库单") == null && findText(common, "订单管理") != null, TIMEOUT_MS));
        bench.findViewById(R.id.tvRight).performClick();
        // The saved list must keep "/m/order/stock" and drop "/m/stock/inStockList"; the test
        // pairs these paths with the 订单管理 and 入库单 tiles.
        assertTrue("server saved the common functions without it: " + st.commonItems,
                waitFor(() -> st.commonItems.contains("/m/order/stock") && !st.commonItems.contains("/m/stock/inStockList"), TIMEOUT_MS));
        assertTrue("saved: " + lastToast(), waitFor(() -> "更新成功".equals(lastToast()), TIMEOUT_MS));
        // The home screen under the workbench page must also reload its grid, using the same grid
        // reference that was taken before the edit.
        assertTrue("home grid reloaded without it: " + visibleTexts(home),
                waitFor(() -> findText(grid, "入库单") == null && findText(grid, "订单管理") != null, TIMEOUT_MS));
    }

    /** A salesman's 我的提成 tile opens the commission web page at its address, under the manager's key. */
    @Test
    public void commissionTileOpensWebPage() {
        // The account is made a salesman before login, so the grid the server sends for this login
        // includes the 我的提成 tile.
        DevServer.state().accounts.get("manager").salesman = true;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        RecyclerView grid = home.findViewById(R.id.rvWorkbench);
        assertTrue("home grid shows 我的提成: " + visibleTexts(home), waitFor(() -> findText(grid, "我的提成") != null, TIMEOUT_MS));
        row(grid, "我的提成").performClick();
        Activity page = follow("rs.dhb.manager.home.activity.MStaffCommissionActivity");
        assertNotNull("commission page started", page);
        assertTrue("titled: " + visibleTexts(page), visibleTexts(page).contains("我的提成"));
        // IntegralRuleTest.web finds the web view in the page, and its Robolectric shadow reports
        // the last address it loaded.
        String url = shadowOf(IntegralRuleTest.web(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The key appended as skey is AppUtils.mskey, the value held after the manager login, so
        // the expected address depends on that login.
        assertEquals("http://mobile-test.example/salesmen/index.html?skey=" + AppUtils.mskey, url);
    }

    @Test
    public void imTileOpensConversations() {
        // The property is set only for this test and is cleared in finally, so later tests in the
        // same JVM do not inherit real service binding.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            // Media, camera and audio permissions are granted up front, so permission checks along
            // the IM path pass without a prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The first history entry drives the checks: element 0 with its first character
            // dropped is the client id used for the lookup, and element 2 is the message text.
            String[] earlier = DevServer.state().imHistory.get(0);
            String client = DevServer.state().clients.get(earlier[0].substring(1)).name;
            Activity home = loginAsManager();
            assertNotNull("MHomeActivity started", home);
            registerRoutes();
            RecyclerView grid = home.findViewById(R.id.rvWorkbench);
            assertTrue("home grid shows 在线客服: " + visibleTexts(home), waitFor(() -> findText(grid, "在线客服") != null, TIMEOUT_MS));
            row(grid, "在线客服").performClick();
            Activity sessions = follow("com.rs.dhb.message.activity.IMSessionActivity");
            assertNotNull("IM conversations started", sessions);
            // Passes only once the conversation list shows both the message text and that client's
            // name.
            assertTrue("conversations show the client's text: " + visibleTexts(sessions),
                    waitFor(() -> visibleTexts(sessions).stream().anyMatch(t -> t.contains(earlier[2])) && visibleTexts(sessions).stream().anyMatch(t -> t.contains(client)), TIMEOUT_MS));
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }
}
