/*
 * Opens an order's detail screen in the manager app and checks its sub-pages against the dev
 * server's shop state. openDetailPage logs in, opens the order list, taps the order's row and then
 * a detail row by view id; pageShows polls the activity's fragments for a visible one of a given
 * simple class name showing a text. The @Before hook picks the first order in the state. Some
 * tests add a payment or change the order before opening the page so the first load includes the
 * change.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** The order detail's read-only pages: operate log, status flow, payment records, invoice, delivery addresses. */
public class MOrderDetailPagesTest extends AppTestBase {
    private ShopState st;
    private ShopState.Order o;

    @Before
    public void testEnvironment() {
        st = DevServer.state();
        // The first order in the state's iteration order is the one every test opens.
        o = st.orders.values().iterator().next();
    }

    /** Login, order list, tap the order's row, then the detail row with the given id. */
    static Activity openDetailPage(AppTestBase t, ShopState.Order o, int row) {
        Activity home = t.loginAsManager();
        assertNotNull("MHomeActivity started", home);
        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num, waitFor(() -> findText(home.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        assertTrue("order row tapped", tapText(home, o.num));
        Activity detail = t.follow("rs.dhb.manager.order.activity.MOrderDetailActivity");
        assertNotNull("order detail started", detail);
        assertTrue("detail loaded: " + visibleTexts(detail), waitFor(() -> findText(detail.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        // 0 means no row: the detail screen is returned as loaded.
        if (row != 0) detail.findViewById(row).performClick();
        return detail;
    }

    /** Whether the shown page (fragment) of the given class shows the text. */
    static boolean pageShows(Activity a, String page, String text) {
        return waitFor(() -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                View v = f.getView();
                // A fragment counts only if its simple class name matches and it is visible;
                // fragments without a view are skipped, so a hidden page showing the same text
                // does not pass.
                if (f.getClass().getSimpleName().equals(page) && f.isVisible() && v != null && findText(v, text) != null) return true;
            }
            return false;
        }, TIMEOUT_MS);
    }

    @Test
    public void operateLogListsServerLog() {
        String[] first = o.log.get(0);
        Activity d = openDetailPage(this, o, R.id.order_detail_opr_layout);
        // The first log entry is a string array; both its first and second element must appear on
        // the log page.
        assertTrue("log lists the server's entry " + first[1] + ": " + visibleTexts(d), pageShows(d, "MOperateLogFragment", first[1]) && pageShows(d, "MOperateLogFragment", first[0]));
    }

    @Test
    public void statusShowsServerFlow() {
        Activity d = openDetailPage(this, o, R.id.order_detail_od_status_layout);
        assertTrue("status page shows the order and its flow: " + visibleTexts(d), pageShows(d, "MOrderStatusFragment", o.num) && pageShows(d, "MOrderStatusFragment", "审核订单"));
    }

    @Test
    public void payRecordsListServerPayments() {
        // Records a confirmed offline payment of 12.34 for this order with the first bank's id,
        // and the same amount as paid for the order, before the detail opens; the page must show
        // 12.34.
        ShopState.Payment p = new ShopState.Payment();
        p.id = st.nextId(); p.ordersNum = o.num; p.clientId = o.clientId; p.method = "offline"; p.bankId = st.banks.get(0)[0];
        p.amount = 12.34; p.date = "2026-12-01"; p.status = "confirmed";
        st.payments.add(p);
        st.paid.put(o.id, p.amount);
        Activity d = openDetailPage(this, o, R.id.order_detail_pay_rcd_layout);
        assertTrue("pay records list the server's payment: " + visibleTexts(d), pageShows(d, "MPayRecordFragment", "12.34"));
    }

    @Test
    public void addressListShowsClientAddresses() {
        ShopState.Address a = null;
        // Without a break, the last address of the order's client in iteration order is used.
        for (ShopState.Address x : st.addresses.values()) if (x.clientId.equals(o.clientId)) a = x;
        assertNotNull(a);
        Activity d = openDetailPage(this, o, R.id.lay_receive_addr);
        assertTrue("address list shows the client's address " + a.address + ": " + visibleTexts(d), pageShows(d, "MReceiveAddrListFragment", a.address));
    }

    /** The detail's address list, then its add-address page. */
    private Activity openAddPage(ShopState.Address a) {
        Activity d = openDetailPage(this, o, R.id.lay_receive_addr);
        assertTrue("address list shown", pageShows(d, "MReceiveAddrListFragment", a.address));
        d.findViewById(R.id.btn_add).performClick();
        // The add page counts as shown once the fragment in m_order_detail_content is
        // MReceiveAddrAddFragment.
        assertTrue("add page shown", waitFor(() -> ((FragmentActivity) d).getSupportFragmentManager().findFragmentById(R.id.m_order_detail_content)
                .getClass().getSimpleName().equals("MReceiveAddrAddFragment"), TIMEOUT_MS));
        return d;
    }

    /** Back from the add-address page, the list shows the client's addresses again. */
    @Test
    public void addressListShowsAgainAfterAddPage() {
        ShopState.Address a = null;
        for (ShopState.Address x : st.addresses.values()) if (x.clientId.equals(o.clientId)) a = x;
        Activity d = openAddPage(a);
        // ibtn_back leaves the add page; the list fragment must be visible again with the address.
        d.findViewById(R.id.ibtn_back).performClick();
        assertTrue("address list shows the client's address again: " + visibleTexts(d), pageShows(d, "MReceiveAddrListFragment", a.address));
    }

    /** The add-address page's location field opens the map to pick the spot. */
    @Test
    public void addPageLocationOpensMap() {
        // Both location permissions are granted before the location field is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShopState.Address a = null;
        for (ShopState.Address x : st.addresses.values()) if (x.clientId.equals(o.clientId)) a = x;
        Activity d = openAddPage(a);
        // The map screen moves its pin on every layout pass, which lays it out again: a device paces that by vsync,
        // Robolectric's vsync at once would never let the looper idle.
        ShadowChoreographer.setPaused(true);
        // 16 ms is one frame at 60 Hz.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        d.findViewById(R.id.tv_location).performClick();
        assertNotNull("map screen opened", follow("com.rs.dhb.me.activity.CommonChooseAddrActivity"));
    }

    @Test
    public void invoicePageShowsOrdersInvoice() {
        ShopState.Invoice inv = st.invoices.values().iterator().next();
        // The order takes invoice type "P" and the first stored invoice's title; the invoice page
        // must then show that title and its taxpayer number.
        o.invoiceType = "P"; o.invoiceTitle = inv.title;
        Activity d = openDetailPage(this, o, R.id.order_detail_invoice_layout);
        assertTrue("invoice page shows the server's invoice: " + visibleTexts(d), pageShows(d, "MInvoiceFragment", inv.title)
                && pageShows(d, "MInvoiceFragment", inv.taxpayerNumber));
        View edit = d.findViewById(R.id.home_right2);
        // The edit button home_right2 must be shown for this order, checked by polling its
        // isShown.
        assertTrue("the order awaits review: its invoice can be edited", waitFor(edit::isShown, TIMEOUT_MS));
        edit.performClick();
        Activity form = follow("rs.dhb.manager.order.activity.MInvoiceEditActivity");
        assertNotNull("invoice edit started", form);
        // The edit form must show the same invoice title the page showed.
        assertTrue("edit form holds the order's invoice: " + visibleTexts(form), waitFor(() -> visibleTexts(form).contains(inv.title), TIMEOUT_MS));
    }
}
