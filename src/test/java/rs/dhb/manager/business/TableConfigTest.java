/*
 * Checks that hiding a column in the out-stock list's column settings is saved on the server and
 * removed from the list. The test first makes an order approved so it shows in the out-stock list.
 * It opens the list from its workbench tile and confirms the 客户名称 column is there. It then opens
 * the settings screen and toggles that column off. After confirming, the server's saved column
 * list for `app_outstock_item` must be exactly `create_date`, `total`. The settings result is fed
 * back to the list by hand, and the list must drop the column while keeping 下单时间.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class TableConfigTest extends AppTestBase {

    @Test
    public void hiddenColumnIsSavedOnServer() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        // An approved order is what the out-stock list is expected to show; without it the list
        // would have no row to render columns for.
        o.status = "approved";
        // Puts the 出库单 route into the common items so the workbench offers its tile.
        st.commonItems.add("/m/stock/outlist");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 出库单", waitFor(() -> findText(rv, "出库单") != null, TIMEOUT_MS));
        // The climb stops at the direct child of the RecyclerView, which is the tile view that
        // takes the click.
        View tile = findText(rv, "出库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow("rs.dhb.manager.business.outstock.activity.MOutStockBatchActivity");
        assertNotNull("out-stock list started", list);
        assertTrue("list shows the client column: " + visibleTexts(list),
                waitFor(() -> findText(list.getWindow().getDecorView(), "客户名称") != null, TIMEOUT_MS));
        list.findViewById(R.id.ivSetting).performClick();
        Activity cfg = follow("rs.dhb.manager.business.outstock.activity.MTableConfigActivity");
        assertNotNull("column settings started", cfg);
        // The settings screen is expected to list columns from the server, such as 下单时间, and not
        // only the ones the list was showing.
        assertTrue("settings list the server's columns: " + visibleTexts(cfg), waitFor(() -> visibleTexts(cfg).contains("下单时间"), TIMEOUT_MS));
        // Tapping the 客户名称 entry toggles that column off. `tapText` returns false if the text
        // isn't shown, which fails the assertion.
        assertTrue(tapText(cfg, "客户名称"));
        cfg.findViewById(R.id.tvComfirm).performClick();
        assertTrue("server saved the shown columns",
                waitFor(() -> Arrays.asList("create_date", "total").equals(st.tableColumns.get("app_outstock_item")), TIMEOUT_MS));
        assertTrue("success message shown", waitFor(() -> ShadowDialog.getLatestDialog() instanceof rs.dhb.manager.view.MessageDialog2
                && ShadowDialog.getLatestDialog().isShowing(), TIMEOUT_MS));
        // The settings screen is only checked for finishing with `RESULT_OK` after this success
        // dialog is dismissed.
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue("settings closed with OK", waitFor(() -> shadowOf(cfg).getResultCode() == Activity.RESULT_OK && cfg.isFinishing(), TIMEOUT_MS));
        // Robolectric does not pass results between activities on its own, so the settings
        // screen's result is handed to the list's `onActivityResult` here.
        shadowOf(list).receiveResult(cfg.getIntent(), Activity.RESULT_OK, shadowOf(cfg).getResultIntent());
        assertTrue("list drops the hidden column: " + visibleTexts(list),
                waitFor(() -> findText(list.getWindow().getDecorView(), "客户名称") == null
                        && findText(list.getWindow().getDecorView(), "下单时间") != null, TIMEOUT_MS));
    }
}
