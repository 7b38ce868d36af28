/*
 * Checks the manager's sales report against totals computed independently from the dev server's
 * orders. Each test logs in as manager, taps the 销售报表 tile and follows the board activity. It then
 * sums the expected figures straight from ShopState, leaving out canceled orders, and waits until
 * the board shows the matching amount as ¥ with two decimals. The shows helper polls the visible
 * texts, so the assertions tolerate the board loading its data asynchronously.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class DataBoardTest extends AppTestBase {

    /**
     * Matches a substring of any visible text, polled until TIMEOUT_MS, since a figure may sit
     * inside a longer label.
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    @Test
    public void salesReportShowsYearTotalsOfServerOrders() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        assertTrue("workbench shows the report tile: " + visibleTexts(home), shows(home, "销售报表"));
        assertTrue("tile tapped", tapText(home, "销售报表"));
        Activity board = follow("rs.dhb.manager.base.MFragmentContainerActivity");
        assertNotNull("data board started", board);
        // The year is the first four characters of the first order's date; only orders whose date
        // starts with the same four characters are summed.
        String year = DevServer.state().orders.values().iterator().next().date.substring(0, 4);
        double sum = 0;
        // Canceled orders are left out of the expected total, because the test expects the report
        // to leave them out too.
        for (ShopState.Order o : DevServer.state().orders.values())
            if (o.date.startsWith(year) && !"canceled".equals(o.status)) sum += o.total();
        // The day figures come first; a year tap before they arrive would file them as the year's.
        assertTrue("day table loaded: " + visibleTexts(board), shows(board, "¥"));
        board.findViewById(R.id.year_btn).performClick();
        assertTrue("year table lists " + year + ": " + visibleTexts(board), shows(board, year));
        // Locale.ROOT keeps the decimal separator a dot whatever the default locale; a sum of
        // 1234.5 formats as ¥1234.50.
        String total = String.format(java.util.Locale.ROOT, "¥%.2f", sum);
        assertTrue("year table shows the orders' total " + total + ": " + visibleTexts(board), shows(board, total));
    }

    @Test
    public void rankingsShowTopGoodsAndClientOfServerOrders() {
        // Sums each line's price times quantity per goods name and per client name over
        // non-canceled orders; merge with Double::sum adds to any amount already held for the same
        // key.
        Map<String, Double> byGoods = new HashMap<>(), byClient = new HashMap<>();
        for (ShopState.Order o : DevServer.state().orders.values())
            if (!"canceled".equals(o.status)) for (ShopState.OrderLine l : o.lines) {
                byGoods.merge(l.name, l.price * l.quantity, Double::sum);
                // The key is the client's name looked up by the order's clientId, so two clients
                // with the same name would be summed together.
                byClient.merge(DevServer.state().clients.get(o.clientId).name, l.price * l.quantity, Double::sum);
            }
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        assertTrue("tile tapped", shows(home, "销售报表") && tapText(home, "销售报表"));
        Activity board = follow("rs.dhb.manager.base.MFragmentContainerActivity");
        assertNotNull("data board started", board);
        // Grid positions 5 and 4 of the statistics menu are taken as the goods and client
        // rankings, as the sums chosen on the next line show.
        for (int item : new int[]{5, 4}) {
            Map<String, Double> sums = item == 5 ? byGoods : byClient;
            // The expected first row is the entry with the largest summed amount.
            Map.Entry<String, Double> top = Collections.max(sums.entrySet(), Map.Entry.comparingByValue());
            board.findViewById(R.id.addv).performClick();
            // The statistics menu is a popup window, so its grid is reached through the
            // application's latest popup rather than through the board's own views.
            RecyclerView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bar_grid);
            // Waits until the grid has more children than the index, so the getChildAt call below
            // finds the item.
            assertTrue("statistics menu shown", waitFor(() -> grid.getChildCount() > item, TIMEOUT_MS));
            grid.getChildAt(item).performClick();
            ListView rank = board.findViewById(R.id.pm_list);
            // Only the first ranking row is checked, for both the leading name and its formatted
            // amount.
            assertTrue("ranking lists " + top.getKey() + " first: " + visibleTexts(board),
                    waitFor(() -> rank.getCount() > 0 && findText(rank.getChildAt(0), top.getKey()) != null, TIMEOUT_MS));
            String amount = String.format(java.util.Locale.ROOT, "¥%.2f", top.getValue());
            assertTrue("ranking shows its amount " + amount + ": " + visibleTexts(board), findText(rank.getChildAt(0), amount) != null);
        }
    }
}
