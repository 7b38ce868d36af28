/*
 * Checks that an online order a manager makes for a client is split into one server order per
 * goods split type. Tests set goods, split types and sometimes the server cart in the dev server's
 * state, reach the client's online cart through onlineCart, then go to the confirm form and
 * submit. Rows are located by their text: reveal scrolls the screen's lists until the text is laid
 * out, and rowWith climbs from that text to the nearest ancestor holding a shown view of a given
 * id. New orders are read by position as the entries after the order count taken before
 * submitting.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOnlineSplitOrderTest extends AppTestBase {

    private boolean shows(Activity a, String text) {
        // Matches on any visible text containing the given one, so a number inside a longer label
        // also counts.
        return waitFor(() -> visibleTexts(a).stream().anyMatch(t -> t.contains(text)), TIMEOUT_MS);
    }

    private static View rowWith(View v, int id) {
        while (v.findViewById(id) == null || !v.findViewById(id).isShown()) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Scrolls the lists of the screen, row by row, until a row showing the text is laid out (as a finger would). */
    private static boolean reveal(Activity a, String text) {
        return waitFor(() -> {
            // Each pass first checks whether the text is already laid out, so lists are scrolled
            // only when needed.
            if (findText(a.getWindow().getDecorView(), text) != null) return true;
            java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(java.util.Collections.singleton(a.getWindow().getDecorView()));
            while (!q.isEmpty()) {
                View v = q.poll();
                // The breadth-first walk does not queue a RecyclerView's children; its rows are
                // reached by scrolling to each adapter position in turn. Under waitFor the whole
                // walk repeats until the text shows or the timeout ends, which also covers
                // adapters still loading.
                if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)
                    for (int i = 0; i < ((RecyclerView) v).getAdapter().getItemCount(); i++) {
                        ((RecyclerView) v).scrollToPosition(i);
                        // Idling the main looper runs the layout after each scroll, so newly bound
                        // rows are visible to findText.
                        shadowOf(android.os.Looper.getMainLooper()).idle();
                        if (findText(a.getWindow().getDecorView(), text) != null) return true;
                    }
                else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i));
            }
            return false;
        }, TIMEOUT_MS);
    }

    /** From the workbench's online-ordering tile through the client chooser to the client's online cart. */
    private Activity onlineCart(ShopState.Client client) {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists online ordering", waitFor(() -> findText(rv, "线上开单") != null, TIMEOUT_MS));
        View tile = findText(rv, "线上开单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity chooser = follow("rs.dhb.manager.custom.activity.MCommonClientChooseActivity");
        assertTrue("chooser lists the client", chooser != null && shows(chooser, client.name));
        // c_order is the order button in the client's row of the chooser.
        rowWith(findText(chooser.getWindow().getDecorView(), client.name), R.id.c_order).performClick();
        Activity cart = follow("rs.dhb.manager.order.activity.MOnLineCartActivity");
        assertNotNull("online cart started", cart);
        return cart;
    }

    /** Goods of two split types (整件, 拆零) in one online order: the server books one order per type and the app shows the success screen. */
    @Test
    public void goodsOfTwoSplitTypesMakeTwoOrders() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods whole = st.goods.get("101"), loose = st.goods.get("103");
        // Precondition: goods 101 and 103 must have different split types, or a single order could
        // pass the test.
        assertTrue("goods of two split types", !whole.splitType.equals(loose.splitType));
        int before = st.orders.size();
        Activity cart = onlineCart(client);
        cart.findViewById(R.id.chooseCategoryTv).performClick();
        Activity cat = follow("rs.dhb.manager.order.activity.MOnLineCategoryActivity");
        assertNotNull("goods chooser started", cat);
        // Server cart key: "M", the manager account's id, "-", the client id; for example account
        // 5 and client 1001 give "M5-1001".
        String cartKey = "M" + st.accounts.get("manager").id + "-" + client.id;
        int added = 0;
        for (ShopState.Goods g : new ShopState.Goods[]{whole, loose}) {
            assertTrue("goods chooser lists " + g.name + ": " + visibleTexts(cat), reveal(cat, g.name));
            rowWith(findText(cat.getWindow().getDecorView(), g.name), R.id.add).performClick();
            // n is a fresh, effectively final copy for the lambda, since added changes on every
            // pass.
            int n = ++added;
            // one tap after the other lands, as a user's would
            assertTrue("server cart holds " + g.name, waitFor(() -> st.cart(cartKey).size() == n, TIMEOUT_MS));
        }
        cat.findViewById(R.id.queryCartTv).performClick();
        Intent[] back = new Intent[1];
        // The array holds the started intent because the lambda cannot assign a local; the wait
        // succeeds only once the next started activity is the online cart.
        assertTrue("cart reopened", waitFor(() -> (back[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && back[0].getComponent().getClassName().endsWith("MOnLineCartActivity"), TIMEOUT_MS));
        // The intent is delivered to the cart already open, followed by onResume, instead of
        // starting a new cart, so the same cart activity shows the goods just added.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(cart, back[0]);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(cart);
        assertTrue("cart lists the goods: " + visibleTexts(cart), reveal(cart, whole.name) && reveal(cart, loose.name));
        assertTrue("checkout tapped", tapText(cart, cart.getString(R.string.tijiaodingdan_woh)));
        Activity confirm = follow("rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity");
        assertNotNull("order form started", confirm);
        // The form must show the names st.splitTypes holds for both split types.
        assertTrue("form shows both split types: " + visibleTexts(confirm), reveal(confirm, st.splitTypes.get(whole.splitType)) && reveal(confirm, st.splitTypes.get(loose.splitType)));
        confirm.findViewById(R.id.submitOrderTv).performClick();
        assertTrue("server holds two new orders", waitFor(() -> st.orders.size() == before + 2, TIMEOUT_MS));
        // The two new orders are the last two by position; the first must carry goods 101 (whole)
        // and the second goods 103 (loose).
        List<ShopState.Order> made = new ArrayList<>(st.orders.values()).subList(before, before + 2);
        assertEquals(whole.id, made.get(0).lines.get(0).goodsId);
        assertEquals(loose.id, made.get(1).lines.get(0).goodsId);
        Activity ok = follow("rs.dhb.manager.order.activity.MOnLineAddOrderSuccessActivity");
        assertNotNull("success screen started for the split order", ok);
        assertTrue("success screen shows both order numbers and the client: " + visibleTexts(ok),
                shows(ok, made.get(0).num) && shows(ok, made.get(1).num) && shows(ok, client.name));
    }

    /** A remark typed into the first of many splits stays with it while the form is scrolled through to its end. */
    @Test
    public void remarkStaysWithItsSplitWhileScrolling() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        // Two more goods make six, one per split type below.
        st.addGoods("107", "葡萄汁 1L", "11", "1", "瓶", 9.5, 50);
        st.addGoods("108", "桃汁 1L", "11", "1", "瓶", 9.5, 50);
        String[] ids = {"101", "102", "103", "104", "107", "108"};
        java.util.Map<String, ShopState.CartLine> cartLines = st.cart("M" + st.accounts.get("manager").id + "-" + client.id);
        for (int i = 0; i < ids.length; i++) {
            ShopState.Goods g = st.goods.get(ids[i]);
            // Each goods gets its own split type, "1" to "6", with a name added only if the type
            // is not yet known, and a quantity-1 line is written straight into the server cart, so
            // the form should show six splits.
            g.splitType = String.valueOf(i + 1);
            st.splitTypes.putIfAbsent(g.splitType, "拆单" + g.splitType);
            ShopState.CartLine l = new ShopState.CartLine();
            l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 1;
            cartLines.put(l.key(), l);
        }
        int before = st.orders.size();
        Activity cart = onlineCart(client);
        assertTrue("cart lists the goods: " + visibleTexts(cart), reveal(cart, st.goods.get("101").name));
        assertTrue("checkout tapped", tapText(cart, cart.getString(R.string.tijiaodingdan_woh)));
        Activity confirm = follow("rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity");
        assertNotNull("order form started", confirm);
        RecyclerView form = confirm.findViewById(R.id.goodsList);
        // Adapter position 1 is taken as the first split; the remark is typed into its row's
        // remark field.
        assertTrue("form shows the first split", waitFor(() -> form.findViewHolderForAdapterPosition(1) != null, TIMEOUT_MS));
        ((android.widget.EditText) form.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remarkEt)).setText("先送这一单");
        // Scrolls a third of the list's height per step (at least 1 px so a zero height still
        // moves), idling the looper each time, until the end is reached or 100 steps pass; the
        // first split's row leaves the screen on the way.
        for (int i = 0; i < 100 && form.canScrollVertically(1); i++) {
            form.scrollBy(0, Math.max(1, form.getHeight() / 3));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        confirm.findViewById(R.id.submitOrderTv).performClick();
        // One order per split: six new orders.
        assertTrue("server holds an order per split", waitFor(() -> st.orders.size() == before + ids.length, TIMEOUT_MS));
        ShopState.Order first = new ArrayList<>(st.orders.values()).get(before);
        assertEquals(ids[0], first.lines.get(0).goodsId);
        // The remark must stay with the first split's order even though its row was scrolled off
        // before submitting.
        assertEquals("the first split's order keeps its remark", "先送这一单", first.remark);
    }
}
