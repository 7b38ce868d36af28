package com.rs.dhb.me;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/**
 * Turns plain invoices on and expects the me tab's 我的发票 entry to open a list showing the title and
 * tax number of the first server invoice.
 */
public class InvoiceListTest extends MeSteps {

    @Test
    public void meInvoicesShowServerInvoices() {
        ShopState st = DevServer.state();
        // Set before the me tab loads; the test expects the 我的发票 entry to be offered with this on.
        st.plainInvoice = true;
        ShopState.Invoice inv = st.invoices.values().iterator().next();
        Activity home = openMe();
        View entry = row(home.findViewById(R.id.rv_icons), "我的发票");
        assertNotNull("me tab offers the invoices: " + visibleTexts(home), entry);
        entry.performClick();

        Activity list = follow("com.rs.dhb.me.activity.ClientMyInvoiceActivity");
        assertNotNull("invoice list started", list);
        assertTrue("invoice list shows the server's invoice: " + visibleTexts(list),
                waitFor(() -> shows(list, inv.title) && shows(list, inv.taxpayerNumber), TIMEOUT_MS));
    }
}
