/*
 * Seeds payments and rebate log entries for client 1001 on the dev server and opens them from the
 * account screen. Each test waits for both seeded records to show, chooses one option through
 * filterBy, then waits until only the matching record remains.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.rs.dhb.goods.GoodsTest.scrolledTexts;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.Arrays;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The account's payment and rebate records: the header's 筛选 filters them too, and the server narrows them by what is chosen. */
public class RecordFilterTest extends MeSteps {

    @Test
    public void paymentRecordsFilteredByPayType() {
        ShopState st = DevServer.state();
        // The two payments have distinct amounts, so each is recognised on screen by its
        // two-decimal text: 45.5 shows as "45.50", 120 as "120.00".
        payment(st, "offline", 45.5, "pending");
        payment(st, "online", 120, "confirmed");
        Activity home = openMe();
        home.findViewById(R.id.me_ready_money).performClick();
        Activity account = follow("com.rs.dhb.me.activity.MoneyAccountActivity");
        assertNotNull("account screen opened", account);
        View records = account.findViewById(R.id.f_m_account_jl_l);
        assertTrue("payment records entry shows", waitFor(records::isShown, TIMEOUT_MS));
        records.performClick();
        assertTrue("records list the server's payments: " + visibleTexts(account),
                waitFor(() -> shows(account, "45.50") && shows(account, "120.00"), TIMEOUT_MS));
        filterBy(account, R.id.budget_filter_pay, R.id.budget_filter_pay_listv, "线下支付");
        assertTrue("only the offline payment is left: " + visibleTexts(account),
                waitFor(() -> shows(account, "45.50") && !shows(account, "120.00"), TIMEOUT_MS));
    }

    @Test
    public void rebateRecordsFilteredByExpense() {
        ShopState st = DevServer.state();
        st.rebateOn = true;
        // The second entry carries the negative amount, -30.00, which makes it the one expected to
        // survive the expense filter; 80 less 30 gives its 50.00.
        st.rebateLog.add(new String[]{"r1", "1001", "2026-12-02 09:00:00", "订单返利", "80.00", "80.00"});
        st.rebateLog.add(new String[]{"r2", "1001", "2026-12-03 10:00:00", "返利转预存款", "-30.00", "50.00"});
        Activity home = openMe();
        home.findViewById(R.id.me_ready_money).performClick();
        Activity account = follow("com.rs.dhb.me.activity.MoneyAccountActivity");
        assertNotNull("account screen opened", account);
        View rebates = account.findViewById(R.id.fl_btn);
        assertTrue("rebate entry shows", waitFor(rebates::isShown, TIMEOUT_MS));
        rebates.performClick();
        // Both entry titles must appear before the filter is applied, so the first title vanishing
        // later is caused by the filter.
        assertTrue("records list the server's rebate entries: " + scrolledTexts(account),
                waitFor(() -> scrolledTexts(account).containsAll(Arrays.asList("订单返利", "返利转预存款")), TIMEOUT_MS));
        filterBy(account, R.id.budget_filter_pp, R.id.budget_filter_order_listv, "支出");
        ListView records = account.findViewById(R.id.fmg_budget_list);
        // the list is scrolled only once it has been told of the reloaded records
        assertTrue("only the expense is left: " + visibleTexts(account), waitFor(() -> records.getCount() == records.getAdapter().getCount()
                && shows(account, "返利转预存款") && !scrolledTexts(account).contains("订单返利"), TIMEOUT_MS));
    }

    /**
     * Adds a payment for client 1001 with a fresh id from nextId and a fixed date, so only method,
     * amount and status differ between calls.
     */
    private static ShopState.Payment payment(ShopState st, String method, double amount, String status) {
        ShopState.Payment p = new ShopState.Payment();
        p.id = st.nextId(); p.clientId = "1001"; p.method = method; p.amount = amount; p.status = status; p.date = "2026-12-03 10:00:00";
        st.payments.add(p);
        return p;
    }
}
