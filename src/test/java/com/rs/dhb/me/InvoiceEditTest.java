/*
 * Edits the title of a server invoice from the me tab's invoice list. Plain invoices are turned
 * on, and the edit button is found from the invoice's title. The form must show the server's title
 * and tax number. Saving must update the server invoice in place while keeping type P and close
 * the form. The form's result is then handed to the list, which must reload and show the new
 * title.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InvoiceEditTest extends MeSteps {

    @Test
    public void editedInvoiceTitleIsSavedOnServer() {
        ShopState st = DevServer.state();
        st.plainInvoice = true;
        // Takes whichever invoice the server map yields first; the list below must show it.
        ShopState.Invoice inv = st.invoices.values().iterator().next();
        Activity home = openMe();
        row(home.findViewById(R.id.rv_icons), "我的发票").performClick();
        Activity list = follow("com.rs.dhb.me.activity.ClientMyInvoiceActivity");
        assertNotNull("invoice list started", list);
        assertTrue("invoice list shows the server's invoice", waitFor(() -> shows(list, inv.title), TIMEOUT_MS));
        // Climbs from the title text until the view contains item_invoice_edit, which is that
        // invoice's list item.
        View item = findText(list.getWindow().getDecorView(), inv.title);
        while (item.findViewById(R.id.item_invoice_edit) == null) item = (View) item.getParent();
        item.findViewById(R.id.item_invoice_edit).performClick();

        Activity edit = follow("com.rs.dhb.me.activity.ClientModifyInvoiceActivity");
        assertNotNull("invoice form started", edit);
        EditText title = edit.findViewById(R.id.com_invoice_title);
        assertEquals("form holds the server's title", inv.title, title.getText().toString());
        assertEquals(inv.taxpayerNumber, ((EditText) edit.findViewById(R.id.com_tax_num)).getText().toString());
        title.setText("城东便利店（总店）");
        edit.findViewById(R.id.tv_confirm).performClick();
        assertTrue("form closes after saving", waitFor(edit::isFinishing, TIMEOUT_MS));
        // Read once without polling, so the save must reach the server before the form finishes.
        assertEquals("server's invoice title changed", "城东便利店（总店）", inv.title);
        assertEquals("type kept", "P", inv.type);

        // Robolectric does not deliver one activity's result to another, so the form's result is
        // passed to the list by hand to make it reload.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue("list reloads the new title: " + visibleTexts(list), waitFor(() -> shows(list, "城东便利店（总店）"), TIMEOUT_MS));
    }
}
