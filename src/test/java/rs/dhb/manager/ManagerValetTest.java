/*
 * Drives the manager app through valet ordering, syncing an order saved on the device, loading
 * missing system info and a failing base-data sync, checking the results in the DevServer state.
 * orderForm is the shared path. openValet opens valet ordering from the home's arc menu. Then the
 * base data syncs, a client is chosen, two of a listed goods go into the cart and a delivery mode
 * is set on the order form. orderForm returns the cart screen and hands the goods back through a
 * one-slot array. Setup clears MHomeActivity's static cart and system info, which outlive a test
 * in the same JVM, and setup and teardown switch Robolectric's real view animations on and off.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ManagerValetTest extends AppTestBase {

    /**
     * The manager's REST hosts of the test environment (plain http, so they reach the stand-in server); real view
     * animations, as the sync dialog spins its icon ~forever and Robolectric's simulated ones would never let the looper idle.
     */
    @Before
    public void testEnvironment() {
        ShadowView.setUseRealViewAnimations(true);
        // a fresh app process starts with an empty offline cart and no system info (the JVM keeps the last test's)
        rs.dhb.manager.home.activity.MHomeActivity.offlineGoodsCart.clear();
        rs.dhb.manager.home.activity.MHomeActivity.systemInfo = null;
    }

    @After
    public void simulatedViewAnimations() {
        // Switched back so that later tests in the same JVM get Robolectric's simulated animations
        // again.
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Polls for up to TIMEOUT_MS for any visible text containing the given text, so a substring is
     * enough: "12" also matches "12.00".
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    /**
     * Depth-first search that stops at any view that is not VISIBLE, so hidden subtrees are never
     * searched. It returns the first match in child order, or null.
     */
    private static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps a button of the showing dialog that holds the given text. */
    private static boolean tapDialogButton(String text, int id) {
        // A one-slot array lets the polling lambda hand back the dialog it found.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            // All shown dialogs are scanned on each poll, and a later match overwrites an earlier
            // one, so the last matching dialog in getShownDialogs order is used.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(id) != null && findText(d.getWindow().getDecorView(), text) != null) found[0] = d;
            return found[0] != null;
        }, TIMEOUT_MS);
        // performClick reports whether a click listener ran, so false means the button was missing
        // or had no listener.
        return found[0] != null && found[0].findViewById(id).performClick();
    }

    /** The valet entry of the home menu, its prompt confirmed; returns the valet screen. */
    private Activity openValet(Activity home) {
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        View menu = home.findViewById(R.id.arc_menu);
        ((ViewGroup) menu).getChildAt(0).performClick();
        waitFor(() -> false, 500);
        home.findViewById(R.id.arc_menu_side).performClick();
        // The offline-order prompt is found by its content string and confirmed through its
        // dialog_tb_confirm button.
        assertTrue("offline-order prompt confirmed", tapDialogButton(home.getString(R.string.string_offline_content), R.id.dialog_tb_confirm));
        Activity valet = follow("rs.dhb.manager.order.activity.MOrderValetActivity");
        assertNotNull("valet ordering started", valet);
        return valet;
    }

    /** From login through valet ordering to the filled-in order form (client, 2 of a synced goods, delivery mode); returns the cart screen. */
    private Activity orderForm(Activity home, ShopState.Client client, ShopState.Goods[] shown) {
        Activity valet = openValet(home);
        // The sync prompt is found by its text and confirmed through alert_btn_ok.
        assertTrue("sync prompt confirmed", tapDialogButton(valet.getString(R.string.shangpinxin_yot), R.id.alert_btn_ok));
        assertTrue("sync preview confirmed", tapDialogButton("", R.id.confirm));
        // The newest dialog after both confirmations is taken as the sync progress dialog, and its
        // closing marks the end of the base-data sync.
        Dialog sync = ShadowDialog.getLatestDialog();
        assertTrue("base data synced", waitFor(() -> !sync.isShowing(), TIMEOUT_MS));

        valet.findViewById(R.id.valetClientNameTv).performClick();
        Activity chooser = follow("rs.dhb.manager.order.activity.MCustomChooseActivity");
        assertNotNull("client chooser started", chooser);
        assertTrue("chooser lists the synced clients: " + visibleTexts(chooser), shows(chooser, client.name));
        ListView lv = chooser.findViewById(R.id.lv_choose);
        // The adapter's items are compared with the client name as plain strings. The loop relies
        // on the assertion above that the name is listed.
        int pos = 0;
        while (!client.name.equals(lv.getItemAtPosition(pos))) pos++;
        lv.performItemClick(null, pos, pos);
        // The chooser's result code and intent are handed to the valet screen through
        // receiveResult, which calls its onActivityResult.
        shadowOf(valet).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue("client chosen: " + visibleTexts(valet), shows(valet, client.name));

        valet.findViewById(R.id.iv_add).performClick();
        Activity list = follow("rs.dhb.manager.veltevel.activity.MNewVelteVelActivity");
        assertNotNull("goods list started", list);
        // Picks goods with putaway set whose name shows in the list. The last such goods in the
        // state's iteration order wins and is stored in shown[0] for the caller.
        waitFor(() -> {
            for (ShopState.Goods g : DevServer.state().goods.values())
                if (g.putaway && findText(list.getWindow().getDecorView(), g.name) != null) shown[0] = g;
            return shown[0] != null;
        }, TIMEOUT_MS);
        ShopState.Goods goods = shown[0];
        assertNotNull("goods list shows the synced goods: " + visibleTexts(list), goods);
        View row = findText(list.getWindow().getDecorView(), goods.name);
        while (visible(row, R.id.add) == null) row = (View) row.getParent();
        visible(row, R.id.add).performClick();
        // Two taps put a quantity of 2 in the cart, which both tests later find on the server's
        // order line.
        visible(row, R.id.add).performClick();
        waitFor(() -> false, 500);
        list.findViewById(R.id.m_nvv_cart).performClick();
        Activity cart = follow("rs.dhb.manager.veltevel.activity.MCartActivity");
        assertNotNull("cart started", cart);
        assertTrue("cart lists the goods: " + visibleTexts(cart), shows(cart, goods.name));
        // The cart's first visible addBtn opens the order form, which is recognised by its title
        // string.
        visible(cart.getWindow().getDecorView(), R.id.addBtn).performClick();
        assertTrue("order form shown: " + visibleTexts(cart), shows(cart, cart.getString(R.string.tianxiedingdan_c25)));
        // The first address in the state whose clientId is the chosen client; get() throws if that
        // client has none.
        ShopState.Address addr = DevServer.state().addresses.values().stream().filter(a -> a.clientId.equals(client.id)).findFirst().get();
        assertTrue("form shows the client's address: " + visibleTexts(cart), shows(cart, addr.address));
        // The condition never holds, so this waits out the full 2000 ms before the delivery picker
        // is opened.
        waitFor(() -> false, 2000);
        cart.findViewById(R.id.order_dispatch).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView methods = picker.findViewById(R.id.lv_methods);
        assertTrue("delivery modes from the server", waitFor(() -> methods.getCount() > 0, TIMEOUT_MS));
        int m = 0;
        while (!"快递".equals(((com.rs.dhb.shoppingcar.model.DistributionMode.DistributionItemMode) methods.getItemAtPosition(m)).getName())) m++;
        methods.performItemClick(null, m, m);
        assertTrue("delivery mode chosen: " + visibleTexts(cart), shows(cart, "快递"));
        return cart;
    }

    @Test
    public void valetOrderReachesServer() {
        // The first client in the state's iteration order is used.
        ShopState.Client client = DevServer.state().clients.values().iterator().next();
        int before = DevServer.state().orders.size();
        DevServer.state().freightFee = 12; // the shop charges freight on orders under 500
        DevServer.state().freightFreeOver = 500;
        ShopState.Goods[] shown = new ShopState.Goods[1];
        Activity cart = orderForm(loginAsManager(), client, shown);
        ShopState.Goods goods = shown[0];
        android.widget.TextView freight = cart.findViewById(R.id.et_freight), notice = cart.findViewById(R.id.feeTipsTv);
        // Tapping the freight edit icon comes before the freight field and the notice are read.
        cart.findViewById(R.id.iv_freight_edit).performClick();
        // The regex accepts 12, 12.0, 12.00 and so on. The notice must show the free-freight
        // threshold 500 with two decimals.
        assertTrue("form shows the freight the server computed: " + freight.getText() + " " + notice.getText(), waitFor(() ->
                freight.getText().toString().matches("12(\\.0+)?") && "订单满500.00元免运费".equals(notice.getText().toString()), TIMEOUT_MS));
        View form = visible(cart.getWindow().getDecorView(), R.id.send_method);
        while (form.findViewById(R.id.addBtn) == null) form = (View) form.getParent();
        form.findViewById(R.id.addBtn).performClick();
        boolean placed = waitFor(() -> DevServer.state().orders.size() > before, TIMEOUT_MS);
        assertTrue("server holds the valet order", placed);
        ShopState.Order o = null;
        // The last order in the state's iteration order is taken as the new one.
        for (ShopState.Order x : DevServer.state().orders.values()) o = x;
        // The order's first line must hold the goods chosen in orderForm, with quantity 2.
        assertTrue("order for the chosen client", client.id.equals(o.clientId) && o.lines.get(0).goodsId.equals(goods.id) && o.lines.get(0).quantity == 2);
        assertTrue("order carries the freight: " + o.freight, o.freight == 12);
        String num = o.num;
        assertTrue("success screen shows the order number: " + visibleTexts(cart), shows(cart, num));
    }

    @Test
    public void savedOrderSyncsToServer() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.values().iterator().next();
        int before = st.orders.size();
        ShopState.Goods[] shown = new ShopState.Goods[1];
        Activity home = loginAsManager();
        Activity cart = orderForm(home, client, shown);
        View form = visible(cart.getWindow().getDecorView(), R.id.send_method);
        while (form.findViewById(R.id.addLocalBtn) == null) form = (View) form.getParent();
        // addLocalBtn keeps the order on the device, so the server's order count must not change.
        form.findViewById(R.id.addLocalBtn).performClick();
        // The condition never holds, so this waits out the full 1500 ms before the count is
        // checked.
        waitFor(() -> false, 1500);
        assertTrue("saved on the device only", st.orders.size() == before);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list offers the unsynced order", waitFor(() -> visible(home.getWindow().getDecorView(), R.id.rl_order_sync) != null, TIMEOUT_MS));
        home.findViewById(R.id.rl_order_sync).performClick();
        Activity sync = follow("rs.dhb.manager.order.activity.MOrdersSyncActivity");
        assertNotNull("order sync started", sync);
        assertTrue("sync list shows the saved order: " + visibleTexts(sync), shows(sync, client.name) && shows(sync, sync.getString(R.string.daitongbu_cko)));
        // tv_right starts the upload of the saved orders.
        sync.findViewById(R.id.tv_right).performClick();
        assertTrue("server holds the synced order", waitFor(() -> st.orders.size() > before, TIMEOUT_MS));
        ShopState.Order o = null;
        for (ShopState.Order x : st.orders.values()) o = x;
        assertTrue("order for the client with the goods", client.id.equals(o.clientId) && o.lines.get(0).goodsId.equals(shown[0].id) && o.lines.get(0).quantity == 2);
        // Done is judged by the last toast equalling the sync-complete string, not by the server's
        // count alone.
        assertTrue("sync reported done: " + lastToast(), waitFor(() -> sync.getString(R.string.tongbuwancheng_l42).equals(lastToast()), TIMEOUT_MS));
        // The no-data view showing means the device's list of saved orders is now empty.
        assertTrue("local list emptied", waitFor(() -> sync.findViewById(R.id.tv_no_data).isShown(), TIMEOUT_MS));
    }

    @Test
    public void valetLoadsMissingSystemInfo() {
        submitLogin(launchToLogin(), "manager", "manager123");
        // peekNextStartedActivity leaves the home intent queued for follow, so the home is created
        // only after the base URL below is pointed at an unreachable port.
        assertTrue("home asked for", waitFor(() -> {
            android.content.Intent i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && MHOME.equals(i.getComponent().getClassName());
        }, TIMEOUT_MS));
        com.rs.dhb.config.C.BaseUrl = "http://127.0.0.1:1/api.php"; // the server can't be reached while the home loads its config
        Activity home = follow(MHOME);
        // A GONE navigation stub is taken as the sign that the home came up without its config.
        assertTrue("home shown without its config", waitFor(() -> home.findViewById(R.id.home_nav_stub).getVisibility() == View.GONE, TIMEOUT_MS));
        // The real address is restored before the valet entry is opened, so openValet can load the
        // missing info itself.
        com.rs.dhb.config.C.BaseUrl = DevServer.apiUrl();
        Activity valet = openValet(home);
        // The valet page must have its ordering tab selected.
        assertTrue("valet page set to ordering", waitFor(() -> valet.findViewById(R.id.tv_order_chose).isSelected(), TIMEOUT_MS));
    }

    @Test
    public void failingSyncCloses() {
        Activity home = loginAsManager();
        DevServer.stop(); // the server can't be reached
        assertTrue("home offers the sync", home.findViewById(R.id.home_right_sync).isShown());
        home.findViewById(R.id.home_right_sync).performClick();
        assertTrue("sync preview confirmed", tapDialogButton("", R.id.confirm));
        Dialog sync = ShadowDialog.getLatestDialog();
        // The sync dialog must close on its own even though every request fails.
        assertTrue("failing sync closed", waitFor(() -> !sync.isShowing(), TIMEOUT_MS));
        waitFor(() -> false, 1000);
        // After a further 1000 ms, the toast count is taken. It must not grow over the next 2000
        // ms, as toasts serve as the sign of further requests.
        int told = ShadowToast.shownToastCount();
        waitFor(() -> false, 2000);
        assertTrue("no more requests once closed: " + (ShadowToast.shownToastCount() - told), ShadowToast.shownToastCount() == told);
    }
}
