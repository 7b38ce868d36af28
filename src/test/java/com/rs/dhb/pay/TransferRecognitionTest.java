/*
 * Registers a payer card for transfer recognition. The test turns the feature on in server state
 * and opens it from the me tab. The screen must show the server's e-account and the card already
 * held. It then adds a second card, whose bank name the server fills in from the card number, and
 * reads that card back from the server's list.
 */
package com.rs.dhb.pay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class TransferRecognitionTest extends AppTestBase {

    @Test
    public void payerCardRegisteredForTransfers() {
        ShopState st = DevServer.state();
        // Switched on before login, so it is already in place for every request the app makes.
        st.transferRecognition = true;
        // The card the server already holds; its element 4 is the text the screen must show.
        String[] held = st.payerCards.get(0);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.home_me).performClick();
        String entry = home.getString(R.string.string_me_account);
        // Allows three times the usual timeout for the me tab's icon grid to show the entry.
        assertTrue("me tab offers transfer recognition", waitFor(() -> findText(home.findViewById(R.id.rv_icons), entry) != null, 3 * TIMEOUT_MS));
        assertTrue(tapText(home, entry));

        Activity recog = follow("com.rs.dhb.pay.activity.DistinguishReceiptActivity");
        assertNotNull("DistinguishReceiptActivity started", recog);
        assertTrue("shows the server's e-account and registered card: " + visibleTexts(recog), waitFor(() -> visibleTexts(recog).contains(st.eAccountNumber)
                && visibleTexts(recog).contains(st.eAccountName) && visibleTexts(recog).contains(held[4]), TIMEOUT_MS));
        recog.findViewById(R.id.addCardBtn).performClick();

        Activity add = follow("com.rs.dhb.pay.activity.AddDistinguishCartActivity");
        assertNotNull("AddDistinguishCartActivity started", add);
        TextView card = add.findViewById(R.id.card_edit), name = add.findViewById(R.id.name_edit), bank = add.findViewById(R.id.card_name_edit);
        // Types the number, then moves focus to the name field, as a user leaving the card field
        // would; the bank field is awaited afterwards.
        card.requestFocus();
        card.setText("6222020000000000022");
        name.requestFocus();
        assertTrue("the server's card BIN names the bank: " + visibleTexts(add), waitFor(() -> "中国工商银行".contentEquals(bank.getText()), TIMEOUT_MS));
        name.setText("张三");
        add.findViewById(R.id.pay_finish).performClick();
        // Size 2 means the card held before plus the new one.
        assertTrue("server holds the new payer card", waitFor(() -> st.payerCards.size() == 2, TIMEOUT_MS));
        String[] c = st.payerCards.get(1);
        // copyOfRange takes elements 1 through 5 (the end index is exclusive), so element 0 of the
        // stored record is not checked.
        assertArrayEquals(new String[]{"1001", "中国工商银行", "张三", "6222020000000000022", "WAIT_REVIEW"}, java.util.Arrays.copyOfRange(c, 1, 6));
        assertTrue("registration page closes", waitFor(add::isFinishing, TIMEOUT_MS));
    }
}
