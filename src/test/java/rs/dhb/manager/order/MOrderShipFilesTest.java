/*
 * Checks that, with ShopState.shipAttachments on, a photo added on a shipment's extra-files page
 * is stored against that shipment and not against the order. The test seeds a shipped order with
 * one shipment covering all its lines and opens the detail. It climbs from the shipment number to
 * that row's extra_layout, then reuses MOrderShipExtrasTest's page and uploadPickedPhoto helpers
 * for the upload.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.order.MOrderDetailPagesTest.openDetailPage;
import static rs.dhb.manager.order.MOrderDetailPagesTest.pageShows;
import static rs.dhb.manager.order.MOrderShipExtrasTest.page;
import static rs.dhb.manager.order.MOrderShipExtrasTest.uploadPickedPhoto;

import android.app.Activity;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** With shipment attachments on, a file added on a shipment's extra files page lands on that shipment and is listed there. */
public class MOrderShipFilesTest extends AppTestBase {

    @Test
    public void fileAddedToShipment() throws Exception {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        // Turns shipment attachments on in the server state; the row's extra_layout is then
        // required to be shown.
        st.shipAttachments = true;
        o.status = "shipped";
        ShopState.Shipment sh = new ShopState.Shipment();
        sh.id = st.nextId(); sh.num = "FH" + sh.id; sh.ordersId = o.id; sh.date = "2026-12-01";
        for (ShopState.OrderLine l : o.lines) sh.lines.put(o.id + "-" + l.priceId, l.quantity);
        st.shipments.add(sh);
        Activity d = openDetailPage(this, o, R.id.order_detail_outstore_layout);
        assertTrue("shipments list the server's shipment: " + visibleTexts(d), pageShows(d, "MOutStoreFragment", sh.num));
        // Climbs from the shipment number to the first ancestor that holds extra_layout, which is
        // that shipment's row.
        View row = findText(page(d, "MOutStoreFragment"), sh.num);
        while (row.findViewById(R.id.extra_layout) == null) row = (View) row.getParent();
        assertTrue("shipment offers its files", row.findViewById(R.id.extra_layout).isShown());
        row.findViewById(R.id.extra_layout).performClick();
        View files = page(d, "MOrderExtraFileFragment");
        assertTrue("add offered", waitFor(() -> files.findViewById(R.id.extra_file_add).isShown(), TIMEOUT_MS));
        uploadPickedPhoto(d, files, "waybill.jpg");
        assertTrue("server's shipment holds the file: " + lastToast(), waitFor(() -> st.attachmentsOf("business_ships", sh.id).size() == 1, TIMEOUT_MS));
        // Both keys are checked under business_orders, the order id and the shipment id, so the
        // file must have reached neither.
        assertTrue("order's own attachments untouched", st.attachmentsOf("business_orders", o.id).isEmpty() && st.attachmentsOf("business_orders", sh.id).isEmpty());
        // The list is searched for the name the server stored, read from element 4 of its record,
        // and not for the picked file name.
        String name = st.attachmentsOf("business_ships", sh.id).get(0)[4];
        assertTrue("shipment's files list the upload " + name + ": " + visibleTexts(d), pageShows(d, "MOrderExtraFileFragment", name));
    }
}
