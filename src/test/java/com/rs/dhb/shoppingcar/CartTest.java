package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class CartTest extends AppTestBase {

    @Test
    public void cartTabShowsServerCart() {
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("102");
        ShopState.CartLine l = new ShopState.CartLine();
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 3;
        st.cart("1001").put(l.key(), l);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_cart).performClick();
        boolean shown = waitFor(() -> visibleTexts(home).contains(g.name), TIMEOUT_MS);
        assertTrue("cart shows the server's cart goods: " + visibleTexts(home), shown);
    }
}
