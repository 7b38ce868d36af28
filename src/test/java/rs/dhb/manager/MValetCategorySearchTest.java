/*
 * Runs the manager's offline valet ordering end to end against the dev server: base data sync,
 * client choice, goods search, category filter, cart and order form, then a barcode scan that
 * loads related goods. Screens are reached by triggering clicks and then following the started
 * intent. Results come back either through receiveResult or by calling onNewIntent on the goods
 * list with the intent the picker started. Real view animations are on for these tests, and the
 * static offline cart is emptied first so that its size can be counted from zero.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.util.Arrays;
import java.util.stream.Collectors;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.adapter.MVelteVelAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MValetCategorySearchTest extends AppTestBase {

    @Before
    public void testEnvironment() {
        // Real animations are switched on here and back off in the @After method, so the setting
        // does not carry over into later tests.
        ShadowView.setUseRealViewAnimations(true);
        // offlineGoodsCart is static and outlives a single test, so it is emptied to let the size
        // check below start from zero.
        MHomeActivity.offlineGoodsCart.clear();
    }

    @After
    public void simulatedViewAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Waits for the latest dialog to be showing and to hold the view id, then clicks that view;
     * the array lets the lambda pass the dialog out.
     */
    private static boolean tapDialog(int id) {
        Dialog[] d = new Dialog[1];
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(id) != null, TIMEOUT_MS);
        // The checks repeat because waitFor may have returned on timeout with no dialog, or with
        // one that lacks the view; then false is returned.
        return d[0] != null && d[0].findViewById(id) != null && d[0].findViewById(id).performClick();
    }

    /** Taps the category of that name in a list of the category picker (scrolled into view); the lists come after the local categories load. */
    private static boolean pick(Activity cat, int list, String name) {
        ListView[] found = new ListView[1];
        // The list must hold more than one item, since position 0 is never compared by the search
        // below.
        if (!waitFor(() -> (found[0] = cat.findViewById(list)) != null && found[0].isShown() && found[0].getCount() > 1, TIMEOUT_MS)) return false;
        ListView lv = found[0];
        // Starting at 1 skips the first row, so a name found only at position 0 counts as not
        // found.
        int c = 1;
        while (c < lv.getCount() && !name.equals(((com.rs.dhb.goods.model.CategoryItem) lv.getItemAtPosition(c)).getCategory_name())) c++;
        // Reaching the count means no row matched the name, so nothing is tapped.
        if (c == lv.getCount()) return false;
        // setSelection scrolls the matched row into view, because tapText can only find rows that
        // have been laid out.
        lv.setSelection(c);
        return waitFor(() -> findText(lv, name) != null, TIMEOUT_MS) && tapText(cat, name);
    }

    /** Whether the goods list holds a row of the goods (scrolling to it). */
    private static boolean listed(Activity a, String name) {
        RecyclerView rv = a.findViewById(R.id.rv_goods_list);
        // Each position is scrolled to and the main looper idled, so the RecyclerView binds that
        // row before its text is searched; a list with no adapter yet counts as not listing the
        // goods.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (findText(rv, name) != null) return true;
        }
        return false;
    }

    /** Valet ordering on the synced goods: search by name, then by category, and the picked goods goes to the cart; a scanned goods brings back its related goods. */
    @Test
    public void searchAndCategoryFilterSyncedGoods() {
        ShopState st = DevServer.state();
        ShopState.Goods water = st.goods.get("103"), orange = st.goods.get("101"), biscuit = st.goods.get("104");
        ShopState.Client client = st.clients.get("1001");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        ((ViewGroup) home.findViewById(R.id.arc_menu)).getChildAt(0).performClick();
        // Waits out 500 ms with an always-false condition, so the arc menu opened by the tap above
        // can run its real animation before its side button is tapped.
        waitFor(() -> false, 500);
        home.findViewById(R.id.arc_menu_side).performClick();
        assertTrue("offline-order prompt confirmed", tapDialog(R.id.dialog_tb_confirm));
        Activity valet = follow("rs.dhb.manager.order.activity.MOrderValetActivity");
        // && short-circuits, so each later dialog is tapped only after the earlier step succeeded.
        assertTrue("sync confirmed", valet != null && tapDialog(R.id.alert_btn_ok) && tapDialog(R.id.confirm));
        // The latest dialog after the confirm is taken as the sync dialog; its closing marks the
        // base data as synced.
        Dialog sync = ShadowDialog.getLatestDialog();
        assertTrue("base data synced", waitFor(() -> !sync.isShowing(), TIMEOUT_MS));
        valet.findViewById(R.id.valetClientNameTv).performClick();
        Activity chooser = follow("rs.dhb.manager.order.activity.MCustomChooseActivity");
        ListView lv = chooser.findViewById(R.id.lv_choose);
        assertTrue("clients synced", waitFor(() -> lv.getCount() > 0, TIMEOUT_MS));
        // Scans the chooser's items, compared as plain strings, for the client's name; the loop
        // expects the name to be present.
        int pos = 0;
        while (!client.name.equals(lv.getItemAtPosition(pos))) pos++;
        lv.performItemClick(null, pos, pos);
        // Delivers the chooser's result code and intent to the valet screen, as its activity
        // result would arrive.
        shadowOf(valet).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        valet.findViewById(R.id.iv_add).performClick();
        Activity list = follow("rs.dhb.manager.veltevel.activity.MNewVelteVelActivity");
        assertTrue("goods list shows the synced goods", list != null && waitFor(() -> listed(list, orange.name), TIMEOUT_MS));

        TextView search = list.findViewById(R.id.search_goods_sch);
        search.setText("矿泉水");
        // Firing IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both halves must hold at once: the water is listed and the orange is gone, so a list
        // that still shows everything fails.
        assertTrue("search lists only " + water.name + ": " + visibleTexts(list), waitFor(() -> listed(list, water.name) && !listed(list, orange.name), TIMEOUT_MS));

        list.findViewById(R.id.category_btn).performClick();
        Activity cat = follow("rs.dhb.manager.goods.activity.MCategoryActivity");
        assertNotNull("category picker started", cat);
        assertTrue("零食 picked", pick(cat, R.id.goods_cat1_lv1, "零食"));
        assertTrue("its 饼干 picked", pick(cat, R.id.goods_cat1_lv2, "饼干"));
        Intent[] back = new Intent[1];
        // The picker hands the category back by starting MNewVelteVelActivity; that intent is
        // taken from the started-activities queue and delivered to the existing list through
        // onNewIntent.
        assertTrue("category handed back to the goods list", waitFor(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && back[0].getComponent().getClassName().endsWith("MNewVelteVelActivity"), TIMEOUT_MS));
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, back[0]);
        assertTrue("category lists " + biscuit.name + " only: " + visibleTexts(list),
                waitFor(() -> listed(list, biscuit.name) && !listed(list, water.name) && !listed(list, orange.name), TIMEOUT_MS));

        // Scrolls the biscuit's row into view so that findText on the next line can reach it.
        listed(list, biscuit.name);
        // The loop below climbs from the matched text view through its parents until one holds a
        // visible add button, which is the row's container.
        View row = findText(list.findViewById(R.id.rv_goods_list), biscuit.name);
        while (row.findViewById(R.id.add) == null || !row.findViewById(R.id.add).isShown()) row = (View) row.getParent();
        row.findViewById(R.id.add).performClick();
        // A size of exactly 1 is reliable only because the cart was cleared in @Before.
        assertTrue("offline cart holds it", waitFor(() -> MHomeActivity.offlineGoodsCart.size() == 1, TIMEOUT_MS));
        list.findViewById(R.id.m_nvv_cart).performClick();
        Activity cart = follow("rs.dhb.manager.veltevel.activity.MCartActivity");
        assertTrue("cart lists " + biscuit.name + ": " + (cart == null ? "" : visibleTexts(cart)),
                cart != null && waitFor(() -> visibleTexts(cart).stream().anyMatch(t -> t.contains(biscuit.name)), TIMEOUT_MS));
        cart.findViewById(R.id.addBtn).performClick();
        // The expected address is the first server address of the chosen client; get() fails the
        // test if that client has none.
        ShopState.Address addr = st.addresses.values().stream().filter(a -> a.clientId.equals(client.id)).findFirst().get();
        assertTrue("order form is the chosen client's, with its address: " + visibleTexts(cart),
                waitFor(() -> visibleTexts(cart).stream().anyMatch(t -> t.contains(addr.address)), TIMEOUT_MS));

        // The camera permission is granted up front, and ShadowMediaPlayer is given empty media
        // info for any source, so opening the scanner and preparing its sound do not stop the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(beep -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        list.findViewById(R.id.ib_scan).performClick();
        Activity scan = follow("rs.dhb.manager.veltevel.activity.MScanActivity");
        assertNotNull("scanner started", scan);
        TextView code = scan.findViewById(R.id.barcode);
        code.setText(biscuit.barcode);
        // Typing the barcode and firing search feeds the code to the scanner without any camera
        // read.
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the goods list behind may show its loading box above the scanner's dialog
        Dialog[] offer = new Dialog[1];
        // Every shown dialog is searched for the one holding btn_relation, not only the latest
        // dialog.
        assertTrue("scanned goods offered with its related goods: " + visibleTexts(scan), waitFor(() -> (offer[0] = ShadowDialog.getShownDialogs().stream()
                .filter(x -> x.isShowing() && x.findViewById(R.id.btn_relation) != null).findFirst().orElse(null)) != null, TIMEOUT_MS));
        offer[0].findViewById(R.id.btn_relation).performClick();
        assertTrue("related goods asked of the goods list", waitFor(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && back[0].getComponent().getClassName().endsWith("MNewVelteVelActivity"), TIMEOUT_MS));
        // As with the category, the started intent is delivered to the existing goods list through
        // onNewIntent.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, back[0]);
        // The hidden search bar is what marks the list as switched to showing related goods.
        assertTrue("list in the related goods of " + biscuit.name + " (no search bar): " + visibleTexts(list),
                waitFor(() -> !list.findViewById(R.id.search_layout).isShown(), TIMEOUT_MS));
        // It heads the list once, its related goods below: the goods matching its keywords (饼干), leaving itself out.
        ShopState.Goods cream = st.goods.get("105");
        RecyclerView rv = list.findViewById(R.id.rv_goods_list);
        // The adapter data must equal exactly these two names in this order, so a repeated scanned
        // goods or any extra goods fails; listed then checks that the related row is really shown.
        assertTrue("the scanned " + biscuit.name + ", then its related " + cream.name + ": " + visibleTexts(list),
                waitFor(() -> ((MVelteVelAdapter) rv.getAdapter()).getData().stream().map(g -> g.getGoods_name()).collect(Collectors.toList())
                        .equals(Arrays.asList(biscuit.name, cream.name)) && listed(list, cream.name), TIMEOUT_MS));
    }
}
