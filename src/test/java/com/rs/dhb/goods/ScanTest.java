/*
 * Runs the scan-to-cart flow end to end against the dev server. After a buyer login with the
 * camera permission granted, the home scan button opens the scanner, and decode pushes codes
 * straight into the scanner view's result callback instead of a live camera. An unknown code must
 * raise the no-goods toast. The barcode of server goods 104 must open the add-goods dialog showing
 * its name and price. Confirming that dialog must leave a line for those goods with a positive
 * quantity in client 1001's server cart.
 */
package com.rs.dhb.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class ScanTest extends AppTestBase {

    /** Hands a decoded code to the scanner's result callback, as the camera's decoder does. */
    static void decode(Activity scan, String code) throws Exception {
        RemoteView view = (RemoteView) scan.getClass().getMethod("getRemoteView").invoke(scan);
        java.lang.reflect.Field f = RemoteView.class.getDeclaredField("onResultCallback");
        f.setAccessible(true);
        ((OnResultCallback) f.get(view)).onResult(new HmsScan[]{new HmsScan(code, 0)});
    }

    @Test
    public void scannedBarcodeFindsServerGoodsAndAddsToCart() throws Exception {
        // Granted before login so that opening the scanner meets no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = loginAsBuyer();
        assertNotNull("HomeActivity started", home);
        home.findViewById(R.id.scan).performClick();
        Activity scan = follow("com.rs.dhb.goods.activity.ScanNewActivity");
        assertNotNull("scanner started", scan);
        // A code that no seeded goods carries, so the only expected outcome is the wugaishang_gaz
        // toast.
        decode(scan, "123");
        String none = scan.getString(R.string.wugaishang_gaz);
        assertTrue("unknown code: no goods", waitFor(() -> none.equals(lastToast()), TIMEOUT_MS));
        ShopState st = DevServer.state();
        ShopState.Goods g = st.goods.get("104");
        decode(scan, g.barcode);
        // All parts are re-checked on each poll, because the dialog can appear before its name and
        // price text are filled in.
        assertTrue("the goods with that barcode offered with its price: " + visibleTexts(scan), waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_goods_add_confirm_btn) != null
                && visibleTexts(scan).contains(g.name) && GoodsTest.shows(visibleTexts(scan), GoodsTest.price(g)), TIMEOUT_MS));
        // The add button inside inputView is pressed before confirming, and the cart check below
        // demands a quantity above zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.inputView).findViewById(R.id.add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_new_goods_add_confirm_btn).performClick();
        assertTrue("server cart holds " + g.name + ": " + lastToast(), waitFor(() ->
                st.cart("1001").values().stream().anyMatch(l -> l.goodsId.equals(g.id) && l.quantity > 0), TIMEOUT_MS));
    }
}
