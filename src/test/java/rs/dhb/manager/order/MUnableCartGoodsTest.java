/*
 * Checks how the manager's online cart handles goods it cannot order. With inventory control on, a
 * client's server cart line above the stock should make the cart show a count banner. The banner
 * opens MUnableCartGoodsActivity, which lists the goods with the server's stock reason. A
 * confirmed clear-all should then remove the goods from the server cart and from both screens.
 * DevServer state is seeded first and the UI is driven afterwards, so inServerCart has to run
 * before openCart loads the cart.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MUnableCartGoodsTest extends OnlineCartTestBase {

    /** Goods over the stock (inventory control on) are listed as unable to order with the server's reason; clearing them empties them from the server cart. */
    @Test
    public void overStockGoodsListedAndCleared() {
        ShopState st = DevServer.state();
        st.inventoryControl = true;
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods goods = st.goods.get("104");
        // Ten over the stock puts the line over the limit; for example, a stock of 5 gives a line
        // of 15.
        inServerCart(client.id, goods.id, goods.stock + 10);
        // Built with the same key inServerCart uses, so the later isEmpty poll watches the very
        // map the line went into.
        Map<String, ShopState.CartLine> serverCart = st.cart("M" + st.accounts.get("manager").id + "-" + client.id);
        Activity cart = openCart(client);
        assertTrue("cart tells of goods unable to order: " + visibleTexts(cart), shows(cart, "有 1 种商品不符合下单要求"));
        cart.findViewById(R.id.errorTipsView).performClick();
        Activity unable = follow("rs.dhb.manager.order.activity.MUnableCartGoodsActivity");
        assertNotNull("unable goods list started", unable);
        // The stock is cast to long so that a whole stock such as 5.0 prints as 5, the way the
        // list text shows it.
        String reason = "库存不足，仅剩" + (long) goods.stock + goods.units;
        assertTrue("list shows the goods with the server's reason: " + visibleTexts(unable), shows(unable, goods.name) && shows(unable, reason));
        assertTrue("clear all tapped", tapText(unable, "全部清除"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("clearing asks first", ask != null && ask.isShowing());
        ask.findViewById(R.id.tv_ui_confirm).performClick();
        assertTrue("server cart emptied of the goods", waitFor(serverCart::isEmpty, TIMEOUT_MS));
        // Polls until no view under the list's decor view holds the reason text any more.
        assertTrue("list emptied: " + visibleTexts(unable), waitFor(() -> findText(unable.getWindow().getDecorView(), reason) == null, TIMEOUT_MS));
        assertTrue("the cart reloads without them: " + visibleTexts(cart), waitFor(() -> visibleTexts(cart).stream().noneMatch(t -> t.contains("不符合下单要求")), TIMEOUT_MS));
    }
}
