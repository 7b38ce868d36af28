package rs.dhb.manager.order;

import static org.junit.Assert.assertTrue;
import static rs.dhb.manager.order.MOrderDetailPagesTest.openDetailPage;
import static rs.dhb.manager.order.MOrderDetailPagesTest.pageShows;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.rs.dhb.start.AppTestBase;
import com.rs.dhb.tools.okhttp.APIUrlConstant;
import com.rs.ipc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

/** With shipment attachments on, a file added on a shipment's extra files page lands on that shipment and is listed there. */
public class MOrderShipFilesTest extends AppTestBase {
    @Before
    public void testEnvironment() {
        APIUrlConstant.updateServer(APIUrlConstant.ENV.TEST);
    }

    private static View page(Activity a, String name) {
        View[] v = new View[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f.getClass().getSimpleName().equals(name) && f.isVisible()) v[0] = f.getView();
            return v[0] != null;
        }, TIMEOUT_MS);
        return v[0];
    }

    @Test
    public void fileAddedToShipment() throws Exception {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        st.shipAttachments = true;
        o.status = "shipped";
        ShopState.Shipment sh = new ShopState.Shipment();
        sh.id = st.nextId(); sh.num = "FH" + sh.id; sh.ordersId = o.id; sh.date = "2026-12-01";
        for (ShopState.OrderLine l : o.lines) sh.lines.put(o.id + "-" + l.priceId, l.quantity);
        st.shipments.add(sh);
        Activity d = openDetailPage(this, o, R.id.order_detail_outstore_layout);
        assertTrue("shipments list the server's shipment: " + visibleTexts(d), pageShows(d, "MOutStoreFragment", sh.num));
        View row = findText(page(d, "MOutStoreFragment"), sh.num);
        while (row.findViewById(R.id.extra_layout) == null) row = (View) row.getParent();
        assertTrue("shipment offers its files", row.findViewById(R.id.extra_layout).isShown());
        row.findViewById(R.id.extra_layout).performClick();
        View files = page(d, "MOrderExtraFileFragment");
        assertTrue("add offered", waitFor(() -> files.findViewById(R.id.extra_file_add).isShown(), TIMEOUT_MS));
        files.findViewById(R.id.extra_file_add).performClick();
        View up = page(d, "MOrderUpdateFragment");
        ViewGroup grid = up.findViewById(R.id.od_update_layout);
        grid.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        View gallery = ShadowDialog.getLatestDialog().findViewById(R.id.pic_choise_btn_tk);
        gallery.performClick();
        assertTrue("gallery opened", waitFor(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null || !gallery.performClick(), TIMEOUT_MS));
        File photo = new File(d.getCacheDir(), "waybill.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        assertTrue("picked photo shown", waitFor(() -> grid.getChildCount() == 2, TIMEOUT_MS));
        up.findViewById(R.id.od_update_ok).performClick();
        assertTrue("server's shipment holds the file: " + lastToast(), waitFor(() -> st.attachmentsOf("business_ships", sh.id).size() == 1, TIMEOUT_MS));
        assertTrue("order's own attachments untouched", st.attachmentsOf("business_orders", o.id).isEmpty() && st.attachmentsOf("business_orders", sh.id).isEmpty());
        String name = st.attachmentsOf("business_ships", sh.id).get(0)[4];
        assertTrue("shipment's files list the upload " + name + ": " + visibleTexts(d), pageShows(d, "MOrderExtraFileFragment", name));
    }
}
