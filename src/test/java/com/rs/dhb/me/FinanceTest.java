package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class FinanceTest extends MeSteps {

    @Test
    public void accountShowsServerBalanceAndDepositStatement() {
        ShopState.DepositEntry offline = DevServer.state().depositLog.get(0);
        String kind = offline.kind, online = DevServer.state().moveDeposit("1001", 120.0, "线上充值", "在线充值", "2026-12-02 09:00:00").kind;
        String balance = String.format(Locale.ROOT, "%.2f", DevServer.state().deposits.get("1001"));
        DevServer.state().subAccountDeposit = true;
        DevServer.state().subAccounts.put("1001", java.util.Collections.singletonList(new String[]{"11", "ZZH001", "城东便利店二店", "88.00"}));
        Activity home = openMe();
        assertTrue("me tab shows the deposit balance: " + visibleTexts(home), waitFor(() -> shows(home, balance), TIMEOUT_MS));
        home.findViewById(R.id.me_ready_money).performClick();
        Activity account = follow("com.rs.dhb.me.activity.MoneyAccountActivity");
        assertNotNull("account screen opened", account);
        assertTrue("account shows the balance: " + visibleTexts(account), waitFor(() -> shows(account, balance), TIMEOUT_MS));
        TextView recharge = account.findViewById(R.id.btn_chongzhi);
        assertEquals("recharge reads the sub-account label", "预存款子账号", recharge.getText().toString());
        recharge.performClick();
        Activity subs = follow("com.rs.dhb.me.activity.YckListActivity");
        assertNotNull("sub-account list opened", subs);
        assertTrue("lists the client's sub-account and balance: " + visibleTexts(subs),
                waitFor(() -> shows(subs, "城东便利店二店") && shows(subs, "88.00"), TIMEOUT_MS));
        account.findViewById(R.id.yck_btn).performClick();
        String amount = String.format(Locale.ROOT, "+ %.2f", offline.amount);
        assertTrue("statement lists the server's deposit entries: " + visibleTexts(account),
                waitFor(() -> shows(account, kind) && shows(account, amount) && shows(account, online), TIMEOUT_MS));

        // the header's filter: the server's pay type 线下支付 leaves the offline recharge only
        account.findViewById(R.id.money_account_filter).performClick();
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
        assertTrue("only the offline entry is left: " + visibleTexts(account),
                waitFor(() -> shows(account, kind) && !shows(account, online), TIMEOUT_MS));
    }
}
