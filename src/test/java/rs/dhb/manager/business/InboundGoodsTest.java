/*
 * Checks the manager's inbound-order screens against the DevServer state. Goods added by scan and
 * by search must reach a new inbound order, stock with a fraction must keep it, and a code shared
 * by two goods must show a sheet that survives recreating the scan page. inboundList logs in and
 * opens the inbound list from the workbench tile. listed scrolls a RecyclerView from its top until
 * a text shows. Two tests reach the goods choice through helpers of InboundSupplierTest and
 * InboundGoodsFilterTest. Camera permission is granted before any scan page opens.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.business.scan.ScanListener;

public class InboundGoodsTest extends AppTestBase {

    /** Whether the list shows text in some row, scrolled from its top towards its end as a finger would; it stays where the text shows. */
    static boolean listed(View list, String text) {
        // The caller must pass a RecyclerView; any other view fails this cast.
        RecyclerView rv = (RecyclerView) list;
        // A scroll of −100000 px is meant to bring the list back to its top before searching.
        rv.scrollBy(0, -100000);
        // At most 50 steps of half the list's height, and at least 1 px, so a list of height 0
        // still moves; a list 800 px tall moves 400 px per step. The search stops early once the
        // end is reached without a match.
        for (int i = 0; i < 50 && findText(rv, text) == null; i++) {
            if (!rv.canScrollVertically(1)) return false;
            rv.scrollBy(0, Math.max(1, rv.getHeight() / 2));
        }
        // Checked again after the loop, since the last scroll may have brought the text into view.
        return findText(rv, text) != null;
    }

    static Activity inboundList(AppTestBase t) {
        Activity home = t.loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 入库单", waitFor(() -> findText(rv, "入库单") != null, TIMEOUT_MS));
        View tile = findText(rv, "入库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = t.follow("rs.dhb.manager.business.inboundOrder.activity.MInboundOrderActivity");
        assertNotNull("inbound list started", list);
        return list;
    }

    @Test
    public void scannedAndSearchedGoodsGoIntoInbound() {
        ShopState st = DevServer.state();
        ShopState.Goods water = st.goods.get("103"), biscuit = st.goods.get("104");
        // Without the camera grant, the scan page could not take the place of the goods choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity list = inboundList(this);
        list.findViewById(R.id.ivAdd).performClick();
        Activity add = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundAddAndConfirmActivity");
        assertNotNull("add page started", add);
        // The warehouse name must be an exact entry among the visible texts, not a substring.
        assertTrue(waitFor(() -> add.findViewById(R.id.llConfirm) != null && visibleTexts(add).contains("默认仓库"), TIMEOUT_MS));
        add.findViewById(R.id.llConfirm).performClick();
        Activity pick = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundGoodsCategoryActivity");
        assertNotNull("goods choice started", pick);
        // scan: the camera's code reaches the scan page's own callback
        pick.findViewById(R.id.ivScan).performClick();
        Activity scan = follow("rs.dhb.manager.business.scan.MCommonScanActivity");
        assertNotNull("scan page started", scan);
        ((ScanListener) scan).onCodeScanned(water.barcode);
        // The quantity dialog counts only when it is showing, has the count field and names the
        // scanned water.
        assertTrue("goods dialog for the scanned code", waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.goodsCountEt) != null && findText(d.getWindow().getDecorView(), water.name) != null;
        }, TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.goodsCountEt)).setText("6");
        // The condition never holds, so this waits out the full 800 ms before confirming.
        waitFor(() -> false, 800);
        d.findViewById(R.id.confirmView).performClick();
        assertTrue("dialog closed", waitFor(() -> !d.isShowing(), TIMEOUT_MS));
        // Finishing the scan page returns control to the goods choice for the search step.
        scan.finish();
        // search
        pick.findViewById(R.id.llSearch).performClick();
        Activity search = follow("rs.dhb.manager.business.inboundOrder.activity.MInboundGoodsSearchActivity");
        assertNotNull("search started", search);
        RecyclerView found = search.findViewById(R.id.recyclerGoods);
        // Goods 101 appearing shows the unfiltered list has loaded before the query is typed.
        assertTrue("search page lists the server's goods", waitFor(() -> findText(found, st.goods.get("101").name) != null, TIMEOUT_MS));
        TextView et = search.findViewById(R.id.etSearch);
        et.setText("饼干");
        // The search key is sent through the editor action. The results must include the biscuit
        // and 夹心饼干 and must exclude the water.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("search lists the server's matches only: " + visibleTexts(search), waitFor(() -> findText(found, biscuit.name) != null
                && findText(found, "夹心饼干") != null && findText(found, water.name) == null, TIMEOUT_MS));
        View row = findText(found, biscuit.name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ViewGroup num = row.findViewById(R.id.viewNumInput);
        // The number input's third child is tapped five times, giving the quantity 5 checked on
        // the server.
        for (int i = 0; i < 5; i++) num.getChildAt(2).performClick();
        waitFor(() -> false, 1500);
        search.finish();
        // The search page is handed back as cancelled with no data, so the biscuit's 5 must
        // already be kept by the goods choice.
        shadowOf(pick).receiveResult(search.getIntent(), Activity.RESULT_CANCELED, null);
        waitFor(() -> false, 1000);
        pick.findViewById(R.id.tvJumpChecklist).performClick();
        // Tapping tvJumpChecklist must finish the choice with RESULT_OK; its result intent is then
        // passed to the add page by hand.
        assertEquals("goods chosen", Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(add).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue("confirm page lists both goods: " + visibleTexts(add), waitFor(() -> add.findViewById(R.id.confirmTv) != null
                && findText(add.getWindow().getDecorView(), water.name) != null && findText(add.getWindow().getDecorView(), biscuit.name) != null, TIMEOUT_MS));
        int before = st.inbounds.size();
        add.findViewById(R.id.confirmTv).performClick();
        assertTrue("server holds the new inbound order", waitFor(() -> st.inbounds.size() == before + 1, TIMEOUT_MS));
        ShopState.Inbound made = null;
        // The last inbound in the state's iteration order is taken as the new one.
        for (ShopState.Inbound x : st.inbounds.values()) made = x;
        // Lines map a goods id to its quantity as a Double.
        assertEquals("scanned goods", Double.valueOf(6), made.lines.get(water.id));
        assertEquals("searched goods", Double.valueOf(5), made.lines.get(biscuit.id));
        // Goods 105 was never chosen, so it must have no line.
        assertNull(made.lines.get("105"));
    }

    @Test
    public void stockWithAFractionKeepsIt() {
        ShopState st = DevServer.state();
        // Quantities may carry two decimals, so a stock of 10.5 must not be cut to 10.
        st.quantityAccuracy = 2;
        ShopState.Goods water = st.goods.get("103");
        water.stock = 10.5;
        Activity pick = InboundSupplierTest.goodsChoice(this, InboundGoodsFilterTest.addPage(this, inboundList(this)), water);
        View row = findText(pick.findViewById(R.id.recyclerGoods), water.name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The exact text, with two lines, shows 10.5 for both sellable and actual stock, without a
        // trailing zero.
        assertEquals("可售：10.5瓶\n实际：10.5瓶", ((TextView) row.findViewById(R.id.tvGoodsInventory)).getText().toString());
    }

    /** The sheet shown when a scanned code is shared by two goods, if it lists both of them. */
    private static boolean sheetLists(String... names) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Without a showing latest dialog, or without a goods list in it, there is no sheet.
        View rv = d == null || !d.isShowing() ? null : d.findViewById(R.id.recyclerGoods);
        if (rv == null) return false;
        // Each name is searched with listed, which scrolls the sheet's list, so goods below the
        // fold still count.
        for (String n : names) if (!listed(rv, n)) return false;
        return true;
    }

    /** A code two goods share lists both in a sheet, which the scan page shows again when the screen is turned. */
    @Test
    public void sharedCodeSheetSurvivesTurningTheScreen() {
        ShopState st = DevServer.state();
        ShopState.Goods soda = st.goods.get("104"), cream = st.goods.get("105");
        // Giving the cream the soda's barcode makes one code match two goods.
        cream.barcode = soda.barcode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity pick = InboundSupplierTest.goodsChoice(this, InboundGoodsFilterTest.addPage(this, inboundList(this)), soda);
        pick.findViewById(R.id.ivScan).performClick();
        Activity scan = follow("rs.dhb.manager.business.scan.MCommonScanActivity");
        assertNotNull("scan page started", scan);
        ((ScanListener) scan).onCodeScanned(soda.barcode);
        assertTrue("sheet lists both goods of the code", waitFor(() -> sheetLists(soda.name, cream.name), TIMEOUT_MS));
        scan.recreate(); // the screen turned
        // isDestroyed refers to the old instance, which recreate replaces. The check waits for it
        // to be gone and for the latest dialog to list both goods again.
        assertTrue("the turned scan page shows the goods sheet again", waitFor(() -> scan.isDestroyed() && sheetLists(soda.name, cream.name), TIMEOUT_MS));
    }
}
