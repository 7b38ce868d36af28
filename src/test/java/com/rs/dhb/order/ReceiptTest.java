/*
 * Checks the buyer's receipt flow on a shipped order. openShipment marks the seeded order approved
 * and out-stocked on the dev server, opens its detail, clicks the receipt button and returns the
 * view showing the shipment number. It also stores the detail activity in a field that later waits
 * and assertShipmentGoodsListed read, so it must run first in each test. The tests then confirm a
 * full receipt, open a shipment's goods when partial receipt is on, or open them from the shipment
 * header.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ReceiptTest extends AppTestBase {

    /**
     * Set by openShipment and null until then.
     */
    private Activity detail;

    /** Opens the shipped order's detail, taps 确认收货 and returns the row of its shipment on the shipments page. */
    private View openShipment(ShopState.Order o) {
        o.status = "approved";
        DevServer.state().outStocked.put(o.id, "2026-12-02 09:00:00");
        // Also assigned to the field, so the tests and assertShipmentGoodsListed can read the
        // opened detail.
        Activity detail = this.detail = openOrderDetail(o);
        View root = detail.findViewById(R.id.order_detail_l), recv = root.findViewById(R.id.order_detail_recv_ok);
        assertTrue("a shipped order offers to confirm receipt", waitFor(() -> visibleTexts(detail).contains(o.num) && recv.isShown(), TIMEOUT_MS));
        recv.performClick();
        final View[] ship = new View[1];
        // The shipment's number is FH plus the order id.
        assertTrue("shipments page shows the server's shipment: " + visibleTexts(detail), waitFor(() -> (ship[0] = findText(root, "FH" + o.id)) != null, TIMEOUT_MS));
        return ship[0];
    }

    @Test
    public void confirmReceiptOfShippedOrder() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        View row = openShipment(o);
        assertTrue("shipments page shows the shipment to receive: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains("待收货"), TIMEOUT_MS));
        while (row.findViewById(R.id.out_st_btn_ok) == null) row = (View) row.getParent();
        // The climb above reaches the row holding this shipment's own receipt button.
        row.findViewById(R.id.out_st_btn_ok).performClick();
        assertTrue("asks to confirm", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the receipt: the order must become received, with 确认收货 in
        // the second slot of its last log entry.
        d.findViewById(R.id.alert_btn_ok).performClick();
        assertTrue("server's order is received", waitFor(() -> "received".equals(o.status), TIMEOUT_MS));
        assertEquals("确认收货", o.log.get(o.log.size() - 1)[1]);
        assertTrue("detail shows the new status: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains("已收货"), TIMEOUT_MS));
    }

    /** A shop that lets buyers receive part of a shipment: the shipment's 确认收货 opens its goods (no screen of the app sends a part). */
    @Test
    public void partialReceiptOpensTheShipmentsGoods() {
        ShopState st = DevServer.state();
        // With partial receipt on, the same button is expected to open the goods rather than a
        // confirm dialog.
        st.partialReceipt = true;
        ShopState.Order o = st.orders.get("7001");
        View row = openShipment(o);
        while (row.findViewById(R.id.out_st_btn_ok) == null) row = (View) row.getParent();
        row.findViewById(R.id.out_st_btn_ok).performClick();
        assertShipmentGoodsListed(o);
        // The status stays approved, showing that opening the goods received nothing.
        assertEquals("nothing received yet", "approved", o.status);
    }

    /** An order shipped in full: its first (and only) shipment's header opens that shipment's goods. */
    @Test
    public void firstShipmentHeaderOpensItsGoods() {
        ShopState.Order o = DevServer.state().orders.get("7001");
        View row = openShipment(o);
        while (row.findViewById(R.id.out_st_num_layout) == null) row = (View) row.getParent();
        // The header row around the shipment number is the click target here.
        row.findViewById(R.id.out_st_num_layout).performClick();
        assertShipmentGoodsListed(o);
    }

    private void assertShipmentGoodsListed(ShopState.Order o) {
        String first = o.lines.get(0).name;
        // Requires both the goods-list title from the string resource and a text containing the
        // first order line's name.
        assertTrue("the shipment's goods page lists its goods: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(detail.getString(R.string.shangpinqingdan_awi))
                && visibleTexts(detail).stream().anyMatch(t -> t.contains(first)), TIMEOUT_MS));
    }
}
