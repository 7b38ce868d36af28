package rs.dhb.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.home.activity.MHomeActivity;

/** A PDA's scanner engine reads a goods barcode on the valet screen: the licence check lets the device in and the goods goes into the cart. */
public class MValetPdaScanTest extends ValetTestBase {

    /**
     * What the scanner engine of a PDA does on a read: a broadcast carrying the code, which the system hands to the screen's
     * registered receiver with that screen as its context.
     */
    private static void scan(Activity screen, String code) {
        Intent read = new Intent("com.android.receive_scan_action").putExtra("data", code + "\r\n");
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.getContext() == screen.getBaseContext() && w.getIntentFilter().hasAction(read.getAction()))
                w.getBroadcastReceiver().onReceive(screen, read);
    }

    @Test
    public void scannedBarcodeGoesIntoCart() {
        ShopState st = DevServer.state();
        ShopState.Goods goods = st.goods.get("102");
        Activity valet = valet();
        chooseClient(valet, st.clients.get("1001"));
        scan(valet, goods.barcode);
        Activity pda = follow("rs.dhb.manager.veltevel.activity.MPDAScanActivity");
        assertNotNull("scan screen started for the code", pda);
        assertTrue("the device took a licensed seat", st.pdaDevices.size() == 1);
        assertTrue("scanned goods offered: " + visibleTexts(pda), shows(pda, goods.name));
        scan(pda, goods.barcode);
        waitFor(() -> false, 500);
        assertTrue("added to the cart", tapDialog(R.id.btn));
        assertTrue("offline cart holds the goods: " + MHomeActivity.offlineGoodsCart.keySet(),
                waitFor(() -> MHomeActivity.offlineGoodsCart.containsKey(goods.id), TIMEOUT_MS));
        assertTrue("scanned twice: two of it", Double.parseDouble(MHomeActivity.offlineGoodsCart.get(goods.id).optionsList.get(0).options_count) == 2);
        assertTrue("scan list shows it: " + visibleTexts(pda), shows(pda, goods.name));
    }
}
