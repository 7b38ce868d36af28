/*
 * Seeds the server cart of client 1001 with goods 102 at quantity 3 and goods 104 at quantity 1,
 * then checks that the cart tab prices each line the way the server does. Goods 102 gets a price
 * tier starting at quantity 3, and goods 104 gets a price for the buyer's customer type. The test
 * then writes a remark through the remark dialog, checks the server stored it under "1001|" plus
 * the price id, and reopens the dialog to see the remark read back. remarkBox waits for a showing
 * dialog with a note field that differs from the one passed in.
 */
package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
        // The tier key 3.0 is the quantity it starts from and 8.2 its price; the line's quantity 3
        // reaches it, so the screen is expected to show "8.20".
        g.stagePrices.put(3.0, 8.2);
        ShopState.Goods typed = st.goods.get("104"); // priced for the buyer's customer type
        // The customer type comes from client 1001's typeId; the array's first value, 11.6, is
        // expected on screen as "11.60".
        typed.typePrices.put(st.clients.get("1001").typeId, new double[]{11.6, 1});
        ShopState.CartLine t = new ShopState.CartLine();
        t.goodsId = typed.id; t.priceId = typed.priceId; t.units = typed.units; t.quantity = 1;
        st.cart("1001").put(t.key(), t);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_cart).performClick();
        // Any other wait on the cart only makes sense once the seeded goods' name has been drawn.
        boolean shown = waitFor(() -> visibleTexts(home).contains(g.name), TIMEOUT_MS);
        assertTrue("cart shows the server's cart goods: " + visibleTexts(home), shown);
        assertTrue("3 reach the tier from 3 on: the line sells at its tier price: " + visibleTexts(home),
                waitFor(() -> String.join("|", visibleTexts(home)).contains("8.20"), TIMEOUT_MS));
        assertTrue("a goods priced for the buyer's customer type sells at that price: " + visibleTexts(home),
                waitFor(() -> String.join("|", visibleTexts(home)).contains("11.60"), TIMEOUT_MS));

        // the remark on a cart goods is kept by the server and read back when the remark box opens again
        home.findViewById(R.id.goods_remark).performClick();
        // Passing null accepts any showing dialog that has the note field, since no remark box has
        // been opened yet.
        Dialog box = remarkBox(null);
        // The note starts empty, so the later read-back can only come from the server.
        assertEquals("", ((EditText) box.findViewById(R.id.et_note)).getText().toString());
        ((EditText) box.findViewById(R.id.et_note)).setText("周五前送到");
        box.findViewById(R.id.dialog_textViewID1).performClick();
        // The remark is stored under the client id, a "|" and the goods' price id.
        assertTrue("server keeps the remark", waitFor(() -> "周五前送到".equals(st.cartMarks.get("1001|" + g.priceId)), TIMEOUT_MS));
        // The box must be closed before the second tap, otherwise remarkBox could not tell the
        // reopened box from this one.
        assertTrue(waitFor(() -> !box.isShowing(), TIMEOUT_MS));
        home.findViewById(R.id.goods_remark).performClick();
        // Passing the first box makes the wait skip it, so the text read next comes from a freshly
        // opened dialog.
        Dialog again = remarkBox(box);
        assertEquals("周五前送到", ((EditText) again.findViewById(R.id.et_note)).getText().toString());
    }

    private static Dialog remarkBox(Dialog before) {
        // The dialog is fetched anew on each poll because getLatestDialog changes as the app opens
        // windows.
        assertTrue("remark box opens", waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.et_note) != null, TIMEOUT_MS));
        return ShadowDialog.getLatestDialog();
    }
}
