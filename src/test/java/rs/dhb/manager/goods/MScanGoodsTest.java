/*
 * Drives the manager app from login through the workbench's online-ordering tile, the client
 * chooser and the online cart into the scanner, then feeds codes straight into the scanner's
 * result callback instead of the camera. It checks the scanner against the dev server's state: an
 * unknown code brings the no-goods toast, and goods 104's barcode shows that goods with its server
 * price. Each follow picks up the activity started by the click before it, so the steps must run
 * in this order.
 */
package rs.dhb.manager.goods;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;

public class MScanGoodsTest extends AppTestBase {

    /** Hands a decoded code to the scanner's result callback, as the camera's decoder does. */
    private static void decode(Activity scan, String code) throws Exception {
        // getRemoteView is looked up by reflection on the activity's runtime class. The callback
        // is then read from RemoteView's private field, so the activity must already have set it,
        // or the onResult call below fails.
        RemoteView view = (RemoteView) scan.getClass().getMethod("getRemoteView").invoke(scan);
        java.lang.reflect.Field f = RemoteView.class.getDeclaredField("onResultCallback");
        f.setAccessible(true);
        ((OnResultCallback) f.get(view)).onResult(new HmsScan[]{new HmsScan(code, 0)});
    }

    @Test
    public void scannedBarcodeFindsServerGoodsForOnlineOrder() throws Exception {
        // Granted before any screen opens, so the scanner never meets a denied camera permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShopState st = DevServer.state();
        ShopState.Client client = st.clients.get("1001");
        ShopState.Goods g = st.goods.get("104");
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists online ordering", waitFor(() -> findText(rv, "线上开单") != null, TIMEOUT_MS));
        // The matched text sits inside a tile. Climbing parents until the direct child of the
        // RecyclerView reaches the tile itself, and its click opens the chooser.
        View tile = findText(rv, "线上开单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity chooser = follow("rs.dhb.manager.custom.activity.MCommonClientChooseActivity");
        assertNotNull("client chooser started", chooser);
        assertTrue("chooser lists the server's clients", waitFor(() -> findText(chooser.getWindow().getDecorView(), client.name) != null, TIMEOUT_MS));
        // Climbs from the client's name to the first ancestor with a visible c_order button, so
        // the button clicked belongs to that client's row and not another.
        View row = findText(chooser.getWindow().getDecorView(), client.name);
        while (row.findViewById(R.id.c_order) == null || !row.findViewById(R.id.c_order).isShown()) row = (View) row.getParent();
        row.findViewById(R.id.c_order).performClick();
        Activity cart = follow("rs.dhb.manager.order.activity.MOnLineCartActivity");
        assertNotNull("online cart started", cart);
        cart.findViewById(R.id.scanQrCodeTv).performClick();
        Activity scan = follow("rs.dhb.manager.goods.activity.MScanNewActivity");
        assertNotNull("scanner started", scan);
        decode(scan, "123");
        // The expected toast is read from the app's own string resource, so the check follows the
        // resource text.
        String none = scan.getString(R.string.wugaishang_gaz);
        assertTrue("unknown code: no goods", waitFor(() -> none.equals(lastToast()), TIMEOUT_MS));
        decode(scan, g.barcode);
        // The price field must hold only digits and dots before parseDouble runs, which keeps it
        // from throwing while the field is empty. The value is then compared exactly with the
        // server's price.
        assertTrue("the goods with that barcode offered with its price: " + visibleTexts(scan), waitFor(() -> findText(scan.getWindow().getDecorView(), g.name) != null
                && ((TextView) scan.findViewById(R.id.priceEt)).getText().toString().matches("[0-9.]+")
                && Double.parseDouble(((TextView) scan.findViewById(R.id.priceEt)).getText().toString()) == g.price, TIMEOUT_MS));
    }
}
