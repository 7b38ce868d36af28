/*
 * Feeds a goods barcode to the valet screen the way a PDA scanner broadcast would. It then checks
 * that the server's licence refusal is shown, that no MPDAScanActivity was started and that the
 * offline cart stayed empty. The scan helper calls the matching registered receivers directly,
 * with the screen as context, so the test controls which screen gets the read.
 */
package rs.dhb.manager;

import static org.junit.Assert.assertFalse;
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

/** A PDA's scanner engine reads a goods barcode on the valet screen: the device licence check refuses it, so the goods stays out of the cart. */
public class MValetPdaScanTest extends ValetTestBase {

    /**
     * What the scanner engine of a PDA does on a read: a broadcast carrying the code, which the system hands to the screen's
     * registered receiver with that screen as its context.
     */
    private static void scan(Activity screen, String code) {
        // The code goes in the "data" extra with a carriage return and line feed appended after
        // it.
        Intent read = new Intent("com.android.receive_scan_action").putExtra("data", code + "\r\n");
        // Only receivers registered by this screen's base context and listening for that action
        // get the read, so receivers of other screens are not triggered.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (w.getContext() == screen.getBaseContext() && w.getIntentFilter().hasAction(read.getAction()))
                w.getBroadcastReceiver().onReceive(screen, read);
    }

    @Test
    public void unlicensedScannerIsRefused() {
        ShopState st = DevServer.state();
        ShopState.Goods goods = st.goods.get("102");
        Activity valet = valet();
        chooseClient(valet, st.clients.get("1001"));
        scan(valet, goods.barcode);
        String refusal = valet.getString(R.string.dangqianshe_io5);
        // String.valueOf turns a missing toast into "null", which fails startsWith instead of
        // throwing, so the wait keeps polling.
        assertTrue("the server's refusal is shown: " + lastToast(), waitFor(() -> String.valueOf(lastToast()).startsWith(refusal), TIMEOUT_MS));
        // Drains every activity the valet screen started and fails if any of them is the scan
        // screen.
        for (Intent i; (i = shadowOf(valet).getNextStartedActivity()) != null; )
            assertFalse("no scan screen behind the refused check", i.getComponent().getClassName().endsWith("MPDAScanActivity"));
        assertTrue("nothing goes into the cart", MHomeActivity.offlineGoodsCart.isEmpty());
    }
}
