/*
 * Holds the steps shared by the online-cart tests. inServerCart writes a cart line straight into
 * DevServer's shop state under the key "M<manager account id>-<client id>". openCart logs in as
 * the manager, taps the 线上开单 workbench tile and picks the client in MCommonClientChooseActivity,
 * then returns the MOnLineCartActivity that was started. shows and rowWith are the polling and
 * view-climbing helpers used by these steps and by subclasses.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Online ordering from the manager's workbench: login, 线上开单, pick the client, the online cart. */
public abstract class OnlineCartTestBase extends AppTestBase {

    /**
     * Polls the activity's whole view tree until the text appears or TIMEOUT_MS runs out, and
     * returns false on timeout instead of failing the test.
     */
    protected boolean shows(Activity a, String text) {
        return waitFor(() -> findText(a.getWindow().getDecorView(), text) != null, TIMEOUT_MS);
    }

    /**
     * Climbs from v through its parents until one of them holds a shown view with the id, for
     * example from a client's name up to the row that holds its c_order button; it assumes some
     * ancestor has one.
     */
    protected static View rowWith(View v, int id) {
        while (v.findViewById(id) == null || !v.findViewById(id).isShown()) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Puts goods into the manager's server cart for the client, as an earlier session would have left them. */
    protected static void inServerCart(String clientId, String goodsId, double quantity) {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get(goodsId);
        ShopState.CartLine cl = new ShopState.CartLine();
        cl.goodsId = g.id;
        cl.priceId = g.priceId;
        cl.units = g.units;
        cl.quantity = quantity;
        st.cart("M" + st.accounts.get("manager").id + "-" + clientId).put(cl.key(), cl);
    }

    /** Logs in as the manager and opens the online cart for the client from the workbench. */
    protected Activity openCart(ShopState.Client client) {
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists online ordering", waitFor(() -> findText(rv, "线上开单") != null, TIMEOUT_MS));
        // Walks up to the RecyclerView's direct child, the item view, and clicks that rather than
        // the inner text view.
        View tile = findText(rv, "线上开单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity chooser = follow("rs.dhb.manager.custom.activity.MCommonClientChooseActivity");
        assertTrue("chooser lists " + client.name, chooser != null && shows(chooser, client.name));
        rowWith(findText(chooser.getWindow().getDecorView(), client.name), R.id.c_order).performClick();
        Activity cart = follow("rs.dhb.manager.order.activity.MOnLineCartActivity");
        assertNotNull("online cart started", cart);
        return cart;
    }
}
