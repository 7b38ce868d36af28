/*
 * Robolectric tests that turn one shop setting on in the DevServer state and then walk the valet
 * path from ValetTestBase: valet screen, client 1001, goods 101, the 快递 delivery mode and the
 * order form. They then check what the submitted order carries on the server. Each test changes
 * ShopState before any screen starts. It counts the orders just before submitting, and
 * placed(before) waits for that count to grow and returns the newest order.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Valet order form rows a shop setting shows: the delivery date (delivery_date) and the VAT invoice (added_tax_invoice). */
public class MValetSettingsTest extends ValetTestBase {

    @Test
    public void deliveryDatePickedForTheOrder() {
        ShopState st = DevServer.state();
        // The flag is set before login so that every request the app makes during this run sees
        // the setting on.
        st.deliveryDate = true;
        Activity valet = valet();
        chooseClient(valet, st.clients.get("1001"));
        Activity cart = form(valet, st.goods.get("101"));
        dispatch(cart, "快递");
        // visible() only finds the delivery row when it and every view above it inside the decor
        // view are VISIBLE, so a row that exists but is hidden fails here.
        assertTrue("delivery date offered", visible(cart.getWindow().getDecorView(), R.id.order_delivery) != null);
        cart.findViewById(R.id.order_delivery).performClick();
        assertTrue("date picked", tapDialog(R.id.btn_confirm));
        // The test expects that confirming the picker without changing it yields the current day,
        // shown and sent in the yyyy-MM-dd pattern.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue("form shows the date: " + visibleTexts(cart), shows(cart, today));
        // Counted right before submitting; placed(before) waits until the server holds more orders
        // than this.
        int before = st.orders.size();
        tapForm(cart, R.id.addBtn);
        assertEquals("order carries the date", today, placed(before).deliveryDate);
    }

    @Test
    public void vatInvoiceChosenForTheOrder() {
        ShopState st = DevServer.state();
        st.vatInvoice = true;
        ShopState.Invoice vat = new ShopState.Invoice();
        // The invoice belongs to client 1001, the client chosen below, and has type "Z", which is
        // the type the order is expected to carry at the end.
        vat.id = "73"; vat.clientId = "1001"; vat.type = "Z"; vat.title = "城东便利店有限公司"; vat.taxpayerNumber = "91110105000000003X";
        vat.bank = "中国银行朝阳支行"; vat.bankAccount = "6216000000000003"; vat.registerAddress = "北京市朝阳区建国路1号"; vat.registerTel = "010-60000001";
        // It is marked as the default so that the choice screen fills it in without a pick from a
        // list.
        vat.isDefault = true;
        st.invoices.put(vat.id, vat);
        Activity valet = valet();
        chooseClient(valet, st.clients.get("1001"));
        Activity cart = form(valet, st.goods.get("101"));
        dispatch(cart, "快递");
        cart.findViewById(R.id.order_invoice).performClick();
        Activity choice = follow("rs.dhb.manager.order.activity.MInvoiceChoiceActivity");
        assertNotNull("invoice choice started", choice);
        assertTrue("VAT invoice offered", choice.findViewById(R.id.invoice_check_layout3).isShown());
        choice.findViewById(R.id.invoice_check_layout3).performClick();
        // waitFor polls until both the title and the bank account fields hold this invoice's
        // values, because the form fills in after the screen has started.
        assertTrue("the client's VAT invoice filled in: " + visibleTexts(choice), waitFor(() -> vat.title.equals(((TextView) choice.findViewById(R.id.invoice_title_et)).getText().toString())
                && vat.bankAccount.equals(((TextView) choice.findViewById(R.id.invoice_bank_account_et)).getText().toString()), TIMEOUT_MS));
        choice.findViewById(R.id.tv_save).performClick();
        // Hands the saved choice back to the cart screen, so the order form carries the invoice
        // when it is submitted.
        deliver(cart, choice);
        int before = st.orders.size();
        tapForm(cart, R.id.addBtn);
        ShopState.Order o = placed(before);
        assertTrue("order asks for the VAT invoice: " + o.invoiceType + " " + o.invoiceTitle, "Z".equals(o.invoiceType) && vat.title.equals(o.invoiceTitle));
    }
}
