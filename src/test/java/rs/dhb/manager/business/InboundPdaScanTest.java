/*
 * Checks that a code from a PDA scanner, delivered as a broadcast rather than from the camera
 * page, adds goods to a new inbound order. It reaches the goods choice through the shared helpers
 * and broadcasts the barcode of goods 103. It then enters 7 in the count dialog, submits, and
 * reads the quantity off the order the server made.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class InboundPdaScanTest extends AppTestBase {

    @Test
    public void pdaScannedCodeAddsGoods() {
        ShopState.Goods water = DevServer.state().goods.get("103");
        Activity add = InboundGoodsFilterTest.addPage(this, InboundGoodsTest.inboundList(this));
        Activity pick = InboundSupplierTest.goodsChoice(this, add, water);
        // the scanner of a PDA hands its code over in a broadcast the goods choice listens for
        pick.sendBroadcast(new Intent("com.android.receive_scan_action").putExtra("data", water.barcode));
        assertTrue("goods dialog for the scanned code", waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.goodsCountEt) != null && findText(d.getWindow().getDecorView(), water.name) != null;
        }, TIMEOUT_MS));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.goodsCountEt)).setText("7");
        // The pause gives the typed count time to settle before the dialog is confirmed.
        waitFor(() -> false, 800);
        d.findViewById(R.id.confirmView).performClick();
        assertTrue("dialog closed", waitFor(() -> !d.isShowing(), TIMEOUT_MS));
        // submit returns the newest server order, and its line for the water must hold the 7
        // entered in the dialog.
        assertEquals("scanned goods", Double.valueOf(7), InboundSupplierTest.submit(add, pick, water).lines.get(water.id));
    }
}
