/*
 * Puts goods 101 in client 1001's cart and adds a second invoice 72, then opens checkout and
 * chooses a normal invoice. That choice opens the invoice list. Editing invoice 72's tax number
 * there must change it on the server and, after the form's result is handed back, in the list.
 * Tapping the item must close the list. Once its result is passed to the choice screen, that
 * screen must show the invoice's title and new tax number.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.shoppingcar.CheckoutTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InvoicePickTest extends AppTestBase {

    @Test
    public void companyInfoEditedInTheListShowsInTheCheckoutInvoiceForm() {
        ShopState st = DevServer.state();
        st.plainInvoice = true;
        ShopState.Goods g = st.goods.get("101");
        ShopState.CartLine l = new ShopState.CartLine();
        // One unit of goods 101 with its own price id and units, so checkout has a line to
        // confirm.
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 1;
        // The line is stored under its own key(), the key that 1001's cart map uses for its lines.
        st.cart("1001").put(l.key(), l);
        ShopState.Invoice branch = new ShopState.Invoice();
        // A second invoice for client 1001, with its own title and tax number so that it can be
        // told apart from the seeded ones.
        branch.id = "72"; branch.clientId = "1001"; branch.title = "城东便利店二分店"; branch.taxpayerNumber = "91110105000000002X";
        st.invoices.put(branch.id, branch);

        Activity confirm = CheckoutTest.openConfirm(this, g);
        confirm.findViewById(R.id.order_invoice).performClick();
        Activity choice = follow("com.rs.dhb.shoppingcar.activity.InvoiceChoiceActivity");
        assertNotNull("invoice choice started", choice);
        // invoice_check_layout2 selects that invoice kind, and select_normal_invoice then opens
        // the invoice list.
        choice.findViewById(R.id.invoice_check_layout2).performClick();
        choice.findViewById(R.id.select_normal_invoice).performClick();
        Activity list = follow("com.rs.dhb.me.activity.ClientMyInvoiceActivity");
        assertNotNull("invoice list started", list);
        assertTrue("list shows the server's invoices: " + visibleTexts(list), waitFor(() -> findText(list.getWindow().getDecorView(), branch.title) != null, TIMEOUT_MS));
        item(list, branch.title).findViewById(R.id.item_invoice_edit).performClick();

        Activity edit = follow("com.rs.dhb.me.activity.ClientModifyInvoiceActivity");
        assertNotNull("company info form started", edit);
        EditText tax = edit.findViewById(R.id.com_tax_num);
        assertEquals("form holds the server's tax number", branch.taxpayerNumber, tax.getText().toString());
        tax.setText("91110105000000009Y");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue("form closes after saving", waitFor(edit::isFinishing, TIMEOUT_MS));
        assertEquals("server's tax number changed", "91110105000000009Y", branch.taxpayerNumber);
        // Robolectric does not pass results between activities, so each result is handed on by
        // hand: here from the form to the list, and below from the list to the choice screen.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue("list reloads the tax number: " + visibleTexts(list), waitFor(() -> findText(list.getWindow().getDecorView(), "91110105000000009Y") != null, TIMEOUT_MS));

        item(list, branch.title).performClick();
        // Checked without waiting, so tapping the item itself, rather than its edit button, must
        // finish the list at once.
        assertTrue("list closes with the choice", list.isFinishing());
        shadowOf(choice).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(branch.title, ((TextView) choice.findViewById(R.id.invoice_title_et1)).getText().toString());
        assertEquals("91110105000000009Y", ((TextView) choice.findViewById(R.id.normal_taxpayer_number)).getText().toString());
    }

    static View item(Activity list, String title) {
        // Finds the title text and climbs up until the view contains item_invoice_edit; a title
        // not on screen fails with a NullPointerException.
        View v = findText(list.getWindow().getDecorView(), title);
        while (v.findViewById(R.id.item_invoice_edit) == null) v = (View) v.getParent();
        return v;
    }
}
