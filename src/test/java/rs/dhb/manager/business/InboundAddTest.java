/*
 * Robolectric test of creating an inbound order as manager. It goes from the workbench tile to the
 * inbound list, then the add page, then goods choice, where goods 102 gets a quantity of 5, and
 * back to the confirm page. After submitting it checks the new order in the DevServer state. The
 * chosen quantity passes through InboundRepository, which saves it under the goods id and the
 * account key. The confirm page learns of the choice only through the result handed back to it.
 * The test also checks that a new inbound order leaves the goods' stock unchanged.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.List;

import app.cart.InboundRepository;
import app.inbound.confirm.InboundConfirmHelper;
import data.dhb.db.InboundGoodsOption;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InboundAddTest extends AppTestBase {

    @Test
    public void newInboundOrderReachesServer() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("102");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        // The tiles come from the server, so the test waits for the 入库单 tile before looking it up.
        assertTrue("workbench lists 入库单", waitFor(() -> findText(rv, "入库单") != null, TIMEOUT_MS));
        View tile = findText(rv, "入库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundOrderActivity");
        assertNotNull("inbound list started", list);
        list.findViewById(R.id.ivAdd).performClick();
        Activity add = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity");
        assertNotNull("add page started", add);
        assertTrue("add page shows the server's warehouse: " + visibleTexts(add),
                waitFor(() -> add.findViewById(R.id.llConfirm) != null && visibleTexts(add).contains("默认仓库"), TIMEOUT_MS));
        add.findViewById(R.id.llConfirm).performClick();
        Activity pick = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundGoodsCategoryActivity");
        assertNotNull("goods choice started", pick);
        assertTrue("goods choice lists the server's goods: " + visibleTexts(pick), waitFor(() -> findText(pick.findViewById(R.id.recyclerGoods), g.name) != null, TIMEOUT_MS));
        View row = findText(pick.findViewById(R.id.recyclerGoods), g.name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ViewGroup num = row.findViewById(R.id.viewNumInput);
        // The number input's third child is tapped five times, which is expected to raise the
        // quantity to 5.
        for (int i = 0; i < 5; i++) num.getChildAt(2).performClick();
        // the row keeps its quantity a moment after the taps (debounced, then saved off the main thread)
        assertTrue("the chosen quantity is kept", waitFor(() -> {
            // Reads what was saved for this goods under the current account key; the check polls
            // because the save happens later than the taps.
            List<InboundGoodsOption> kept = InboundRepository.INSTANCE.findOptions(g.id, InboundConfirmHelper.INSTANCE.getAccountKey());
            return kept != null && !kept.isEmpty() && kept.get(0).getInboundNum() == 5;
        }, TIMEOUT_MS));
        pick.findViewById(R.id.tvJumpChecklist).performClick();
        // The choice page must have finished with RESULT_OK before its result is handed back.
        assertEquals("goods chosen", Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The confirm page lists the chosen goods only after it receives this result.
        shadowOf(add).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue("confirm page lists the chosen goods: " + visibleTexts(add),
                waitFor(() -> add.findViewById(R.id.confirmTv) != null && findText(add.getWindow().getDecorView(), g.name) != null, TIMEOUT_MS));
        // Counts and stock are taken just before submitting, so the checks below compare against
        // them.
        int before = st.inbounds.size();
        double stock = g.stock;
        add.findViewById(R.id.confirmTv).performClick();
        // Exactly one new inbound order must appear; the last one in iteration order is then taken
        // as it.
        assertTrue("server holds the new inbound order", waitFor(() -> st.inbounds.size() == before + 1, TIMEOUT_MS));
        ShopState.Inbound made = null;
        for (ShopState.Inbound x : st.inbounds.values()) made = x;
        // The line keyed by the goods id must carry the quantity of 5 chosen above.
        assertEquals(Double.valueOf(5), made.lines.get(g.id));
        // A delta of 0 means the stock must be exactly the value it had before submitting.
        assertEquals("a pending order leaves the stock alone", stock, g.stock, 0);
        // The add page closes itself once the order is saved.
        assertTrue("add page closed", waitFor(add::isFinishing, TIMEOUT_MS));
    }
}
