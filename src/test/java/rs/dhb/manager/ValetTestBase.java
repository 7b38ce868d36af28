/*
 * Shared steps of the valet (offline) ordering path for the tests of its sub-screens, meant to be
 * chained in order. valet() logs in, opens valet ordering from the arc menu and syncs base data.
 * chooseClient() picks a client. form() adds one of a goods, opens the cart and then the order
 * form. dispatch() sets a delivery mode. tapForm() submits, and placed() waits for the server's
 * new order. Screens are passed from one step to the next; results of sub-screens are handed back
 * with deliver(). The @Before and @After hooks switch real view animations on and off and empty
 * the offline cart that MHomeActivity keeps in a static field.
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

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.home.activity.MHomeActivity;

/** The valet (offline) ordering path from the manager login, shared by the tests of its sub-screens. */
public abstract class ValetTestBase extends AppTestBase {

    @Before
    public void testEnvironment() {
        // Real animations let the looper go idle while the sync dialog's icon keeps spinning.
        ShadowView.setUseRealViewAnimations(true);
        // The static offline cart survives between tests in the same JVM, so it is emptied to
        // match a fresh app process.
        MHomeActivity.offlineGoodsCart.clear();
    }

    @After
    public void simulatedViewAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    protected static boolean shows(Activity a, String text) {
        // Polls the visible texts for a substring until one matches or TIMEOUT_MS passes.
        return waitFor(() -> visibleTexts(a).stream().anyMatch(t -> t.contains(text)), TIMEOUT_MS);
    }

    protected static View visible(View v, int id) {
        // A view that is not VISIBLE ends the search of its whole subtree, so only a view
        // reachable through visible parents is returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = visible(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    protected static boolean tapDialog(int id) {
        Dialog[] d = new Dialog[1];
        // Only the latest dialog is checked, and it is re-read on every poll, so a dialog that
        // replaces an earlier one is found.
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && d[0].findViewById(id) != null, TIMEOUT_MS);
        // Returns false when no showing dialog held the id in time, otherwise the result of
        // performClick.
        return d[0] != null && d[0].findViewById(id) != null && d[0].findViewById(id).performClick();
    }

    /** Hands a finished sub-screen's result back to the screen that started it, as the system does. */
    protected static void deliver(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Login, the valet entry of the home menu, base data synced; returns the valet screen. */
    protected Activity valet() {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        registerRoutes();
        ((ViewGroup) home.findViewById(R.id.arc_menu)).getChildAt(0).performClick();
        // The condition is never true, so this only runs the looper for 500 ms while the arc menu
        // opens.
        waitFor(() -> false, 500);
        home.findViewById(R.id.arc_menu_side).performClick();
        assertTrue("offline-order prompt confirmed", tapDialog(R.id.dialog_tb_confirm));
        Activity valet = follow("rs.dhb.manager.order.activity.MOrderValetActivity");
        // The checks short-circuit: the sync prompt is tapped only if the valet screen started,
        // and the preview only after the prompt.
        assertTrue("sync confirmed", valet != null && tapDialog(R.id.alert_btn_ok) && tapDialog(R.id.confirm));
        Dialog sync = ShadowDialog.getLatestDialog();
        // The dialog that is latest after the preview is the sync progress; base data is ready
        // once it closes.
        assertTrue("base data synced", waitFor(() -> !sync.isShowing(), TIMEOUT_MS));
        return valet;
    }

    protected void chooseClient(Activity valet, ShopState.Client client) {
        valet.findViewById(R.id.valetClientNameTv).performClick();
        Activity chooser = follow("rs.dhb.manager.order.activity.MCustomChooseActivity");
        ListView lv = chooser.findViewById(R.id.lv_choose);
        // Waits for any rows rather than for the name, then searches the adapter items for an
        // exact match to the client's name.
        assertTrue("clients synced", waitFor(() -> lv.getCount() > 0, TIMEOUT_MS));
        int pos = 0;
        while (!client.name.equals(lv.getItemAtPosition(pos))) pos++;
        lv.performItemClick(null, pos, pos);
        deliver(valet, chooser);
        assertTrue("client chosen", shows(valet, client.name));
    }

    /** One of the goods from the valet goods list into the cart, then the order form; returns the cart screen. */
    protected Activity form(Activity valet, ShopState.Goods goods) {
        // Without confirm, a prompt from the cart would be left open and the form check below
        // would time out.
        return form(valet, goods, false);
    }

    /** As form(valet, goods), confirming the cart's prompt (a return at order prices) if asked. */
    protected Activity form(Activity valet, ShopState.Goods goods, boolean confirm) {
        valet.findViewById(R.id.iv_add).performClick();
        Activity list = follow("rs.dhb.manager.veltevel.activity.MNewVelteVelActivity");
        // listed() scrolls through the list, so goods further down are found too.
        assertTrue("goods list shows " + goods.name, list != null && waitFor(() -> listed(list, goods.name), TIMEOUT_MS));
        View row = findText(list.findViewById(R.id.rv_goods_list), goods.name);
        while (visible(row, R.id.add) == null) row = (View) row.getParent();
        // A single tap puts a quantity of 1 in the cart.
        visible(row, R.id.add).performClick();
        waitFor(() -> false, 500);
        list.findViewById(R.id.m_nvv_cart).performClick();
        Activity cart = follow("rs.dhb.manager.veltevel.activity.MCartActivity");
        assertTrue("cart lists the goods", cart != null && shows(cart, goods.name));
        visible(cart.getWindow().getDecorView(), R.id.addBtn).performClick();
        if (confirm) {
            View[] ok = new View[1];
            // Looks for a showing latest dialog that contains 确定 text and keeps that text view in
            // ok[0].
            assertTrue("cart asks to confirm", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && (ok[0] = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")) != null, TIMEOUT_MS));
            while (!ok[0].hasOnClickListeners()) ok[0] = (View) ok[0].getParent();
            ok[0].performClick();
        }
        // The order form counts as shown once its tv_pay_method row is visible.
        assertTrue("order form shown: " + visibleTexts(cart), waitFor(() -> visible(cart.getWindow().getDecorView(), R.id.tv_pay_method) != null, TIMEOUT_MS));
        // A 2-second pause before the step returns the cart, so the form's loading can finish
        // before the next step.
        waitFor(() -> false, 2000);
        return cart;
    }

    /** Whether the goods list holds a row of the goods (scrolled into view). */
    private static boolean listed(Activity a, String name) {
        // Scrolls to each position in turn and idles the main looper so that the item is laid out;
        // it returns false when there is no adapter or no row shows the name.
        RecyclerView rv = a.findViewById(R.id.rv_goods_list);
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (findText(rv, name) != null) return true;
        }
        return false;
    }

    /** Picks the delivery mode of that name on the order form. */
    protected static void dispatch(Activity cart, String mode) {
        cart.findViewById(R.id.order_dispatch).performClick();
        // The picker is taken to be the latest dialog once the dispatch row has been tapped.
        ListView methods = ShadowDialog.getLatestDialog().findViewById(R.id.lv_methods);
        assertTrue("delivery modes from the server", waitFor(() -> methods.getCount() > 0, TIMEOUT_MS));
        int m = 0;
        while (!mode.equals(((com.rs.dhb.shoppingcar.model.DistributionMode.DistributionItemMode) methods.getItemAtPosition(m)).getName())) m++;
        methods.performItemClick(null, m, m);
        assertTrue("delivery mode chosen", shows(cart, mode));
    }

    /** Taps the order form's own button (submit addBtn, not the cart's). */
    protected static void tapForm(Activity cart, int id) {
        // Starts from the form's pay-method row and climbs to the first ancestor holding the id,
        // because the cart screen has an addBtn of its own.
        View form = visible(cart.getWindow().getDecorView(), R.id.tv_pay_method);
        while (form.findViewById(id) == null) form = (View) form.getParent();
        form.findViewById(id).performClick();
    }

    protected static ShopState.Order placed(int before) {
        // The failure message includes the last toast, which shows why a submit did not reach the
        // server.
        assertTrue("server holds the valet order: " + lastToast(), waitFor(() -> DevServer.state().orders.size() > before, TIMEOUT_MS));
        ShopState.Order o = null;
        // The last order in iteration order is taken as the one just placed.
        for (ShopState.Order x : DevServer.state().orders.values()) o = x;
        return o;
    }
}
