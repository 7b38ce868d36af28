/*
 * Checks that a delivery note opened from the out-stock detail shows the server's print preview
 * page and that printing from the preview sends the server's ticket to a Bluetooth printer. The
 * order is seeded as fully out-stocked, and the printer is connected first through the me tab,
 * print settings and device settings. The test then goes back to the workbench and walks through
 * the out-stock list and detail to MPrintPreviewActivity. It checks the URL the WebView last
 * loaded and the GBK-decoded bytes on the shadow socket. The @After hook drops the static
 * connection and the saved address.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.rs.dhb.start.AppTestBase;
import com.rs.ipc.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.UUID;

import dhb.devserver.DevServer;
import dhb.devserver.ShopState;
import rs.dhb.manager.business.print.state.BtConnectionHelper;
import rs.dhb.manager.business.print.state.BtConnectionManager;

public class PrintPreviewTest extends AppTestBase {
    /**
     * Differs from the addresses in the other print tests, so a device left over from another test
     * can't be picked up here.
     */
    private static final String PRINTER = "00:11:22:AA:BB:CD";

    @After
    public void forgetPrinter() {
        BtConnectionManager.instance.disconnect();
        BtConnectionHelper.saveDeviceAddress(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void previewOfShipTicketPrintsServerTicket() throws Exception {
        ShopState st = DevServer.state();
        ShopState.Order o = st.orders.values().iterator().next();
        o.status = "approved";
        // Every line is recorded as fully out-stocked under the key id-index; for a one-line order
        // that is the single key id-0.
        st.outStocked.put(o.id, "2026-12-13 10:00:00");
        for (int i = 0; i < o.lines.size(); i++) st.outLines.put(o.id + "-" + i, o.lines.get(i).quantity);
        st.commonItems.add("/m/stock/outlist");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        // Only the address is saved, without a device name; the connection assertion below needs
        // just the address.
        BtConnectionHelper.saveDeviceAddress(home, PRINTER);
        home.findViewById(R.id.home_me).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.print_layout) != null && home.findViewById(R.id.print_layout).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.print_layout).performClick();
        // follow returns the newly started activity, so llPrintDevice is clicked on the print
        // settings screen itself.
        follow("rs.dhb.manager.business.print.activity.MPrintSettingActivity").findViewById(R.id.llPrintDevice).performClick();
        assertNotNull(follow("rs.dhb.manager.business.print.activity.MBTPrintDeviceSettingActivity"));
        assertTrue("connected to the saved printer", waitFor(() -> BtConnectionManager.instance.isConnected(), TIMEOUT_MS));

        // Goes back to the home tab, because the workbench list lives there and the me tab was
        // open.
        home.findViewById(R.id.home_home).performClick();
        RecyclerView rv = home.findViewById(R.id.rvWorkbench);
        assertTrue("workbench lists 出库单", waitFor(() -> findText(rv, "出库单") != null, TIMEOUT_MS));
        View tile = findText(rv, "出库单");
        while (tile.getParent() != rv) tile = (View) tile.getParent();
        tile.performClick();
        Activity list = follow("rs.dhb.manager.business.outstock.activity.MOutStockBatchActivity");
        assertTrue("list shows the server's order", waitFor(() -> findText(list.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        View row = findText(list.getWindow().getDecorView(), o.num);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Activity detail = follow("rs.dhb.manager.business.outstock.activity.MOutStockDetailActivity");
        assertTrue("record tab offers printing: " + visibleTexts(detail), waitFor(() -> findText(detail.getWindow().getDecorView(), "打印配送单") != null, TIMEOUT_MS));
        assertTrue(tapText(detail, "打印配送单"));
        Activity preview = follow("rs.dhb.manager.business.print.activity.MPrintPreviewActivity");
        assertNotNull("print preview started", preview);
        String url = shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadedUrl();
        // ships_id must be S plus the order id, the shipment id form the server derives from the
        // order, and the path must be the preview endpoint.
        assertTrue("preview page of the server's ticket: " + url, url.contains("/api/v1/printPreview") && url.contains("ships_id=S" + o.id));
        // tvRight on the preview screen starts the print to the connected printer.
        preview.findViewById(R.id.tvRight).performClick();
        InputStream sink = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        assertTrue("printer received the server's ticket with its order and lines", waitFor(() -> {
            try {
                byte[] buf = new byte[4096];
                while (sink.available() > 0) got.write(buf, 0, sink.read(buf, 0, Math.min(sink.available(), buf.length)));
            } catch (java.io.IOException e) {
                return false;
            }
            String s = new String(got.toByteArray(), Charset.forName("GBK"));
            // The ticket number FH plus the order id, the order number and the first line's goods
            // name must all be in the decoded text.
            return s.contains("FH" + o.id) && s.contains(o.num) && s.contains(o.lines.get(0).name);
        }, TIMEOUT_MS));
    }
}
