/*
 * Drives the manager app's order detail against the in-process dev server through two flows:
 * giving an existing shipment a carrier and tracking number, and adding a file through the
 * separate attachment upload activity. Each test seeds or reads ShopState directly and opens the
 * detail with MOrderDetailPagesTest.openDetailPage. It then taps through fragments found by their
 * simple class name and polls with waitFor until both the server state and the visible page
 * change. The page and uploadPickedPhoto helpers are static so other order tests can reuse them.
 * uploadPickedPhoto needs a files page that is already shown and has its add button.
 */
package rs.dhb.manager.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rs.dhb.manager.order.MOrderDetailPagesTest.openDetailPage;
import static rs.dhb.manager.order.MOrderDetailPagesTest.pageShows;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** A shipment's carrier and tracking number land on the server; an attachment added to the order through its upload screen is saved and listed. */
public class MOrderShipExtrasTest extends AppTestBase {
    /**
     * Shared dev-server state and an order from it, set up again before each test; the tests seed
     * the server side by mutating these objects directly.
     */
    private ShopState st;
    private ShopState.Order o;

    @Before
    public void testEnvironment() {
        st = DevServer.state();
        // Takes whichever order the map's iteration yields first, so no particular order id is
        // relied on here.
        o = st.orders.values().iterator().next();
    }

    /** The view of the shown page (fragment) of the given class, once there. */
    static View page(Activity a, String name) {
        // A one-element array lets the lambda hand the found view back out; if several visible
        // fragments match, the last one in the manager's list wins.
        View[] v = new View[1];
        waitFor(() -> {
            // Only fragments held directly by the activity's support fragment manager are
            // searched, so a fragment inside another fragment's child manager is not found.
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f.getClass().getSimpleName().equals(name) && f.isVisible()) v[0] = f.getView();
            // If no visible fragment of that class has a view before TIMEOUT_MS, page returns null
            // and the caller fails on its first findViewById.
            return v[0] != null;
        }, TIMEOUT_MS);
        return v[0];
    }

    /** Add on a files page (its view given) → the upload page → a photo picked from the gallery → upload. */
    static void uploadPickedPhoto(Activity d, View files, String fileName) throws Exception {
        files.findViewById(R.id.extra_file_add).performClick();
        // The add button brings up the upload fragment; page waits for it to become visible
        // instead of assuming the transaction has already run.
        View up = page(d, "MOrderUpdateFragment");
        ViewGroup grid = up.findViewById(R.id.od_update_layout);
        // The first grid cell gets a synthetic ACTION_DOWN at (5,5) instead of a click; the latest
        // dialog is then expected to hold the gallery button.
        grid.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        View gallery = ShadowDialog.getLatestDialog().findViewById(R.id.pic_choise_btn_tk);
        gallery.performClick();
        // The picker ignores a tap within 600 ms of its last one, on a clock earlier tests ran on: tap again, as a user would.
        assertTrue("gallery opened", waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null || !gallery.performClick(), TIMEOUT_MS));
        // Each poll above either finds the picker's result listener registered or taps the gallery
        // button once more. A real 64×48 JPEG is then written to the cache dir so the picked media
        // points at a readable file.
        File photo = new File(d.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No gallery UI runs: the picked media, with path and real path both set to the written
        // file, is passed straight to the picker's result listener.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // Upload is pressed only after the grid has grown to two children, showing that the picked
        // photo was taken in.
        assertTrue("picked photo shown", waitFor(() -> grid.getChildCount() == 2, TIMEOUT_MS));
        // The upload is not awaited here; callers poll the server for the stored file.
        up.findViewById(R.id.od_update_ok).performClick();
    }

    @Test
    public void shipmentTakesChosenCarrierAndNumber() {
        o.status = "shipped";
        ShopState.Shipment sh = new ShopState.Shipment();
        sh.id = st.nextId(); sh.num = "FH" + sh.id; sh.ordersId = o.id; sh.date = "2026-12-01";
        // Each shipment line is keyed orderId-priceId and holds the full ordered quantity; for
        // example, order 7001 with price id 12 and quantity 3 gives key "7001-12" mapped to 3.
        for (ShopState.OrderLine l : o.lines) sh.lines.put(o.id + "-" + l.priceId, l.quantity);
        st.shipments.add(sh);
        Activity d = openDetailPage(this, o, R.id.confirm_received);
        assertTrue("shipments list the server's shipment: " + visibleTexts(d), pageShows(d, "MOutStoreFragment", sh.num));
        // Climbs from the text holding the shipment number to the first ancestor that contains
        // confirm_received, which is that shipment's row. The loop would throw at the root if no
        // ancestor has it.
        View row = findText(page(d, "MOutStoreFragment"), sh.num);
        while (row.findViewById(R.id.confirm_received) == null) row = (View) row.getParent();
        row.findViewById(R.id.confirm_received).performClick();
        assertTrue("ship form shows the server's date: " + visibleTexts(d), pageShows(d, "MSendGoodsInfoFragment", "2026-12-01"));
        // wl_layout opens the carrier chooser fragment, and tapping a carrier must return to the
        // form with that carrier filled in.
        page(d, "MSendGoodsInfoFragment").findViewById(R.id.wl_layout).performClick();
        assertTrue("carriers listed: " + visibleTexts(d), pageShows(d, "MLogisticsChoiseFragment", "中通快递"));
        assertTrue("carrier tapped", tapText(d, "中通快递"));
        assertTrue("form shows the carrier", pageShows(d, "MSendGoodsInfoFragment", "中通快递"));
        View form = page(d, "MSendGoodsInfoFragment");
        ((EditText) form.findViewById(R.id.wl_code)).setText("ZT20261201");
        form.findViewById(R.id.ok).performClick();
        // The carrier is checked on the server by its id, not its name; the number typed into
        // wl_code must arrive unchanged as expressNum.
        assertTrue("server shipment takes carrier and number", waitFor(() -> "2".equals(sh.logisticsId) && "ZT20261201".equals(sh.expressNum), TIMEOUT_MS));
        // The shipments list must also reload and show both values, not only the server.
        assertTrue("shipments show carrier and number: " + visibleTexts(d),
                pageShows(d, "MOutStoreFragment", "ZT20261201") && pageShows(d, "MOutStoreFragment", "中通快递"));
    }

    @Test
    public void attachmentAddOpensUploadScreenForTheOrder() throws Exception {
        Activity d = openDetailPage(this, o, R.id.order_detail_extra_layout);
        View list = page(d, "MOrderAttachmentFragment");
        assertTrue("add offered", waitFor(() -> list.findViewById(R.id.extra_file_add).isShown(), TIMEOUT_MS));
        list.findViewById(R.id.extra_file_add).performClick();
        // Order attachments use their own activity, and its intent must carry the order id and the
        // free slot count.
        Activity upload = follow("rs.dhb.manager.order.activity.MOrderUploadAttachmentActivity");
        assertNotNull("upload screen started", upload);
        assertEquals("for the order", o.id, upload.getIntent().getStringExtra("order_id"));
        assertEquals("with the order's free slots", 5, upload.getIntent().getIntExtra("allowUploadCount", 0));
        upload.findViewById(R.id.btnAddFile).performClick();
        // All showing dialogs are searched for one that holds btnChooseFile, and the button is
        // kept out of the lambda through the array.
        View[] choose = new View[1];
        assertTrue("file source asked", waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(x -> x.isShowing()
                && (choose[0] = x.findViewById(R.id.btnChooseFile)) != null), TIMEOUT_MS));
        choose[0].performClick();
        // The file chooser's intent is taken from Robolectric's record of activities started for
        // result. It is answered with a file: URI that points to a small PDF-like file in the
        // cache dir.
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        File file = new File(upload.getCacheDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4 contract".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue("the file is put into the store and save is enabled: " + visibleTexts(upload),
                waitFor(() -> upload.findViewById(R.id.btnSave).isEnabled(), TIMEOUT_MS));
        upload.findViewById(R.id.btnSave).performClick();
        // Exactly one attachment must be stored under business_orders for this order id, and
        // element 4 of its record must equal the picked file name.
        assertTrue("server holds the order's attachment", waitFor(() -> st.attachmentsOf("business_orders", o.id).size() == 1
                && "contract.pdf".equals(st.attachmentsOf("business_orders", o.id).get(0)[4]), TIMEOUT_MS));
        // The list view found before the upload is checked again, so the attachment fragment must
        // refresh once the upload activity saves.
        assertTrue("the order's attachments show it: " + visibleTexts(d), waitFor(() -> findText(list, "contract.pdf") != null, TIMEOUT_MS));
    }
}
