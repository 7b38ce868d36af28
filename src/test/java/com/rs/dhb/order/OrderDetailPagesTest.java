/*
 * Seeds the dev server's shop state with an extra log entry, a confirmed offline payment, a plain
 * invoice, group-buy fields and a red packet, then opens the order's detail and walks its
 * sub-pages in turn. pageShows polls the activity's fragments for one of a given class name that
 * is visible and contains a text. Each sub-page is opened from a row of the detail layout and left
 * with back. Before clicking the next row, the test waits for it to show again.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The buyer's order detail pages: operate log, payment records (paying the rest from there), invoice. */
public class OrderDetailPagesTest extends AppTestBase {

    /**
     * Matches fragments by simple class name only. The result is waitFor's, so false means no
     * match turned up within TIMEOUT_MS.
     */
    public static boolean pageShows(FragmentActivity a, String page, String text) {
        return waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                View v = f.getView();
                // A fragment whose view is still null is skipped rather than searched, so a page
                // still being built just makes the poll try again.
                if (f.getClass().getSimpleName().equals(page) && f.isVisible() && v != null && findText(v, text) != null) return true;
            }
            return false;
        }, TIMEOUT_MS);
    }

    @Test
    public void logPaymentsAndInvoiceShowServerData() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        o.log.add(new String[]{"2026-12-02 08:15:00", "审核订单"});
        ShopState.Payment p = new ShopState.Payment();
        // The payment is tied to the order by its number and client, and takes the id of the
        // shop's first bank entry.
        p.id = st.nextId(); p.ordersNum = o.num; p.clientId = o.clientId; p.method = "offline"; p.bankId = st.banks.get(0)[0];
        p.amount = 12.34; p.date = "2026-12-02"; p.status = "confirmed";
        st.payments.add(p);
        // Records 12.34 as already paid against the order id, which the pay-records page and its
        // pay-the-rest button work from.
        st.paid.put(o.id, p.amount);
        st.plainInvoice = true;
        ShopState.Invoice inv = st.invoices.get("71");
        o.invoiceType = "P"; o.invoiceTitle = inv.title;
        // A group-buy type with a delivery date is what the later check expects the pay choice to
        // name in its pay-before message.
        o.type = "团购"; o.deliveryDate = "2026-12-20";
        // This red packet value is what the pay choice's red-packet row is expected to show for.
        st.payRedPack = 5;

        FragmentActivity detail = (FragmentActivity) openOrderDetail(o);
        View root = detail.findViewById(R.id.order_detail_l);
        assertTrue("detail loaded", waitFor(() -> visibleTexts(detail).contains(o.num), TIMEOUT_MS));

        root.findViewById(R.id.order_detail_opr_layout).performClick();
        // The log page must list the seeded step with its time, and also the order's own 提交订单
        // step.
        assertTrue("log lists the server's entries: " + visibleTexts(detail), pageShows(detail, "OperateLogFragment", "审核订单")
                && pageShows(detail, "OperateLogFragment", "2026-12-02 08:15:00") && pageShows(detail, "OperateLogFragment", "提交订单"));
        detail.onBackPressed();
        assertTrue(waitFor(() -> root.findViewById(R.id.order_detail_pay_rcd_layout).isShown(), TIMEOUT_MS));
        root.findViewById(R.id.order_detail_pay_rcd_layout).performClick();
        assertTrue("pay records list the server's payment: " + visibleTexts(detail), pageShows(detail, "PayRecordFragment", "12.34")
                && pageShows(detail, "PayRecordFragment", "已确认"));
        // The pay-records page's button must start the pay choice for the remaining amount.
        detail.findViewById(R.id.pay_rcd_btn).performClick();
        android.app.Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("paying the rest opens the pay choice", pay);
        assertTrue("a group buy's pay choice names its delivery date: " + visibleTexts(pay),
                waitFor(() -> visibleTexts(pay).contains("请在2026-12-20发货前付款"), TIMEOUT_MS));
        assertTrue("paying it earns the shop's red packet", pay.findViewById(R.id.ll_red_pack).isShown());
        detail.onBackPressed();
        assertTrue(waitFor(() -> root.findViewById(R.id.order_detail_invoice_layout).isShown(), TIMEOUT_MS));
        root.findViewById(R.id.order_detail_invoice_layout).performClick();
        assertTrue("invoice page shows the server's invoice: " + visibleTexts(detail), pageShows(detail, "InvoiceFragment", inv.title)
                && pageShows(detail, "InvoiceFragment", inv.taxpayerNumber));
    }
}
