package com.rs.dhb.order;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** With shipment attachments on, the buyer's shipments page counts a shipment's files and opens them. */
public class OrderShipFilesTest extends AppTestBase {

    @Test
    public void shipmentFilesShown() {
        openShipmentFiles();
    }

    /** The add button of a shipment's files opens the shipment's upload page, and no order attachment screen over it. */
    @Test
    public void shipmentFileAddOpensShipUpload() {
        Activity detail = openShipmentFiles();
        View root = detail.findViewById(R.id.order_detail_l);
        View add = root.findViewById(R.id.extra_file_add);
        assertTrue("a shipment awaiting receipt offers to add files", waitFor(add::isShown, TIMEOUT_MS));
        add.performClick();
        assertTrue("the shipment's upload page is shown: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains("新增附件")
                && root.findViewById(R.id.btnAddFile) != null && root.findViewById(R.id.btnAddFile).isShown(), TIMEOUT_MS));
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
            assertFalse("no order attachment screen opened for the shipment", started.getComponent() != null
                    && started.getComponent().getClassName().equals("com.rs.dhb.order.activity.OrderUploadAttachmentActivity"));
    }

    /** Opens an approved, out-stocked order's shipments page and the shipment's file list, which holds one server file. */
    private Activity openShipmentFiles() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        o.status = "approved";
        st.outStocked.put(o.id, "2026-12-02 09:00:00");
        st.shipAttachments = true;
        String key = "upload/" + st.companyId + "/waybill-" + o.id + ".pdf";
        st.objects.put(key, "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        st.attachments.add(new String[]{st.nextId(), "business_ships", "S" + o.id, key, "运单回执.pdf"});
        Activity detail = openOrderDetail(o);
        View root = detail.findViewById(R.id.order_detail_l);
        assertTrue("detail counts the shipment: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(o.num)
                && root.findViewById(R.id.order_detail_outstore_layout).isEnabled(), TIMEOUT_MS));
        root.findViewById(R.id.order_detail_outstore_layout).performClick();
        View[] row = new View[1];
        assertTrue("shipments page shows the shipment: " + visibleTexts(detail),
                waitFor(() -> (row[0] = findText(root, "FH" + o.id)) != null, TIMEOUT_MS));
        while (row[0].findViewById(R.id.extra_layout) == null) row[0] = (View) row[0].getParent();
        View extra = row[0].findViewById(R.id.extra_layout), count = row[0].findViewById(R.id.extra_count);
        assertTrue("shipment counts its file", waitFor(() -> extra.isShown() && "1".equals(((android.widget.TextView) count).getText().toString()), TIMEOUT_MS));
        extra.performClick();
        assertTrue("shipment's files list the server's file: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains("运单回执.pdf"), TIMEOUT_MS));
        return detail;
    }

    /** A shipment the shop entered shows on the buyer's shipments page with its carrier and tracking number. */
    @Test
    public void shipmentCarrierShown() {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        o.status = "shipped";
        ShopState.Shipment sh = new ShopState.Shipment();
        sh.id = st.nextId(); sh.num = "FH" + sh.id; sh.ordersId = o.id; sh.date = "2026-12-03 10:00:00"; sh.remark = "";
        sh.logisticsId = "1"; sh.logisticsName = "顺丰速运"; sh.expressNum = "SF1234567890";
        sh.lines.put(o.id + "-" + o.lines.get(0).priceId, o.lines.get(0).quantity);
        st.shipments.add(sh);
        Activity detail = openOrderDetail(o);
        View root = detail.findViewById(R.id.order_detail_l);
        assertTrue("detail counts the shipment: " + visibleTexts(detail), waitFor(() -> visibleTexts(detail).contains(o.num)
                && root.findViewById(R.id.order_detail_outstore_layout).isEnabled(), TIMEOUT_MS));
        root.findViewById(R.id.order_detail_outstore_layout).performClick();
        assertTrue("shipments page shows the shipment's carrier and number: " + visibleTexts(detail), waitFor(() -> findText(root, sh.num) != null
                && String.join("|", visibleTexts(detail)).contains(sh.logisticsName) && String.join("|", visibleTexts(detail)).contains(sh.expressNum), TIMEOUT_MS));
    }
}
