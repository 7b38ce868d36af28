/*
 * Tests the online cart's price box against a server cart seeded through inServerCart. The first
 * test confirms a new count with the price left untouched and expects only the quantity to change.
 * The second test changes the price and adds a line remark, then checks out with freight switched
 * on and expects both the price and the freight on the booked order. Both tests watch the live
 * ShopState objects the dev server mutates, polling them instead of reading responses.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.Locale;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MOnlineCartPriceTest extends OnlineCartTestBase {

    /** The cart's price box, confirmed with the price left as the server gave it and a new count, sends the count (no changed price) to the server. */
    @Test
    public void unchangedPriceConfirmedSendsCount() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods goods = st.goods.get("101");
        // This seeds the client's server cart with 2 of goods 101 before the cart screen opens, so
        // the screen loads it from the server.
        inServerCart(client.id, goods.id, 2);
        // Server carts are keyed "M" + manager account id + "-" + client id, and lines are keyed
        // priceId + "|0|". This holds the live line, so later polls see the server's updates.
        ShopState.CartLine line = st.cart("M" + st.accounts.get("manager").id + "-" + client.id).get(goods.priceId + "|0|");
        // Locale.US with two decimals matches the price box text, for example 12.5 becomes
        // "12.50"; another locale could give a comma.
        String price = String.format(Locale.US, "%.2f", goods.price);
        Activity cart = openCart(client);
        assertTrue("cart lists the server cart: " + visibleTexts(cart), shows(cart, goods.name));
        rowWith(findText(cart.getWindow().getDecorView(), goods.name), R.id.mpet_e).performClick();
        assertTrue("price box opens", waitFor(() -> cart.findViewById(R.id.confirmLl) != null && cart.findViewById(R.id.confirmLl).isShown(), TIMEOUT_MS));
        EditText priceEt = cart.findViewById(R.id.priceEt), countEt = cart.findViewById(R.id.goodsCountEt);
        assertTrue("price box shows the server's price " + price + ": " + priceEt.getText(), waitFor(() -> price.equals(priceEt.getText().toString()), TIMEOUT_MS));
        countEt.setText("3");
        // The condition is never true, so this simply lets one second pass for the count field's
        // watchers to run before the confirm.
        waitFor(() -> false, 1000);
        cart.findViewById(R.id.confirmLl).performClick();
        // Only the quantity is awaited here; the price is checked afterwards on screen, unchanged.
        assertTrue("server cart takes the new count", waitFor(() -> line.quantity == 3, TIMEOUT_MS));
        assertTrue("price box closed", waitFor(() -> cart.findViewById(R.id.confirmLl) == null || !cart.findViewById(R.id.confirmLl).isShown(), TIMEOUT_MS));
        assertTrue("cart still shows the server's price: " + visibleTexts(cart), shows(cart, price));
    }

    /** A price changed in the cart's price box is kept by the server's cart and booked on the order; a line's remark is kept. */
    @Test
    public void changedPriceReachesOrder() {
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods goods = st.goods.get("101");
        inServerCart(client.id, goods.id, 2);
        ShopState.CartLine line = st.cart("M" + st.accounts.get("manager").id + "-" + client.id).get(goods.priceId + "|0|");
        Activity cart = openCart(client);
        assertTrue("cart lists the server cart: " + visibleTexts(cart), shows(cart, goods.name));
        rowWith(findText(cart.getWindow().getDecorView(), goods.name), R.id.mpet_e).performClick();
        assertTrue("price box opens", waitFor(() -> cart.findViewById(R.id.confirmLl) != null && cart.findViewById(R.id.confirmLl).isShown(), TIMEOUT_MS));
        EditText priceEt = cart.findViewById(R.id.priceEt);
        // The price field fills in asynchronously; editing it before then would be overwritten.
        assertTrue(waitFor(() -> !priceEt.getText().toString().isEmpty(), TIMEOUT_MS));
        waitFor(() -> false, 1000); // the box settles (its count watcher resets an untouched price)
        priceEt.setText("7.20");
        waitFor(() -> false, 1000);
        cart.findViewById(R.id.confirmLl).performClick();
        // changePrice is boxed, so it is null-checked before being compared with 7.2.
        assertTrue("server cart keeps the changed price: " + line.changePrice, waitFor(() -> line.changePrice != null && line.changePrice == 7.2, TIMEOUT_MS));
        assertTrue("remark tapped", tapText(cart, "备注"));
        assertTrue("remark box opens", waitFor(() -> cart.findViewById(R.id.remarkEt) != null && cart.findViewById(R.id.remarkEt).isShown(), TIMEOUT_MS));
        ((EditText) cart.findViewById(R.id.remarkEt)).setText("整箱发");
        cart.findViewById(R.id.submitTv).performClick();
        assertTrue("server cart keeps the line's remark: " + line.remark, waitFor(() -> "整箱发".equals(line.remark), TIMEOUT_MS));
        // The new order is later read at index before, so this relies on st.orders iterating in
        // the order orders were added.
        int before = st.orders.size();
        // Freight is set before checkout, so the order form fetched after this already includes
        // it.
        st.freightFee = 5; // the shop now charges freight: the order form and the order carry it
        assertTrue("checkout tapped", tapText(cart, cart.getString(R.string.tijiaodingdan_woh)));
        Activity confirm = follow("rs.dhb.manager.order.activity.MOnLineConfirmOrderActivity");
        assertNotNull("order form started", confirm);
        assertTrue("form loaded: " + visibleTexts(confirm), shows(confirm, st.addresses.get("801").address));
        // The freight of 5 is shown with two decimals.
        assertTrue("form shows the split's freight: " + visibleTexts(confirm), shows(confirm, "5.00"));
        confirm.findViewById(R.id.submitOrderTv).performClick();
        assertTrue("server holds the order", waitFor(() -> st.orders.size() > before, TIMEOUT_MS));
        ShopState.Order o = new java.util.ArrayList<>(st.orders.values()).get(before);
        assertEquals("the order books the changed price", 7.2, o.lines.get(0).price, 0.001);
        assertEquals("the order carries the freight", 5, o.freight, 0.001);
    }
}
