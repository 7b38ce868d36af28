package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rs.ipc.R;

import org.junit.Before;
import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class DataBoardTest extends AppTestBase {

    @Before
    public void testEnvironment() {
        APIUrlConstant.updateServer(APIUrlConstant.ENV.TEST);
    }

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
        String year = DevServer.state().orders.values().iterator().next().date.substring(0, 4);
        double sum = 0;
        for (ShopState.Order o : DevServer.state().orders.values())
            if (o.date.startsWith(year) && !"canceled".equals(o.status)) sum += o.total();
        board.findViewById(R.id.year_btn).performClick();
        assertTrue("year table lists " + year + ": " + visibleTexts(board), shows(board, year));
        String total = String.format(java.util.Locale.ROOT, "¥%.2f", sum);
        assertTrue("year table shows the orders' total " + total + ": " + visibleTexts(board), shows(board, total));
    }
}
