/*
 * Moves 50 of the buyer's rebate into the deposit through the account and transfer screens, then
 * checks the dev server's balances and the account screen's refresh. The test turns rebates on and
 * notes client 1001's starting rebate and deposit. It waits for the account screen to show the
 * rebate with two decimals, and hands the transfer's result back to the account activity through
 * Robolectric.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class RebateTransferTest extends MeSteps {

    @Test
    public void rebateMovesIntoDeposit() {
        ShopState st = DevServer.state();
        st.rebateOn = true;
        // Both starting values are read before any screen opens, so later figures follow from
        // them; e.g. a rebate of 120 must become 70, shown as "70.00".
        double rebate = st.rebates.get("1001"), deposit = st.deposits.get("1001");
        Activity home = openMe();
        home.findViewById(R.id.me_ready_money).performClick();
        Activity account = follow("com.rs.dhb.me.activity.MoneyAccountActivity");
        assertNotNull("account screen opened", account);
        TextView shown = account.findViewById(R.id.fl_money_text);
        assertTrue("account shows the server's rebate: " + visibleTexts(account), waitFor(() -> String.format("%.2f", rebate).equals(shown.getText().toString())
                && account.findViewById(R.id.btn_trans).isShown(), TIMEOUT_MS));
        account.findViewById(R.id.btn_trans).performClick();
        Activity transfer = follow("com.rs.dhb.me.activity.RebateTransferActivity");
        assertNotNull("transfer screen opened", transfer);
        assertTrue("transfer shows the rebate: " + visibleTexts(transfer), shows(transfer, String.format("%.2f", rebate)));
        ((TextView) transfer.findViewById(R.id.rebate_amount)).setText("50");
        transfer.findViewById(R.id.rebate_transfer_ok).performClick();
        // The transfer screen finishing is taken as the sign the server accepted it; on a timeout
        // the message carries the last toast.
        assertTrue("transfer done: " + lastToast(), waitFor(transfer::isFinishing, TIMEOUT_MS));
        assertEquals("server rebate lowered", rebate - 50, st.rebates.get("1001"), 1e-6);
        assertEquals("server deposit raised", deposit + 50, st.deposits.get("1001"), 1e-6);
        // Passes the transfer activity's result code and intent to the account activity, as the
        // system would on return, so the account screen can reload its balances.
        shadowOf(account).receiveResult(transfer.getIntent(), shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        assertTrue("account shows the new balances: " + visibleTexts(account), waitFor(() -> String.format("%.2f", rebate - 50).equals(shown.getText().toString())
                && shows(account, String.format("%.2f", deposit + 50)), TIMEOUT_MS));
    }
}
