/*
 * Checks the order form's goods strip and the full goods list behind it. Four goods, one of each,
 * are seeded into the server cart. The strip then holds four pictures and an ellipsis cell, and
 * tapping that cell opens a list that must show each goods' name and number.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOnlineOrderGoodsTest extends OnlineCartTestBase {

    /** The order form shows four goods pictures and an ellipsis; the ellipsis opens the order's full goods list as the server checked it out. */
    @Test
    public void orderFormOpensGoodsList() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        String[] ids = {"101", "102", "104", "105"};
        // Four kinds at a quantity of one each is what makes the summary read 4 种 4 个.
        for (String id : ids) inServerCart(client.id, id, 1);
        Activity cart = openCart(client);
        assertTrue("cart lists the server cart: " + visibleTexts(cart), shows(cart, st.goods.get("101").name));
        assertTrue("checkout tapped", tapText(cart, cart.getString(R.string.tijiaodingdan_woh)));
        Activity confirm = follow("rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity");
        assertNotNull("order form started", confirm);
        assertTrue("form counts the server's goods: " + visibleTexts(confirm), shows(confirm, "4 种 4 个"));
        ViewGroup images = confirm.findViewById(R.id.goodsImageRootView);
        // The children are the four pictures plus the ellipsis cell, so the ellipsis is at index
        // 4.
        assertTrue("four pictures and the ellipsis", images.getChildCount() == 5);
        images.getChildAt(4).findViewById(R.id.goodsImageIv).performClick();
        Activity goods = follow("rs.dhb.manager.order.activity.MOnLineOrderGoodsActivity");
        assertNotNull("order goods list started", goods);
        RecyclerView rv = goods.findViewById(R.id.rv);
        for (int i = 0; i < ids.length; i++) {
            ShopState.Goods g = st.goods.get(ids[i]);
            // The list binds rows lazily, so each position is scrolled to before its texts are
            // looked for.
            rv.scrollToPosition(i);
            assertTrue("list shows " + g.name + ": " + visibleTexts(goods), shows(goods, g.name) && shows(goods, "编号: " + g.num));
        }
    }
}
