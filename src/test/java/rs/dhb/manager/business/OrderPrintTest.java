/*
 * Checks that a batch print from the order list writes a receipt containing the order number to a
 * Bluetooth printer simulated by Robolectric. The test grants the Bluetooth permissions, enables
 * the shadow adapter and allows overlays, then logs in and saves a printer address. It then opens
 * the printer device settings so the app connects before the batch action is run. The bytes sent
 * to the printer are read back from the shadow socket's output sink and decoded as GBK. The @After
 * hook disconnects and clears the address because BtConnectionManager.instance is static and would
 * otherwise carry the connection into the next test.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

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

public class OrderPrintTest extends AppTestBase {
    /**
     * Address of the shadow remote device used here; the other print tests use different
     * addresses.
     */
    private static final String PRINTER = "00:11:22:AA:BB:CC";

    @After
    public void forgetPrinter() {
        // Disconnecting and saving a null address leaves the next test with no printer, which
        // PrintDeviceTest needs to reach its set-up prompt.
        BtConnectionManager.instance.disconnect();
        BtConnectionHelper.saveDeviceAddress(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void batchPrintSendsOrderReceiptToPrinter() throws Exception {
        ShopState.Order o = DevServer.state().orders.values().iterator().next();
        // Permissions, adapter state and overlay permission are Robolectric shadow settings and
        // are all made before any print screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowSettings.setCanDrawOverlays(true);
        Activity home = loginAsManager();
        assertNotNull("MHomeActivity started", home);
        // the printer the settings screen saved earlier; opening it connects to that printer
        BtConnectionHelper.saveDeviceAddress(home, PRINTER);
        BtConnectionHelper.saveDeviceName(home, "58mm 打印机");
        // The app has to go through the me tab, print settings and device settings, because the
        // connection is only asserted once the device settings screen has opened with the saved
        // address.
        home.findViewById(R.id.home_me).performClick();
        assertTrue(waitFor(() -> home.findViewById(R.id.print_layout) != null && home.findViewById(R.id.print_layout).isShown(), TIMEOUT_MS));
        home.findViewById(R.id.print_layout).performClick();
        Activity setting = follow("rs.dhb.manager.business.print.activity.MPrintSettingActivity");
        assertNotNull("print setting started", setting);
        setting.findViewById(R.id.llPrintDevice).performClick();
        Activity device = follow("rs.dhb.manager.business.print.activity.MBTPrintDeviceSettingActivity");
        assertNotNull("printer setting started", device);
        assertTrue("connected to the saved printer", waitFor(() -> BtConnectionManager.instance.isConnected(), TIMEOUT_MS));

        home.findViewById(R.id.home_order).performClick();
        assertTrue("order list shows " + o.num, waitFor(() -> findText(home.getWindow().getDecorView(), o.num) != null, TIMEOUT_MS));
        // ivSelect, llSelectAll and tvOperate are clicked in this order: enter multi-select, tick
        // every order, then open the batch popup that offers 批量打印.
        home.findViewById(R.id.ivSelect).performClick();
        home.findViewById(R.id.llSelectAll).performClick();
        home.findViewById(R.id.tvOperate).performClick();
        assertTrue("batch popup shown", waitFor(() -> findText(home.getWindow().getDecorView(), "批量打印") != null, TIMEOUT_MS));
        assertTrue(tapText(home, "批量打印"));

        // Builds a socket for the same address and UUID; the assertion can pass only if the shadow
        // ties this socket's output sink to the bytes the app wrote.
        BluetoothSocket socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        // got lives outside the lambda, so bytes drained on earlier polls are kept and a receipt
        // written in several pieces is matched once it is complete.
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        assertTrue("printer received the order's receipt", waitFor(() -> {
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = sink.available()) > 0) got.write(buf, 0, sink.read(buf, 0, Math.min(n, buf.length)));
            } catch (java.io.IOException e) {
                // A read failure counts as not received for this poll.
                return false;
            }
            // The receipt is decoded as GBK so its text can be searched for the order number.
            return new String(got.toByteArray(), Charset.forName("GBK")).contains(o.num);
        }, TIMEOUT_MS));
    }
}
