/*
 * Runs a whole online order, from the workbench tile through the client chooser, goods chooser,
 * cart, order form and invoice choice, to submission and the payment screen. Goods are added in
 * the goods chooser, and the test waits for the server cart to change before moving on. It then
 * hands the cart-reopen intent to the existing cart activity. Finally it checks that the server's
 * order, cart and shown total agree.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.view.CommonInputItemView;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOnlineOrderTest extends AppTestBase {

    /**
     * The test polls until some visible text contains the given text as a substring, or TIMEOUT_MS
     * runs out.
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> {
            for (String t : visibleTexts(a)) if (t.contains(text)) return true;
            return false;
        }, TIMEOUT_MS);
    }

    /**
     * Climbs from v through its parents until one holds a shown view with the id, so the tap lands
     * on the control in the same row as the text that was found; it assumes such a row exists.
     */
    private static View rowWith(View v, int id) {
        while (v.findViewById(id) == null || !v.findViewById(id).isShown()) v = (View) v.getParent();
        return v.findViewById(id);
    }

    @Test
    public void onlineOrderReachesServer() {
        ShopState st = DevServer.state();
        // The plain-invoice option is switched on before login so the invoice screen offers it.
        st.plainInvoice = true;
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods goods = st.goods.get("101");
        ShopState.Address addr = st.addresses.get("801");
        int before = st.orders.size();
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists online ordering: " + visibleTexts(home), waitFor(() -> findText(rv, "线上开单") != null, TIMEOUT_MS));
        View tile = findText(rv, "线上开单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity chooser = follow("rs.dhb.manager.custom.activity.MCommonClientChooseActivity");
        assertNotNull("client chooser started", chooser);
        assertTrue("chooser lists the server's clients: " + visibleTexts(chooser), shows(chooser, client.name));
        rowWith(findText(chooser.getWindow().getDecorView(), client.name), R.id.c_order).performClick();
        Activity cart = follow("rs.dhb.manager.order.activity.MOnLineCartActivity");
        assertNotNull("online cart started", cart);
        cart.findViewById(R.id.chooseCategoryTv).performClick();
        Activity cat = follow("rs.dhb.manager.order.activity.MOnLineCategoryActivity");
        assertNotNull("goods chooser started", cat);
        assertTrue("goods chooser lists the server's goods: " + visibleTexts(cat), shows(cat, goods.name));
        View add = rowWith(findText(cat.getWindow().getDecorView(), goods.name), R.id.add);
        // Two taps on add give the quantity of 2 that the server cart is checked for next.
        add.performClick();
        add.performClick();
        Map<String, ShopState.CartLine> serverCart = st.cart("M" + st.accounts.get("manager").id + "-" + client.id);
        assertTrue("server cart holds 2 of the goods", waitFor(() -> serverCart.containsKey(goods.priceId + "|0|")
                && serverCart.get(goods.priceId + "|0|").quantity == 2, TIMEOUT_MS));
        cat.findViewById(R.id.queryCartTv).performClick();
        // A one-element array lets the lambda store the intent it finds.
        Intent[] back = new Intent[1];
        // The next started activity is polled, because the tap starts the cart again through an
        // intent rather than going back.
        assertTrue("cart reopened", waitFor(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && back[0].getComponent().getClassName().endsWith("MOnLineCartActivity"), TIMEOUT_MS));
        // The cart activity already exists, so the intent is delivered to it as a new intent and
        // the cart is resumed, instead of a second cart being built.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(cart, back[0]);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cart);
        assertTrue("cart lists the goods: " + visibleTexts(cart), shows(cart, goods.name));
        assertTrue("checkout tapped", tapText(cart, cart.getString(R.string.tijiaodingdan_woh)));
        Activity confirm = follow("rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity");
        assertNotNull("order form started", confirm);
        assertTrue("form shows the client's address: " + visibleTexts(confirm), shows(confirm, addr.address));
        findText(confirm.getWindow().getDecorView(), confirm.getString(R.string.buxuyao_m25)).performClick();
        Activity invoice = follow("rs.dhb.manager.order.activity.MOnLineInvoiceChoiceActivity");
        assertNotNull("invoice choice started from the form's invoice row", invoice);
        // The second invoice option is picked, then a title is typed into it.
        invoice.findViewById(R.id.invoice_check_layout2).performClick();
        ((CommonInputItemView) invoice.findViewById(R.id.invoiceTitleView)).getRightEt().setText("华东贸易有限公司");
        invoice.findViewById(R.id.tv_save).performClick();
        // The invoice screen's result is passed back to the order form by hand, as Robolectric
        // does not do it.
        shadowOf(confirm).receiveResult(invoice.getIntent(), shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        assertTrue("form shows the chosen invoice: " + visibleTexts(confirm), shows(confirm, "华东贸易有限公司"));
        confirm.findViewById(R.id.submitOrderTv).performClick();
        assertTrue("server holds the online order", waitFor(() -> st.orders.size() > before, TIMEOUT_MS));
        ShopState.Order o = null;
        // The last order in iteration order is taken as the newest one.
        for (ShopState.Order x : st.orders.values()) o = x;
        assertTrue("order for the chosen client", client.id.equals(o.clientId) && o.lines.get(0).goodsId.equals(goods.id) && o.lines.get(0).quantity == 2);
        assertTrue("order carries the chosen invoice", "华东贸易有限公司".equals(o.invoiceTitle) && !"F".equals(o.invoiceType));
        // Submitting the order must also clear the client's server cart.
        assertTrue("server cart emptied", serverCart.isEmpty());
        Activity pay = follow("rs.dhb.manager.pay.MPayMethodChooseActivity");
        assertNotNull("pay method screen started for the new order", pay);
        // The pay screen must show the order's own total, formatted to two decimals with a dot.
        String total = String.format(java.util.Locale.US, "%.2f", o.total());
        assertTrue("pay screen shows the order's amount " + total + ": " + visibleTexts(pay), shows(pay, total));
    }
}
