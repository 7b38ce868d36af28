package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rs.ipc.R;

import org.junit.Test;

import java.util.Locale;

import dhb.devserver.DevServer;

public class FinanceTest extends MeSteps {

    @Test
    public void accountShowsServerBalanceAndDepositStatement() {
        String balance = String.format(Locale.ROOT, "%.2f", DevServer.state().deposits.get("1001"));
        String kind = DevServer.state().depositLog.get(0).kind;
        Activity home = openMe();
        assertTrue("me tab shows the deposit balance: " + visibleTexts(home), waitFor(() -> shows(home, balance), TIMEOUT_MS));
        home.findViewById(R.id.me_ready_money).performClick();
        Activity account = follow("com.rs.dhb.me.activity.MoneyAccountActivity");
        assertNotNull("account screen opened", account);
        assertTrue("account shows the balance: " + visibleTexts(account), waitFor(() -> shows(account, balance), TIMEOUT_MS));
        account.findViewById(R.id.yck_btn).performClick();
        assertTrue("statement lists the server's deposit entry: " + visibleTexts(account),
                waitFor(() -> shows(account, kind) && shows(account, "+ " + balance), TIMEOUT_MS));
    }
}
