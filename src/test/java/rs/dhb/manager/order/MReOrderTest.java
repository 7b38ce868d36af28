/*
 * Exercises 再来一单 on seeded order 7001 in two ways. From the detail in valet mode, buy_again_btn
 * copies the order's line into MHomeActivity.offlineGoodsCart and opens the valet goods list. That
 * cart then places a new order, which must match the old one's client and lines. From the order
 * list, buy_again fills the server cart for the manager and the order's client and opens the
 * online cart.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.Map;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.ValetTestBase;
import rs.dhb.manager.home.activity.MHomeActivity;

/** 再来一单: from the order detail into the valet cart (offline copy), and from the order list into the online cart. */
public class MReOrderTest extends ValetTestBase {

    /**
     * Opens the orders tab and waits for the order number anywhere in the window; it returns home
     * so the call can chain into tapText.
     */
    private static Activity showOrders(Activity home, ShopState.Order o) {
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num, waitFor(() -> findText(home.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        return home;
    }

    @Test
    public void detailReOrderPlacesSameOrder() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        ShopState.OrderLine line = o.lines.get(0);
        // The order count taken before valet mode starts is passed to placed to pick out the new
        // order.
        int before = st.orders.size();
        valet();
        // Takes the first MHomeActivity among the started activities.
        Activity home = activities.stream().filter(a -> a instanceof MHomeActivity).findFirst().get();
        assertTrue("order row tapped", tapText(showOrders(home, o), o.num));
        Activity detail = follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertTrue("detail offers 再来一单: " + (detail == null ? null : visibleTexts(detail)),
                detail != null && waitFor(() -> detail.findViewById(R.id.buy_again_btn).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.buy_again_btn).performClick();
        Activity list = follow("rs.dhb.manager.veltevel.activity.MNewVelteVelActivity");
        assertNotNull("valet goods list started", list);
        // The offline cart is keyed by goods id, and its first option's count is a string that is
        // parsed back to compare with the ordered quantity.
        assertTrue("offline cart holds the order's line", MHomeActivity.offlineGoodsCart.containsKey(line.goodsId)
                && Double.parseDouble(MHomeActivity.offlineGoodsCart.get(line.goodsId).optionsList.get(0).options_count) == line.quantity);
        list.findViewById(R.id.m_nvv_cart).performClick();
        Activity cart = follow("rs.dhb.manager.veltevel.activity.MCartActivity");
        assertTrue("cart lists the order's goods", cart != null && shows(cart, line.name));
        visible(cart.getWindow().getDecorView(), R.id.addBtn).performClick();
        assertTrue("order form shown: " + visibleTexts(cart), waitFor(() -> visible(cart.getWindow().getDecorView(), R.id.tv_pay_method) != null, TIMEOUT_MS));
        // waitFor on a condition that never holds just lets 2000 ms pass before the form is used.
        waitFor(() -> false, 2000);
        dispatch(cart, "快递");
        tapForm(cart, R.id.addBtn);
        ShopState.Order n = placed(before);
        // The new order must have the source order's client, the same number of lines, and the
        // first line's goods and quantity.
        assertTrue("new order for the same client and lines", o.clientId.equals(n.clientId) && n.lines.size() == o.lines.size()
                && n.lines.get(0).goodsId.equals(line.goodsId) && n.lines.get(0).quantity == line.quantity);
    }

    @Test
    public void listReOrderFillsOnlineCart() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        ShopState.OrderLine line = o.lines.get(0);
        Activity home = showOrders(loginAsManager(), o);
        // Climbs from the order number until an ancestor holds a visible buy_again button, which
        // is that order's row.
        View row = findText(home.getWindow().getDecorView(), o.num);
        while (visible(row, R.id.buy_again) == null) row = (View) row.getParent();
        visible(row, R.id.buy_again).performClick();
        Activity cart = follow("rs.dhb.manager.order.activity.MOnLineCartActivity");
        assertNotNull("online cart started", cart);
        // The server cart key joins "M", the manager account's id and the client id, so manager id
        // 5 and client 300 give "M5-300". Lines inside it are keyed priceId|0|.
        Map<String, ShopState.CartLine> server = st.cart("M" + st.accounts.get("manager").id + "-" + o.clientId);
        ShopState.CartLine cl = server.get(st.goods.get(line.goodsId).priceId + "|0|");
        // The line must be in the server's cart, not just on screen, with the ordered quantity.
        assertTrue("server cart holds the order's line", cl != null && cl.quantity == line.quantity);
        assertTrue("cart shows the order's client and goods: " + visibleTexts(cart),
                shows(cart, st.clients.get(o.clientId).name) && shows(cart, line.name));
    }
}
