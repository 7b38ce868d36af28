package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The account's payment records: the header's 筛选 filters them too, and the server narrows them by the chosen pay type. */
public class PaymentFilterTest extends MeSteps {

    @Test
    public void paymentRecordsFilteredByPayType() {
        ShopState st = DevServer.state();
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
        View filter = account.findViewById(R.id.money_account_filter);
        assertTrue("the header offers 筛选", filter.isShown());
        filter.performClick();
        Dialog[] shown = new Dialog[1];
        assertTrue("filter opens with the server's options", waitFor(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.budget_filter_pay) != null).findFirst().orElse(null)) != null, TIMEOUT_MS));
        shown[0].findViewById(R.id.budget_filter_pay).performClick();
        ListView types = shown[0].findViewById(R.id.budget_filter_pay_listv);
        View row = null;
        for (int i = 0; types.getAdapter() != null && i < types.getAdapter().getCount() && row == null; i++) {
            View v = types.getAdapter().getView(i, null, types);
            if (findText(v, "线下支付") != null) row = v;
        }
        assertNotNull("the server's pay types are offered", row);
        row.performClick();
        shown[0].findViewById(R.id.budget_filter_btn_ok).performClick();
        assertTrue("only the offline payment is left: " + visibleTexts(account),
                waitFor(() -> shows(account, "45.50") && !shows(account, "120.00"), TIMEOUT_MS));
    }

    private static ShopState.Payment payment(ShopState st, String method, double amount, String status) {
        ShopState.Payment p = new ShopState.Payment();
        p.id = st.nextId(); p.clientId = "1001"; p.method = method; p.amount = amount; p.status = status; p.date = "2026-12-03 10:00:00";
        st.payments.add(p);
        return p;
    }
}
