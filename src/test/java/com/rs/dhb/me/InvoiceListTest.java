/*
 * Robolectric tests of the client's invoice list, reached from the me tab's 我的发票 row with
 * plainInvoice switched on in DevServer state. The first test checks that the list shows the first
 * seeded invoice's title and taxpayer number. The second recreates the list and finds the new
 * instance in ActivityStack. It checks that the new instance holds exactly one MyInvoiceFragment,
 * taps the invoice row, and reads what the list hands back.
 */
package com.rs.dhb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.me.bean.MyInvoiceResult;
import com.rs.dhb.me.fragment.MyInvoiceFragment;
import com.rs.ipc.R;
import com.zenvidex.dhbplugin.util.ActivityStack;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InvoiceListTest extends MeSteps {

    @Test
    public void meInvoicesShowServerInvoices() {
        ShopState st = DevServer.state();
        st.plainInvoice = true;
        // Takes the first invoice in the map's iteration order; the test only needs one that is
        // shown.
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

    /** The list turned with the screen shows the server's invoice again and hands back the one tapped. */
    @Test
    public void turnedListHandsBackTappedInvoice() {
        DevServer.state().plainInvoice = true;
        ShopState.Invoice inv = DevServer.state().invoices.values().iterator().next();
        row(openMe().findViewById(R.id.rv_icons), "我的发票").performClick();
        Activity list = follow("com.rs.dhb.me.activity.ClientMyInvoiceActivity");
        assertTrue("invoice list shows the server's invoice", waitFor(() -> shows(list, inv.title), TIMEOUT_MS));
        // recreate builds a new instance, so the old reference is of no use after this.
        list.recreate(); // the screen turned
        Activity[] turned = new Activity[1];
        // The new list is the undestroyed activity of the same class, and it must show the invoice
        // again.
        assertTrue("the turned list shows the server's invoice", waitFor(() -> list.isDestroyed() && (turned[0] = ActivityStack.activityStack
                .stream().filter(a -> a.getClass() == list.getClass() && !a.isDestroyed()).findFirst().orElse(null)) != null
                && shows(turned[0], inv.title), TIMEOUT_MS));
        // A second list fragment here would mean the restored fragment was joined by a freshly
        // added one.
        assertEquals("the turned screen holds one invoice list", 1, ((FragmentActivity) turned[0]).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MyInvoiceFragment).count());
        View item = findText(turned[0].getWindow().getDecorView(), inv.title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // Checked at once, with no waiting, because tapping an item finishes the activity within
        // the click.
        assertTrue("the tapped invoice closes the list", turned[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(turned[0]).getResultCode());
        // The result carries the tapped invoice as a serializable "invoice_info" extra, matched
        // here by its id.
        assertEquals(inv.id, ((MyInvoiceResult.DataBean.ListBean) shadowOf(turned[0]).getResultIntent()
                .getSerializableExtra("invoice_info")).getInvoice_id());
    }
}
