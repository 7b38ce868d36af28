/*
 * Each test turns on one ShopState switch (shipment cancel, special price, partial payment or VAT
 * invoice), shapes the first server order for it, and drives the manager screens that the switch
 * opens up. Results are checked on both sides: the server's records are polled through shared
 * objects, and the detail, list or finish screens must show the change. Navigation reuses
 * openDetailPage and pageShows from MOrderDetailPagesTest, and page from MOrderShipExtrasTest.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.order.MOrderDetailPagesTest.openDetailPage;
import static rs.dhb.manager.order.MOrderDetailPagesTest.pageShows;
import static rs.dhb.manager.order.MOrderShipExtrasTest.page;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Order jobs a shop setting switches on: cancelling a shipment, applying for a special price, paying part of an order. */
public class MOrderSettingsTest extends AppTestBase {
    /**
     * Server state and its first order, picked again before each test.
     */
    private ShopState st;
    private ShopState.Order o;

    @Before
    public void testEnvironment() {
        st = DevServer.state();
        o = st.orders.values().iterator().next();
    }

    @Test
    public void shipmentCancelledGoesBackToShipping() {
        st.shipCancel = true;
        st.warehouseOut = false;
        // The order is marked shipped directly in state and given one shipment that covers every
        // line in full, so the shipments page has an entry to cancel.
        o.status = "shipped";
        ShopState.Shipment sh = new ShopState.Shipment();
        sh.id = st.nextId(); sh.num = "FH" + sh.id; sh.ordersId = o.id; sh.date = "2026-12-01";
        // Shipment lines are keyed by order id and price id joined with a dash, each holding the
        // whole ordered quantity.
        for (ShopState.OrderLine l : o.lines) sh.lines.put(o.id + "-" + l.priceId, l.quantity);
        st.shipments.add(sh);
        Activity d = openDetailPage(this, o, R.id.confirm_received);
        assertTrue("shipments list the server's shipment: " + visibleTexts(d), pageShows(d, "MOutStoreFragment", sh.num));
        View row = findText(page(d, "MOutStoreFragment"), sh.num);
        while (row.findViewById(R.id.cancel_out_st_btn) == null) row = (View) row.getParent();
        TextView cancel = row.findViewById(R.id.cancel_out_st_btn);
        assertTrue("cancel offered", cancel.isShown() && d.getString(R.string.quxiaofahuo_wog).equals(cancel.getText().toString()));
        cancel.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.dialog1_edt_suggestion)).setText("客户改约时间");
        reason.findViewById(R.id.dialog1_btn_ok).performClick();
        // Cancelling must both remove this exact shipment object and move the order back to
        // approved.
        assertTrue("server took the shipment back", waitFor(() -> !st.shipments.contains(sh) && "approved".equals(o.status), TIMEOUT_MS));
        assertTrue("cancel reported: " + lastToast(), waitFor(() -> d.getString(R.string.quxiaofa_aqf).equals(lastToast()), TIMEOUT_MS));
        // After the cancel, the shipment number is gone and the page lists the goods to ship
        // again, as the number of order lines followed by the zhong_lui string.
        assertTrue("shipments list drops it, its goods to ship again: " + visibleTexts(d), waitFor(() -> findText(page(d, "MOutStoreFragment"), sh.num) == null
                && findText(page(d, "MOutStoreFragment"), o.lines.size() + d.getString(R.string.zhong_lui)) != null, TIMEOUT_MS));
    }

    @Test
    public void specialPriceAppliedShowsOnDetail() {
        st.specialPrice = true;
        // Row id 0 opens the detail without tapping a row; the apply button sits on the detail
        // itself.
        Activity d = openDetailPage(this, o, 0);
        TextView apply = d.findViewById(R.id.sqtpj_btn);
        assertTrue("apply offered", waitFor(() -> apply.isShown() && d.getString(R.string.shenqingte_iah).equals(apply.getText().toString()), TIMEOUT_MS));
        apply.performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.edt_tpj)).setText("95.00");
        ((EditText) box.findViewById(R.id.edt_reason)).setText("老客户整箱价");
        box.findViewById(R.id.alert_btn_ok).performClick();
        // The server keys special price applications by order id; index 1 of the stored entry
        // holds the typed reason.
        assertTrue("server keeps the application", waitFor(() -> st.specialPrices.containsKey(o.id), TIMEOUT_MS));
        assertEquals("老客户整箱价", st.specialPrices.get(o.id)[1]);
        // After applying, the same button must carry the xiugaite_u6s text instead of the apply
        // text.
        assertTrue("detail offers to modify the special price", waitFor(() -> d.getString(R.string.xiugaite_u6s).equals(apply.getText().toString()), TIMEOUT_MS));
    }

    @Test
    public void partOfOrderPaidLeavesRestDue() {
        // With partialPayment on, the amount field must be enabled and filled with the full total
        // before the test overwrites it.
        st.partialPayment = true;
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num, waitFor(() -> findText(home.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        View row = findText(home.getWindow().getDecorView(), o.num);
        while (row.findViewById(R.id.btn_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.btn_pay).performClick();
        Activity pay = follow("rs.dhb.manager.pay.MPayMethodChooseActivity");
        assertNotNull("pay method screen started", pay);
        // A one-element array lets the waiting lambda keep the field it found, for use after the
        // wait.
        EditText[] amount = new EditText[1];
        assertTrue("amount open to change", waitFor(() -> (amount[0] = pay.findViewById(R.id.edt_client)) != null && amount[0].isEnabled()
                && amount[0].getText().toString().contains(String.format(java.util.Locale.US, "%.2f", o.total())), TIMEOUT_MS));
        // Paying 20.00 leaves the total minus 20 due; for a total of 50.00, the detail must show
        // both 20.00 and 30.00.
        amount[0].setText("20.00");
        // The tap is retried inside waitFor because the method list may not have loaded yet.
        assertTrue("offline method tapped", waitFor(() -> tapText(pay, "线下转账"), TIMEOUT_MS));
        assertTrue("offline pay form shows the server's bank", waitFor(() -> findText(pay.getWindow().getDecorView(), st.banks.get(0)[1]) != null, TIMEOUT_MS));
        pay.findViewById(R.id.return_goods_ok).performClick();
        assertTrue("server recorded part of the order paid", waitFor(() -> "partial".equals(o.payStatus), TIMEOUT_MS));
        // st.paid keeps the amount paid per order id, which must now be exactly 20.
        assertEquals(20.0, st.paid.get(o.id), 0.001);
        assertFalse("order still open to pay", "paid".equals(o.payStatus));
        Activity done = follow("rs.dhb.manager.pay.MPayFinishActivity");
        assertNotNull("pay finish screen started", done);
        assertTrue("finish screen shows the part paid: " + visibleTexts(done), waitFor(() -> visibleTexts(done).contains("20.00"), TIMEOUT_MS));
        // Backing out of the finish screen returns to the home activity's list, where the order
        // row is tapped again to open a fresh detail.
        done.onBackPressed();
        assertTrue("order row tapped", tapText(home, o.num));
        Activity d = follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertNotNull("order detail started", d);
        String rest = String.format(java.util.Locale.US, "%.2f", o.total() - 20);
        assertTrue("detail shows 20.00 paid and the rest due: " + visibleTexts(d), waitFor(() -> visibleTexts(d).contains(o.num)
                && visibleTexts(d).contains("20.00") && visibleTexts(d).contains(rest), TIMEOUT_MS));
    }

    @Test
    public void vatInvoiceChosenForPlacedOrder() {
        st.vatInvoice = true;
        // plain is an existing invoice that serves as the order's starting one; vat is a new
        // invoice of type Z for the same client, flagged as default.
        ShopState.Invoice plain = st.invoices.values().iterator().next(), vat = new ShopState.Invoice();
        vat.id = "73"; vat.clientId = o.clientId; vat.type = "Z"; vat.title = "城东便利店有限公司"; vat.taxpayerNumber = "91110105000000003X";
        vat.bank = "中国银行朝阳支行"; vat.bankAccount = "6216000000000003"; vat.registerAddress = "北京市朝阳区建国路1号"; vat.registerTel = "010-60000001";
        vat.isDefault = true;
        st.invoices.put(vat.id, vat);
        o.invoiceType = "P"; o.invoiceTitle = plain.title;
        Activity d = openDetailPage(this, o, R.id.order_detail_invoice_layout);
        View edit = d.findViewById(R.id.home_right2);
        assertTrue("invoice can be edited", waitFor(edit::isShown, TIMEOUT_MS));
        edit.performClick();
        Activity form = follow("rs.dhb.manager.order.activity.MInvoiceEditActivity");
        assertNotNull("invoice edit started", form);
        // The test expects the VAT option row to be visible now that vatInvoice is on.
        assertTrue("VAT invoice offered", waitFor(() -> form.findViewById(R.id.invoice_check_layout3).isShown(), TIMEOUT_MS));
        form.findViewById(R.id.invoice_check_layout3).performClick();
        // Choosing that option must fill the form from the client's type Z invoice, checked by its
        // bank account text.
        assertTrue("the client's VAT invoice filled in: " + visibleTexts(form), waitFor(() -> visibleTexts(form).contains(vat.bankAccount), TIMEOUT_MS));
        form.findViewById(R.id.home_right2).performClick();
        // Saving must switch the server order to type Z with the new invoice's title; lastToast is
        // added to the failure message to show any message the app reported.
        assertTrue("order carries the VAT invoice: " + o.invoiceType + " " + lastToast(), waitFor(() -> "Z".equals(o.invoiceType) && vat.title.equals(o.invoiceTitle), TIMEOUT_MS));
        // The form is expected to finish itself after a successful save.
        assertTrue("edit closed", waitFor(form::isFinishing, TIMEOUT_MS));
    }
}
