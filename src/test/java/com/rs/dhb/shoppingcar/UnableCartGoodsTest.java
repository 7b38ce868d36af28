/*
 * Checks that the cart splits out lines that cannot be ordered and clears them on the server.
 * Inventory control is on, and the cart of client 1001 holds three lines: goods 102 at 3, goods
 * 104 at 20 over its stock, and goods 101 taken off sale. The cart must count one goods that fails
 * the order rules and list the off-sale goods in an invalid section below, whose clear button
 * removes it from the server. The unable-goods screen must then list only the over-stock goods
 * with a stock reason. Confirming its clear leaves only goods 102 in the server cart and closes
 * the screen.
 */
package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class UnableCartGoodsTest extends AppTestBase {

    @Test
    public void offSaleAndOverStockGoodsCleared() {
        ShopState st = DevServer.state();
        st.inventoryControl = true;
        ShopState.Goods ok = st.goods.get("102"), short_ = st.goods.get("104"), off = st.goods.get("101");
        off.putaway = false;
        // Each row pairs goods with a quantity that is later cast to Double, so quantities must be
        // written as double values such as 3.0; an int such as 3 would box to Integer and fail the
        // cast.
        for (Object[] q : new Object[][]{{ok, 3.0}, {short_, short_.stock + 20}, {off, 2.0}}) {
            ShopState.Goods g = (ShopState.Goods) q[0];
            ShopState.CartLine l = new ShopState.CartLine();
            l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = (Double) q[1];
            st.cart("1001").put(l.key(), l);
        }
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_cart).performClick();
        assertTrue("cart tells one goods can't be ordered: " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(short_.name)
                && visibleTexts(home).stream().anyMatch(t -> t.contains("有1种商品不符合下单要求")), TIMEOUT_MS));
        RecyclerView rv = home.findViewById(R.id.cart_goods_rv);
        // The off-sale section sits at the end of the list, and a RecyclerView only lays out rows
        // near its position, so the test scrolls to the last item before looking for it.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        assertTrue("off-sale goods shown as invalid below: " + visibleTexts(home), waitFor(() -> visibleTexts(home).contains(off.name)
                && visibleTexts(home).contains("清空失效商品"), TIMEOUT_MS));
        // The clear text is tapped through tapText, which climbs to the first ancestor with a
        // click listener.
        assertTrue(tapText(home, "清空失效商品"));
        assertTrue("server cart lost the off-sale goods", waitFor(() -> !st.cart("1001").containsKey(off.priceId + "|0|"), TIMEOUT_MS));
        assertTrue("cart no longer shows it: " + visibleTexts(home), waitFor(() -> !visibleTexts(home).contains(off.name)
                && visibleTexts(home).contains(ok.name), TIMEOUT_MS));
        home.findViewById(R.id.check_invalid).performClick();

        Activity unable = follow("com.rs.dhb.shoppingcar.activity.UnableCartGoodsActivity");
        assertNotNull("unable goods list started", unable);
        assertTrue("lists the short goods with the server's reason: " + visibleTexts(unable), waitFor(() -> visibleTexts(unable).contains(short_.name)
                && !visibleTexts(unable).contains(ok.name) && visibleTexts(unable).stream().anyMatch(t -> t.contains("库存不足")), TIMEOUT_MS));
        // The dialog showing before the tap is kept so the wait only accepts a newer one.
        Dialog before = ShadowDialog.getLatestDialog();
        unable.findViewById(R.id.unable_goods_clear).performClick();
        assertTrue("asks to confirm", waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), TIMEOUT_MS));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tb_confirm).performClick();
        // Size 1 is awaited rather than the short goods' absence alone, so a clear that took goods
        // 102 with it fails as well.
        assertTrue("server cart lost the short goods", waitFor(() -> st.cart("1001").size() == 1, TIMEOUT_MS));
        assertTrue(st.cart("1001").containsKey(ok.priceId + "|0|"));
        assertTrue("the list closes", waitFor(unable::isFinishing, TIMEOUT_MS));
        assertFalse(st.cart("1001").containsKey(short_.priceId + "|0|"));
    }
}
