/*
 * Tests the special-offer and group-buy promotion screens against the server's cart and orders.
 * openPromotion is shared with the other promotion tests: it logs in, opens the promotion list,
 * waits for the given names and taps the first. addOne scrolls to a goods row and taps its plus
 * button. The special offer must put promotion-tagged lines into the server cart. The group buy
 * must order only the picked goods at the group price and leave the existing cart alone.
 */
package com.rs.dhb.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.goods.GoodsTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class PromotionTest extends AppTestBase {

    /** Home → promotion list showing the given promotions → the first one's detail screen (of the given class). */
    static Activity openPromotion(AppTestBase t, String screen, String... listed) {
        // Static and taking the test instance, so other test classes can reuse it; only listed[0]
        // is tapped, and the other names are only checked as present.
        Activity home = t.loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.tv_promotion).performClick();
        Activity list = t.follow("com.rs.dhb.sale.activity.SaleListActivity");
        assertNotNull("promotion list started", list);
        assertTrue("lists the server's promotions: " + visibleTexts(list), waitFor(() -> visibleTexts(list).containsAll(Arrays.asList(listed)), TIMEOUT_MS));
        assertTrue(tapText(list, listed[0]));
        Activity detail = t.follow("com.rs.dhb.sale.activity." + screen);
        assertNotNull(screen + " started", detail);
        return detail;
    }

    /** Taps + on the detail's row of the goods. */
    private static void addOne(Activity detail, String goodsName) {
        // Scrolls first, so the row exists as a child view before it is searched for.
        assertTrue(GoodsTest.scrollToText(detail, goodsName));
        View row = findText(detail.getWindow().getDecorView(), goodsName);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        row.findViewById(R.id.num_input).findViewById(R.id.add).performClick();
    }

    @Test
    public void promotionListOpensSpecialOfferAndAddsItToCart() {
        ShopState st = DevServer.state();
        ShopState.Promotion special = st.promotions.get("41"), present = st.promotions.get("42");
        Activity detail = openPromotion(this, "SaleDetailActivity", special.name, present.name);
        ShopState.Goods g = st.goods.get("101");
        assertTrue("detail shows the promotion's goods at its price: " + GoodsTest.scrolledTexts(detail), waitFor(() ->
                GoodsTest.scrolledTexts(detail).contains(special.name) && GoodsTest.scrolledTexts(detail).contains(g.name)
                        && GoodsTest.scrolledTexts(detail).stream().anyMatch(t -> t.startsWith("7.5")), TIMEOUT_MS));
        // Goods 102 must not be among the detail's texts.
        assertFalse("no goods outside the promotion: " + GoodsTest.scrolledTexts(detail), GoodsTest.scrolledTexts(detail).contains(st.goods.get("102").name));
        addOne(detail, g.name);
        assertTrue("server cart holds the goods under the promotion: " + lastToast(), waitFor(() -> st.cart("1001").values().stream()
                .anyMatch(l -> l.goodsId.equals(g.id) && "41".equals(l.promotionId) && "special".equals(l.promotionType) && l.quantity > 0), TIMEOUT_MS));
        TextView total = detail.findViewById(R.id.price);
        // The screen's total must be a plain number equal to the promotion price times the cart
        // quantity, within 0.001.
        assertTrue("the screen's total is the server cart's, at the promotion price: " + total.getText(), waitFor(() -> st.cart("1001").values().stream()
                .filter(l -> "41".equals(l.promotionId)).anyMatch(l -> total.getText().toString().matches("[0-9.]+")
                        && Math.abs(Double.parseDouble(total.getText().toString()) - special.goods.get(g.id) * l.quantity) < 0.001), TIMEOUT_MS));
    }

    @Test
    public void groupBuyOrdersThePickedGoodsAtItsPriceLeavingTheCart() {
        ShopState st = DevServer.state();
        ShopState.Promotion group = st.promotions.get("44");
        ShopState.Goods g = st.goods.get("102"), other = st.goods.get("101");
        // Puts 2 of goods 101 in the shared cart beforehand, so the test can show the group buy
        // leaves it untouched.
        ShopState.CartLine inCart = new ShopState.CartLine();
        inCart.goodsId = other.id; inCart.priceId = other.priceId; inCart.units = other.units; inCart.quantity = 2;
        st.cart("1001").put(inCart.key(), inCart);
        // Snapshot of the existing order ids; the new order is found later as the one missing from
        // this list.
        List<String> before = new ArrayList<>(st.orders.keySet());
        Activity detail = openPromotion(this, "SaleDetailActivity", group.name);
        assertTrue("detail shows the group buy's goods: " + GoodsTest.scrolledTexts(detail), waitFor(() -> GoodsTest.scrolledTexts(detail).contains(g.name), TIMEOUT_MS));
        addOne(detail, g.name);
        addOne(detail, g.name);
        TextView total = detail.findViewById(R.id.price);
        // Two taps of plus, so the total must be twice the group price.
        assertTrue("the screen sums the picked goods at the group price: " + total.getText(), waitFor(() -> total.getText().toString().matches("[0-9.]+")
                && Math.abs(Double.parseDouble(total.getText().toString()) - 2 * group.goods.get(g.id)) < 0.001, TIMEOUT_MS));
        detail.findViewById(R.id.rl_cart).performClick();
        Activity confirm = follow("com.rs.dhb.shoppingcar.activity.ConfirmOrderActivity");
        assertNotNull("confirm started", confirm);
        // The literal is fixed, so this check holds only while twice the seeded group price comes
        // to 15.60.
        assertTrue("confirm shows the group buy's total: " + visibleTexts(confirm), visibleTexts(confirm).contains("¥15.60"));
        confirm.findViewById(R.id.addBtn).performClick();
        assertNotNull("pay choice started", follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity"));
        ShopState.Order o = null;
        // Any order whose id is not in the snapshot counts as new; if several are new, the last
        // one wins.
        for (ShopState.Order x : st.orders.values()) if (!before.contains(x.id)) o = x;
        assertNotNull("the server holds a new order", o);
        assertEquals("the order holds only the group buy's goods", 1, o.lines.size());
        assertEquals(g.id, o.lines.get(0).goodsId);
        assertEquals(group.goods.get(g.id), o.lines.get(0).price, 0.001);
        assertEquals(2, o.lines.get(0).quantity, 0.001);
        // Still exactly one cart line, with its quantity of 2, so ordering the group buy did not
        // consume or change the shared cart.
        assertEquals("the shared cart is unchanged", 1, st.cart("1001").size());
        assertEquals(2, st.cart("1001").get(inCart.key()).quantity, 0.001);
    }
}
