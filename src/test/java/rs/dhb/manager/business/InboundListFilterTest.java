/*
 * Drives the manager app's inbound-order list against the dev server's shop state. Each test seeds
 * inbound orders into that state, opens the list, opens the filter drawer and then picks goods or
 * suppliers in separate choice activities. A choice's result is not delivered to the list by
 * itself, so the test reads the result code and intent from the choice's shadow and passes them to
 * the list with receiveResult, after the confirming tap. The assertions then check the drawer's
 * labels and the reloaded rows, each polled up to TIMEOUT_MS.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InboundListFilterTest extends AppTestBase {
    /**
     * Prefix of the inbound-order activity classes; a simple class name is appended to it to give
     * the full name passed to follow.
     */
    static final String PKG = "rs.dhb.manager.business.inboundOrder.activity.";

    /** Taps the list row showing text. */
    static void tapRow(View list, String text) {
        View v = findText(list, text);
        assertNotNull(text + " listed", v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // After the climb, v is the RecyclerView's direct child, the row item an adapter binds, so
        // the click lands on the row rather than on the inner text view.
        v.performClick();
    }

    /** Opens the supplier choice from the filter drawer, once it lists the server's suppliers. */
    private Activity supplierChoice(View decor) {
        // The drawer entries are looked up through the window's decor view, which holds the drawer
        // as well as the list.
        decor.findViewById(R.id.filterInboundSupplier).performClick();
        Activity sup = follow(PKG + "MInboundFilterSomethingActivity");
        assertNotNull("supplier choice started", sup);
        View supRows = sup.findViewById(R.id.recycler);
        // Both supplier names must appear before the method returns, so a caller never taps a row
        // before the server's supplier list has loaded; the failure message lists every visible
        // text.
        assertTrue("supplier choice lists the server's suppliers: " + visibleTexts(sup), waitFor(() -> findText(supRows, "清泉饮品厂") != null
                && findText(supRows, "麦香食品公司") != null, TIMEOUT_MS));
        return sup;
    }

    /** Confirms the supplier choice and hands its result to the list's drawer. */
    private static void confirmSuppliers(Activity list, Activity sup) {
        sup.findViewById(R.id.btnConfirmMulti).performClick();
        // The choice must have finished with RESULT_OK; the result intent passed on below is only
        // meaningful after a confirmed choice.
        assertEquals(Activity.RESULT_OK, shadowOf(sup).getResultCode());
        // receiveResult matches the choice's own starting intent to the request the list made and
        // hands the list the choice's result intent, as the system would on return.
        shadowOf(list).receiveResult(sup.getIntent(), Activity.RESULT_OK, shadowOf(sup).getResultIntent());
    }

    /**
     * Adds one inbound order under a fresh id from the state, holding a single goods line of
     * quantity 10 and tied to the given supplier id; date and staff are fixed, and it must run
     * before the list opens so the first load includes it.
     */
    private static void inbound(ShopState st, String num, String goods, String supplier) {
        ShopState.Inbound in = new ShopState.Inbound();
        in.id = st.nextId(); in.num = num; in.date = "2026-12-14 09:00:00"; in.staff = "王经理"; in.supplierId = supplier;
        in.lines.put(goods, 10.0);
        st.inbounds.put(in.id, in);
    }

    @Test
    public void listShowsServerOrdersOfChosenGoodsAndSupplier() {
        ShopState st = DevServer.state();
        ShopState.Goods biscuit = st.goods.get("104");
        // The three orders cover both filter axes: 11 has goods 101 and supplier 801, 12 has goods
        // 104 and 801, 13 has goods 104 and 802, so goods 104 plus the supplier 清泉饮品厂 (801, as the
        // last assertion takes it) leaves only 12.
        inbound(st, "RK202612140011", "101", "801");
        inbound(st, "RK202612140012", "104", "801");
        inbound(st, "RK202612140013", "104", "802");
        Activity list = InboundGoodsTest.inboundList(this);
        View rows = list.findViewById(R.id.rv), decor = list.getWindow().getDecorView();
        assertTrue("all orders listed", waitFor(() -> InboundGoodsTest.listed(rows, "RK202612140011") && InboundGoodsTest.listed(rows, "RK202612140013")
                && list.findViewById(R.id.flFilterHorz).isShown(), TIMEOUT_MS));
        list.findViewById(R.id.ivFilter).performClick();
        // The drawer's entries exist only once the filter tap has been handled, so the test waits
        // for the goods entry before clicking it.
        assertTrue("filter drawer shown", waitFor(() -> decor.findViewById(R.id.filterInboundGoods) != null, TIMEOUT_MS));
        decor.findViewById(R.id.filterInboundGoods).performClick();
        Activity goods = follow(PKG + "MInboundFilterGoodsActivity");
        assertNotNull("goods choice started", goods);
        View goodsRows = goods.findViewById(R.id.recycler);
        assertTrue("goods choice lists the server's goods: " + visibleTexts(goods), waitFor(() -> InboundGoodsTest.listed(goodsRows, biscuit.name), TIMEOUT_MS));
        // Goods choice is single-pick: tapping the row alone finishes the activity with RESULT_OK,
        // with no confirm button as the supplier choice has.
        tapRow(goodsRows, biscuit.name);
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
        shadowOf(list).receiveResult(goods.getIntent(), Activity.RESULT_OK, shadowOf(goods).getResultIntent());
        assertNotNull("drawer shows the goods", findText(decor.findViewById(R.id.filterInboundGoods), biscuit.name));
        Activity sup = supplierChoice(decor);
        View supRows = sup.findViewById(R.id.recycler);
        tapRow(supRows, "清泉饮品厂");
        confirmSuppliers(list, sup);
        // The supplier entry shows a count of the chosen suppliers rather than their names; one
        // was tapped, so it must read 已选1个.
        assertNotNull("drawer shows the supplier count", findText(decor.findViewById(R.id.filterInboundSupplier), "已选1个"));
        decor.findViewById(R.id.confirmTv).performClick();
        // After confirmTv the list reloads from the server with both filters; only order 12
        // matches, so 11 (other goods) and 13 (other supplier) must both be absent.
        assertTrue("list shows the server's order of that goods and supplier only: " + visibleTexts(list), waitFor(() -> InboundGoodsTest.listed(rows, "RK202612140012")
                && !InboundGoodsTest.listed(rows, "RK202612140011") && !InboundGoodsTest.listed(rows, "RK202612140013"), TIMEOUT_MS));
    }

    /** Suppliers chosen before stay chosen when a search leaves one's row out and the choice is confirmed as it is. */
    @Test
    public void suppliersChosenBeforeKeptWhenSearchLeavesOneOut() {
        ShopState st = DevServer.state();
        inbound(st, "RK202612140021", "101", "801");
        inbound(st, "RK202612140022", "104", "802");
        Activity list = InboundGoodsTest.inboundList(this);
        View rows = list.findViewById(R.id.rv), decor = list.getWindow().getDecorView();
        assertTrue("all orders listed", waitFor(() -> InboundGoodsTest.listed(rows, "RK202612140021") && InboundGoodsTest.listed(rows, "RK202612140022")
                && list.findViewById(R.id.flFilterHorz).isShown(), TIMEOUT_MS));
        list.findViewById(R.id.ivFilter).performClick();
        assertTrue("filter drawer shown", waitFor(() -> decor.findViewById(R.id.filterInboundSupplier) != null, TIMEOUT_MS));
        // The first choice picks both suppliers and is confirmed, so the second opening starts
        // with two suppliers already chosen.
        Activity first = supplierChoice(decor);
        tapRow(first.findViewById(R.id.recycler), "清泉饮品厂");
        tapRow(first.findViewById(R.id.recycler), "麦香食品公司");
        confirmSuppliers(list, first);
        assertNotNull("drawer shows both suppliers", findText(decor.findViewById(R.id.filterInboundSupplier), "已选2个"));
        Activity sup = supplierChoice(decor);
        View supRows = sup.findViewById(R.id.recycler);
        EditText search = sup.findViewById(R.id.etSearch);
        search.setText("麦香");
        // Sends the keyboard's search action so the choice screen runs its search on the typed
        // text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("search lists only the one supplier: " + visibleTexts(sup), waitFor(() -> findText(supRows, "清泉饮品厂") == null
                && findText(supRows, "麦香食品公司") != null, TIMEOUT_MS));
        // Only the 麦香 row is shown, yet the confirm label still counts two, so the hidden
        // supplier's earlier pick must still be held.
        assertEquals("button counts both suppliers", "确定（2）", ((TextView) sup.findViewById(R.id.btnConfirmMulti)).getText().toString());
        confirmSuppliers(list, sup);
        // Confirming without touching any row must hand back both suppliers, not just the visible
        // one.
        assertNotNull("drawer still shows both suppliers: " + visibleTexts(list), findText(decor.findViewById(R.id.filterInboundSupplier), "已选2个"));
    }
}
