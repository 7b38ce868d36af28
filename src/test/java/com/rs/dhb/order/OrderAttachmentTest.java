/*
 * Attaches a picked file to order 7001 through the detail and upload screens, then checks that the
 * dev server stored it and the detail screen lists it. The system file picker is answered by hand:
 * the test writes a small file to the upload activity's cache directory and returns its file Uri
 * as the picker's result. After save, the server must hold exactly one business_orders attachment
 * for the order, named contract.pdf, whose stored bytes equal what was written.
 */
package com.rs.dhb.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class OrderAttachmentTest extends AppTestBase {

    @Test
    public void pickedFileIsUploadedHeldAndListed() throws Exception {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.get("7001");
        Activity detail = openOrderDetail(o);
        View extra = detail.findViewById(R.id.order_detail_extra_layout);
        assertTrue("detail shows the attachments row", waitFor(() -> visibleTexts(detail).contains(o.num) && extra.isShown(), TIMEOUT_MS));
        extra.performClick();
        // The add button is checked for null as well as visibility, since it belongs to the
        // attachment page shown after the tap.
        assertTrue("attachment page offers adding", waitFor(() -> detail.findViewById(R.id.extra_file_add) != null
                && detail.findViewById(R.id.extra_file_add).isShown(), TIMEOUT_MS));
        detail.findViewById(R.id.extra_file_add).performClick();

        Activity upload = follow("com.rs.dhb.order.activity.OrderUploadAttachmentActivity");
        assertNotNull("upload page started", upload);
        upload.findViewById(R.id.btnAddFile).performClick();
        // The choose-file button lives in the dialog opened by the add button, so the latest
        // dialog is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnChooseFile).performClick();
        // The next activity started for result must be the system picker, asked for through
        // ACTION_GET_CONTENT.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals("the system file picker is asked", Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        byte[] content = "%PDF-1.4 contract of order".getBytes(StandardCharsets.UTF_8);
        File file = new File(upload.getCacheDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // Returns RESULT_OK with the file's Uri, as the picker would, paired with the original
        // request intent.
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        View save = upload.findViewById(R.id.btnSave);
        // Save becoming enabled is taken as the sign the picked file has been taken in.
        assertTrue("the file is put into the store and save is enabled: " + visibleTexts(upload), waitFor(save::isEnabled, TIMEOUT_MS));
        save.performClick();

        assertTrue("server holds the attachment", waitFor(() -> !st.attachmentsOf("business_orders", o.id).isEmpty(), TIMEOUT_MS));
        List<String[]> held = st.attachmentsOf("business_orders", o.id);
        assertEquals(1, held.size());
        assertEquals("contract.pdf", held.get(0)[4]);
        // Field 3 of the held row is the key into the server's objects map and field 4 the file
        // name; comparing bytes shows the content arrived unchanged.
        assertArrayEquals("the stored file is the picked one", content, st.objects.get(held.get(0)[3]));
        assertTrue("attachment list shows the server's attachment: " + visibleTexts(detail),
                waitFor(() -> visibleTexts(detail).contains("contract.pdf"), TIMEOUT_MS));
    }
}
