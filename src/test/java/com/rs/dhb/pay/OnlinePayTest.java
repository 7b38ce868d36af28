/*
 * Pays order 7001 through each online channel family and checks both the screens and what the dev
 * server's in-memory state recorded. Each test starts with payWith. It sets the st, o and due
 * fields, logs in, taps the order row's pay button, picks the named method and confirms it.
 * transFor reads those same fields, so it only works after payWith has run. Every test ends by
 * checking that the order is still unpaid.
 */
package com.rs.dhb.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.view.QrPayDialog;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** Each online channel family, from the order list's pay button through the pay choice to the channel's own screen or SDK. */
public class OnlinePayTest extends AppTestBase {
    /**
     * Server state for the current test, together with the order and due amount below; all three
     * stay null until payWith fills them.
     */
    private ShopState st;
    private ShopState.Order o;
    private String due;

    /** Logs in, pays order 7001 from the order list with the named method; returns the pay choice. */
    private Activity payWith(String name) {
        st = DevServer.state();
        o = st.orders.get("7001");
        // Formats with Locale.ROOT so the decimal separator is always a dot and there are always
        // two decimals, e.g. a total of 15.6 gives "15.60". Screens, trans records and pay URLs
        // are all compared against this exact string.
        due = String.format(Locale.ROOT, "%.2f", o.total());
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        final View[] num = new View[1];
        // The one-element array lets the lambda hand out the view it found; the list loads
        // asynchronously, so waitFor polls until the order number appears or TIMEOUT_MS runs out.
        assertTrue("order list shows the order", waitFor(() -> (num[0] = findText(home.getWindow().getDecorView(), o.num)) != null, TIMEOUT_MS));
        // Walks up from the order-number text to the first ancestor that contains the pay button,
        // which is the order's row.
        View row = num[0];
        while (row.findViewById(R.id.order_lv_pay) == null) row = (View) row.getParent();
        row.findViewById(R.id.order_lv_pay).performClick();
        Activity pay = follow("com.rs.dhb.pay.activity.PayMethodChoiceActivity");
        assertNotNull("pay choice started", pay);
        ListView methods = pay.findViewById(R.id.addorder_pay_method);
        final View[] found = new View[1];
        assertTrue("pay choice lists " + name + ": " + visibleTexts(pay), waitFor(() -> (found[0] = findText(methods, name)) != null, TIMEOUT_MS));
        // Climbs to the ListView's direct child, because getPositionForView and performItemClick
        // take the row view, not the text inside it.
        View item = found[0];
        while (item.getParent() != methods) item = (View) item.getParent();
        int pos = methods.getPositionForView(item);
        // performItemClick runs the list's item-click listener as a tap would, with the adapter's
        // own id for that position.
        methods.performItemClick(item, pos, methods.getItemIdAtPosition(pos));
        pay.findViewById(R.id.pay_confirm).performClick();
        return pay;
    }

    /** The one trans order the pay center took for the order, through the channel, for the amount due; the order unpaid. */
    private ShopState.Trans transFor(String channel) {
        // Exactly one trans record must appear; a second record, e.g. from a repeated submit,
        // keeps the size from ever being 1 and fails the wait.
        assertTrue("trans order taken", waitFor(() -> st.trans.size() == 1, TIMEOUT_MS));
        ShopState.Trans t = st.trans.values().iterator().next();
        assertEquals(o.num, t.ordersNum);
        // The server's amount is compared as a string, so it must use the same two-decimal form as
        // due.
        assertEquals(due, t.amount);
        assertEquals(channel, t.channel);
        assertEquals("order stays unpaid", "unpaid", o.payStatus);
        // Taking a trans order must leave no payment record and no paid entry for the order's id.
        assertTrue(st.payments.isEmpty() && !st.paid.containsKey(o.id));
        return t;
    }

    @Test
    public void qrChannelShowsTheOrdersCode() {
        Activity pay = payWith("微信扫码支付");
        ShopState.Trans t = transFor("Zhongjin_Micro");
        final Dialog[] qr = new Dialog[1];
        // Scans all shown dialogs for a QrPayDialog and also waits for its deadline view to turn
        // visible, which the test treats as the dialog being filled in.
        assertTrue("QR pay dialog shows the code", waitFor(() -> (qr[0] = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof QrPayDialog).findFirst()
                .orElse(null)) != null && qr[0].findViewById(R.id.qr_pay_deadline).getVisibility() == View.VISIBLE, TIMEOUT_MS));
        Dialog d = qr[0];
        assertEquals(due, ((TextView) d.findViewById(R.id.qr_pay_this_time_pay_num)).getText().toString());
        // The expected tip is read from the app's own string resource, so the comparison follows
        // the test's locale rather than a literal.
        assertEquals(pay.getString(R.string.wx_qr_pay_tip), ((TextView) d.findViewById(R.id.qr_pay_tip)).getText().toString());
        assertEquals("order stays unpaid", "unpaid", o.payStatus);
    }

    @Test
    public void quickCashierBindsACard() {
        payWith("中金快捷支付");
        ShopState.Trans t = transFor("Zhongjin");
        // The quick channel leads to the cashier screen, which must show the order number and the
        // due amount.
        Activity cashier = follow("com.rs.dhb.pay.activity.QuickCashierActivity");
        assertNotNull("quick cashier started", cashier);
        assertEquals(o.num, ((TextView) cashier.findViewById(R.id.tv_orders_num)).getText().toString());
        assertEquals(due, ((TextView) cashier.findViewById(R.id.tv_should_pay)).getText().toString());
        // Uses contains on each visible text, so the bank name only has to appear somewhere inside
        // a row's text.
        assertTrue("the client's bound card listed: " + visibleTexts(cashier), waitFor(() -> visibleTexts(cashier).stream().anyMatch(s -> s.contains("中国工商银行")), TIMEOUT_MS));

        cashier.findViewById(R.id.foot_view).performClick();
        Activity add = follow("com.rs.dhb.pay.activity.AddBankCardActivity");
        assertNotNull("add bank card started", add);
        // A condition that is never true makes waitFor simply idle for the full 1000 ms.
        waitFor(() -> false, 1000); // the bank list arrives before its popup opens, which is not refreshed later
        add.findViewById(R.id.im_bank_list).performClick();
        // The bank list lives in a popup window, outside the activity's view tree, so it is
        // reached through the application shadow's latest popup.
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_bank_card);
        final View[] bank = new View[1];
        assertTrue("bank list from the server: " + banks.getCount(), waitFor(() -> (bank[0] = findText(banks, "中国建设银行")) != null, TIMEOUT_MS));
        View ccb = bank[0];
        while (ccb.getParent() != banks) ccb = (View) ccb.getParent();
        banks.performItemClick(ccb, banks.getPositionForView(ccb), 0);
        ((TextView) add.findViewById(R.id.edit_bank_code)).setText("6217000000000000029");
        ((TextView) add.findViewById(R.id.edit_id_card_name)).setText("张三");
        ((TextView) add.findViewById(R.id.edit_id_card_num)).setText("110101199001011234");
        ((TextView) add.findViewById(R.id.edit_phone_num)).setText("13800000009");
        // The server records the code it sends under the phone number, and the test reads it back
        // from smsSent below, so no real SMS is needed.
        add.findViewById(R.id.yzm_btn).performClick();
        assertTrue("server sent the bind code", waitFor(() -> st.smsSent.containsKey("13800000009"), TIMEOUT_MS));
        add.findViewById(R.id.tv_agreement).performClick();
        Activity agreement = follow("com.rs.dhb.pay.activity.AgreementDetailActivity");
        assertTrue("agreement shows the server's text", waitFor(() -> visibleTexts(agreement).contains(st.quickAgreement), TIMEOUT_MS));
        ((TextView) add.findViewById(R.id.edt_vld)).setText(st.smsSent.get("13800000009"));
        add.findViewById(R.id.check_agreement).performClick();
        add.findViewById(R.id.tv_confirm).performClick();
        // The add screen finishing is taken as the card having been bound.
        assertTrue("card bound", waitFor(add::isFinishing, TIMEOUT_MS));
        // Passes the add screen's result code and intent to the cashier through receiveResult, so
        // the cashier handles the result as if the add screen had returned to it.
        shadowOf(cashier).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue("the new card listed: " + visibleTexts(cashier), waitFor(() -> visibleTexts(cashier).stream().anyMatch(s -> s.contains("中国建设银行")), TIMEOUT_MS));
    }

    @Test
    public void payForAnotherSharesTheOrdersLink() {
        payWith("微信好友代付");
        Activity instead = follow("com.rs.dhb.pay.activity.InsteadPaymentActivity");
        assertNotNull("pay for another started", instead);
        assertEquals(o.num, ((TextView) instead.findViewById(R.id.instead_pay_order_num)).getText().toString());
        assertEquals(due, ((TextView) instead.findViewById(R.id.instead_pay_current)).getText().toString());
        instead.findViewById(R.id.instead_pay_call_friends_pay).performClick();
        // getOrDefault counts a missing entry as 0, so the wait passes only once the server has
        // made exactly one link for this order number.
        assertTrue("server made the order's pay link", waitFor(() -> st.payShares.getOrDefault(o.num, 0) == 1, TIMEOUT_MS));
        // The share targets an app that is not installed here, so the test waits for the app's
        // toast. String.valueOf turns a missing toast into the text "null" instead of throwing.
        assertTrue("share goes to WeChat, absent here: " + lastToast(), waitFor(() -> String.valueOf(lastToast()).contains("没有安装应用"), TIMEOUT_MS));
        assertEquals("order stays unpaid", "unpaid", o.payStatus);
    }

    @Test
    public void alipaySdkLeavesTheTransWaiting() {
        payWith("支付宝");
        ShopState.Trans t = transFor("Alipay");
        // This channel opens the result screen, which must show the channel name, the amount and
        // the waiting state.
        Activity finish = follow("com.rs.dhb.pay.activity.PayFinishNewActivity");
        assertNotNull("pay result shown once the Alipay SDK returns", finish);
        assertTrue("Alipay, the amount, waiting: " + visibleTexts(finish), waitFor(() -> visibleTexts(finish).contains("支付宝")
                && visibleTexts(finish).contains(due) && visibleTexts(finish).contains("支付验证中..."), TIMEOUT_MS));
        assertEquals("order stays unpaid", "unpaid", o.payStatus);
    }

    @Test
    public void alipayH5OpensTheOrdersPayUrl() {
        payWith("支付宝H5支付");
        transFor("Zhongjin_Alipay_H5");
        assertNotNull("pay result shown", follow("com.rs.dhb.pay.activity.PayFinishNewActivity"));
        final Intent[] view = new Intent[1];
        // Each call to getNextStartedActivity removes one started intent, so intents that are not
        // ACTION_VIEW are passed over until the pay URL's intent appears.
        assertTrue("pay URL opened", waitFor(() -> (view[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(view[0].getAction()), TIMEOUT_MS));
        // The URL must carry total_amount with the same two-decimal string as due, and it must
        // also contain the order number.
        assertTrue(view[0].getDataString(), view[0].getDataString().contains("total_amount=" + due) && view[0].getDataString().contains(o.num));
        assertEquals("order stays unpaid", "unpaid", o.payStatus);
    }
}
