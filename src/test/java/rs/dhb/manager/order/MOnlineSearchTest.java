/*
 * Checks the online cart's goods search. It reaches the cart through the workbench tile and the
 * client chooser, then searches by the first two characters of a goods name. The results must list
 * the match and leave out other goods, and adding the match must put a line in the server cart.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOnlineSearchTest extends AppTestBase {

    /**
     * Unlike the substring helpers elsewhere, this one waits on findText over the whole window.
     */
    private boolean shows(Activity a, String text) {
        return waitFor(() -> findText(a.getWindow().getDecorView(), text) != null, TIMEOUT_MS);
    }

    private static View rowWith(View v, int id) {
        while (v.findViewById(id) == null || !v.findViewById(id).isShown()) v = (View) v.getParent();
        return v.findViewById(id);
    }

    @Test
    public void searchByNameListsServerMatches() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods match = st.goods.get("102"), other = st.goods.get("101");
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
        // Tapping the search field in the cart opens a separate search screen instead of accepting
        // input.
        cart.findViewById(R.id.searchGoodsEt).performClick();
        Activity search = follow("rs.dhb.manager.order.activity.MOnLineGoodsSearchActivity");
        assertNotNull("goods search started", search);
        EditText box = search.findViewById(R.id.searchGoodsEt);
        // The query is a two-character prefix of goods 102's name; the test expects it not to
        // match goods 101.
        box.setText(match.name.substring(0, 2));
        // This fires the keyboard's search action, which is what starts the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue("search lists the server's match " + match.name + ": " + visibleTexts(search), shows(search, match.name));
        assertFalse("search leaves out " + other.name + ": " + visibleTexts(search), findText(search.getWindow().getDecorView(), other.name) != null);
        rowWith(findText(search.getWindow().getDecorView(), match.name), R.id.add).performClick();
        Map<String, ShopState.CartLine> serverCart = st.cart("M" + st.accounts.get("manager").id + "-" + client.id);
        // Only the presence of the line is checked, not its quantity.
        assertTrue("found goods go to the server cart", waitFor(() -> serverCart.containsKey(match.priceId + "|0|"), TIMEOUT_MS));
    }
}
