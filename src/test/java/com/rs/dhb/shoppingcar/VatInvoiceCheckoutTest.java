/*
 * Checks that a VAT invoice filled in at checkout is stored with the order and shown again on the
 * order's detail. The test turns on VAT invoices on the server and seeds goods 102 at quantity 2.
 * It selects the third invoice option and waits for the content field to be pre-filled, then fills
 * six fields through fill, saves and hands the result back to the confirmation. After submitting,
 * it checks the new order has type "Z" and the typed title. It then leaves the pay choice for the
 * home screen kept in activities, opens the order's detail through the order tab, and checks its
 * invoice page for the tax number and bank account typed earlier.
 */
package com.rs.dhb.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.order.OrderDetailPagesTest;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A shop that gives VAT invoices: the checkout's invoice choice offers one, its form is filled and the order carries it; the order's
 *  invoice page shows what was filled in. */
public class VatInvoiceCheckoutTest extends AppTestBase {

    @Test
    public void filledVatInvoiceGoesWithTheOrder() {
        ShopState st = DevServer.state();
        st.vatInvoice = true;
        ShopState.Goods g = st.goods.get("102");
        ShopState.CartLine l = new ShopState.CartLine();
        l.goodsId = g.id; l.priceId = g.priceId; l.units = g.units; l.quantity = 2;
        st.cart("1001").put(l.key(), l);
        List<String> before = new ArrayList<>(st.orders.keySet());

        Activity confirm = CheckoutTest.openConfirm(this, g);
        confirm.findViewById(R.id.order_invoice).performClick();

        Activity choice = follow("com.rs.dhb.shoppingcar.activity.InvoiceChoiceActivity");
        assertNotNull("invoice choice started", choice);
        View vat = choice.findViewById(R.id.invoice_check_layout3);
        // isShown requires the view and all its ancestors to be visible, so a hidden option fails
        // here before it is clicked.
        assertTrue("the VAT invoice is offered", vat.isShown());
        vat.performClick();
        TextView content = choice.findViewById(R.id.invoice_content_et);
        // The wait on the content field shows the server's default reached the form; the fields
        // filled next are expected empty.
        assertTrue("the form takes the server's default (none: content only)", waitFor(() -> content.getText().length() > 0, TIMEOUT_MS));
        String title = "城东便利店有限公司";
        fill(choice, R.id.invoice_title_et, title);
        fill(choice, R.id.invoice_bank_et, "工商银行朝阳支行");
        fill(choice, R.id.invoice_bank_account_et, "6222000000000001");
        fill(choice, R.id.invoice_tax_et, "91110105000000002X");
        fill(choice, R.id.reg_phone_et, "010-60000000");
        fill(choice, R.id.reg_addr_et, "北京市朝阳区建国路2号");
        choice.findViewById(R.id.tv_save).performClick();
        // The save is expected to finish the screen at once, since a form it rejects would leave
        // the choice screen open.
        assertTrue("the form is taken", choice.isFinishing());
        shadowOf(confirm).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertTrue("confirm shows the invoice title: " + visibleTexts(confirm), visibleTexts(confirm).contains(title));
        confirm.findViewById(R.id.addBtn).performClick();

        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        ShopState.Order o = null;
        for (ShopState.Order x : st.orders.values()) if (!before.contains(x.id)) o = x;
        assertNotNull("the server holds a new order", o);
        assertEquals("Z", o.invoiceType);
        assertEquals(title, o.invoiceTitle);

        pay.findViewById(R.id.pay_choise_back).performClick();
        // The home screen is taken from the activities the harness created, not from the pay
        // choice; get throws if none was created.
        Activity home = activities.stream().filter(a -> a.getClass().getSimpleName().equals("HomeActivity")).findFirst().get();
        // The detail is cast to FragmentActivity because its pages are fragments that
        // OrderDetailPagesTest.pageShows looks up by name.
        FragmentActivity detail = (FragmentActivity) openOrderDetail(home, o);
        String num = o.num;
        assertTrue("detail loaded", waitFor(() -> visibleTexts(detail).contains(num), TIMEOUT_MS));
        View invoice = detail.findViewById(R.id.order_detail_invoice_layout);
        // The invoice entry only appears once the detail has loaded, hence a wait rather than a
        // single check.
        assertTrue("detail offers the invoice page", waitFor(invoice::isShown, TIMEOUT_MS));
        invoice.performClick();
        // The tax number and account are checked on the InvoiceFragment page because they are the
        // values typed into the form.
        assertTrue("invoice page shows the tax number and account filled in: " + visibleTexts(detail),
                OrderDetailPagesTest.pageShows(detail, "InvoiceFragment", "91110105000000002X") && OrderDetailPagesTest.pageShows(detail, "InvoiceFragment", "6222000000000001"));
    }

    private static void fill(Activity a, int id, String text) {
        // fill asserts the field is shown before typing, so a hidden field fails with its resource
        // entry name instead of being set unseen.
        TextView t = a.findViewById(id);
        assertTrue("field shown: " + a.getResources().getResourceEntryName(id), t.isShown());
        t.setText(text);
    }
}
