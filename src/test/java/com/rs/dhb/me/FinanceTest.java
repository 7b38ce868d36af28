/*
 * Checks the buyer's deposit screens against the dev server. An online recharge is added to the
 * seeded offline entry, and sub-account deposits are turned on with one sub-account. The me tab
 * and the account screen must show the formatted balance. The recharge button must read as the
 * sub-account entry and open the sub-account list. The statement must list both entries, and its
 * pay-type filter must leave only the offline one.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.Locale;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class FinanceTest extends MeSteps {

    @Test
    public void accountShowsServerBalanceAndDepositStatement() {
        ShopState.DepositEntry offline = DevServer.state().depositLog.get(0);
        // moveDeposit adds a 120.0 online entry for client 1001 and returns it; the kinds of both
        // entries are the texts the statement must show.
        String kind = offline.kind, online = DevServer.state().moveDeposit("1001", 120.0, "线上充值", "在线充值", "2026-12-02 09:00:00").kind;
        // Formatted after the new entry is added, with two decimals, so a balance of 250.0 becomes
        // 250.00; Locale.ROOT keeps the dot as the separator.
        String balance = String.format(Locale.ROOT, "%.2f", DevServer.state().deposits.get("1001"));
        DevServer.state().subAccountDeposit = true;
        // One sub-account for 1001, whose name and balance 88.00 the sub-account list must show.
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
        // The offline amount with a leading "+ " and two decimals, so 500.0 would be shown as "+
        // 500.00".
        String amount = String.format(Locale.ROOT, "+ %.2f", offline.amount);
        assertTrue("statement lists the server's deposit entries: " + visibleTexts(account),
                waitFor(() -> shows(account, kind) && shows(account, amount) && shows(account, online), TIMEOUT_MS));

        // the header's filter: the server's pay type 线下支付 leaves the offline recharge only
        filterBy(account, R.id.budget_filter_pay, R.id.budget_filter_pay_listv, "线下支付");
        // The online entry's kind must disappear while the offline one stays, which proves the
        // filter was applied.
        assertTrue("only the offline entry is left: " + visibleTexts(account),
                waitFor(() -> shows(account, kind) && !shows(account, online), TIMEOUT_MS));
    }
}
