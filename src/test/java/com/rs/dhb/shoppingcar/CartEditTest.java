/*
 * Seeds the server cart of client 1001 with goods 101 and 104 at quantity 2 each, opens the cart
 * tab, then checks that the add button and a confirmed delete each reach the server and come back
 * to the screen. row and has find the list child that holds a TextView whose text equals a goods
 * name, so each button pressed belongs to the intended goods. Every check polls with waitFor,
 * since both the server update and the screen refresh arrive asynchronously.
 */
package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CartEditTest extends AppTestBase {

    @Test
    public void cartQuantityAndDeleteReachServer() {
        ShopState st = DevServer.state();
        ShopState.Goods a = st.goods.get("101"), b = st.goods.get("104");
        for (ShopState.Goods g : new ShopState.Goods[]{a, b}) {
            ShopState.CartLine l = new ShopState.CartLine();
            // Id, price id and units are copied from the goods so the server can price the line;
            // quantity 2 is the starting point that the add button raises to 3.
            l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 2;
            st.cart("1001").put(l.key(), l);
        }
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_cart).performClick();
        assertTrue("cart shows the goods: " + visibleTexts(home),
                waitFor(() -> visibleTexts(home).contains(a.name) && visibleTexts(home).contains(b.name), TIMEOUT_MS));

        row(home, a.name).findViewById(R.id.add).performClick();
        // The server line is looked up by the goods' price id followed by "|0|"; one tap must take
        // it from 2 to exactly 3.
        assertTrue("server quantity raised", waitFor(() -> st.cart("1001").get(a.priceId + "|0|").quantity == 3, TIMEOUT_MS));
        // The expected total is a.price × 3 + b.price × 2, compared within 0.001 against every
        // purely numeric text, so formatting such as a currency sign must be absent for a match.
        assertTrue("cart shows the server's new total: " + visibleTexts(home),
                waitFor(() -> visibleTexts(home).stream().anyMatch(t -> t.matches("[0-9.]+") && Math.abs(Double.parseDouble(t) - (a.price * 3 + b.price * 2)) < 0.001), TIMEOUT_MS));

        row(home, b.name).findViewById(R.id.goods_delete).performClick();
        // A condition that is never true makes waitFor a plain 500 ms pause, giving the
        // confirmation dialog time to be created before it is read.
        waitFor(() -> false, 500);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("delete asks to confirm", d != null && d.isShowing());
        d.findViewById(R.id.dialog_tb_confirm).performClick();
        assertTrue("server cart lost the deleted goods", waitFor(() -> !st.cart("1001").containsKey(b.priceId + "|0|"), TIMEOUT_MS));
        // Only goods 101 may remain after the delete, so a delete that removed both lines would
        // fail here.
        assertEquals(1, st.cart("1001").size());
        assertTrue("cart no longer shows it: " + visibleTexts(home), waitFor(() -> !visibleTexts(home).contains(b.name), TIMEOUT_MS));
    }

    /** The cart row (child of the goods list) holding a TextView with the given text. */
    private static View row(Activity home, String text) {
        ViewGroup list = home.findViewById(R.id.cart_goods_rv);
        // Only direct children of the list are searched, which are the rows currently laid out; a
        // row scrolled off screen is not found and the AssertionError names the missing text.
        for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no cart row for " + text);
    }

    private static boolean has(View v, String text) {
        // Unlike AppTestBase.findText this requires the whole text to be equal, so a name that
        // merely contains another name does not match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
