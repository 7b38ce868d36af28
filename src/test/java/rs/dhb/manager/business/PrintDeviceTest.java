/*
 * Checks the full printer set-up path, starting from a batch delivery-note print with no saved
 * printer and ending with the picked printer receiving both tickets. Two out-stocked orders are
 * opened with the OutStockShipTest helpers. The first batch print must offer 去设置, which opens the
 * device settings; a scan must then be running before a bonded shadow device is announced through
 * an ACTION_FOUND broadcast. Picking its row must connect, save the address and show the name, and
 * a second batch print on the same list then has to reach the printer. The @After hook clears the
 * static connection and the saved address.
 */
package rs.dhb.manager.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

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

public class PrintDeviceTest extends AppTestBase {
    /**
     * Address of the shadow device the scan reports, and the address the settings must save.
     */
    private static final String PRINTER = "00:11:22:DD:EE:FF";

    @After
    public void forgetPrinter() {
        // Leaves no printer saved, so the next test starts again at the set-up prompt.
        BtConnectionManager.instance.disconnect();
        BtConnectionHelper.saveDeviceAddress(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void pickedPrinterGetsBatchShippingTickets() throws Exception {
        ShopState st = DevServer.state();
        ShopState.Order o1 = st.orders.values().iterator().next(), o2 = OutStockShipTest.secondOrder(st);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        ShadowSettings.setCanDrawOverlays(true);
        Activity list = OutStockShipTest.openOutStockList(this, st, o1, o2);
        // no printer yet: the batch print asks to set one up
        OutStockShipTest.batchAction(list, "批量打印配送单");
        assertTrue("asks to set up a printer: " + visibleTexts(list), waitFor(() -> findText(list.getWindow().getDecorView(), "去设置") != null, TIMEOUT_MS));
        assertTrue(tapText(list, "去设置"));
        Activity setting = follow("rs.dhb.manager.business.print.activity.MBTPrintDeviceSettingActivity");
        assertNotNull("printer setting started", setting);
        // The device is announced only after discovery has begun, so a broadcast sent earlier
        // could be missed.
        assertTrue("setting scans for printers", waitFor(bt::isDiscovering, TIMEOUT_MS));
        BluetoothDevice printer = bt.getRemoteDevice(PRINTER);
        shadowOf(printer).setName("58mm 打印机");
        // A name and bonded state are set on the shadow device before it is announced, and the
        // name is what the settings screen must show later.
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // ACTION_FOUND carries the device in EXTRA_DEVICE, the standard form of a Bluetooth
        // discovery result, so the screen's scan results can list it.
        setting.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        RecyclerView devices = setting.findViewById(R.id.recyclerDevices);
        assertTrue("scan lists the printer", waitFor(() -> findText(devices, PRINTER) != null, TIMEOUT_MS));
        View row = findText(devices, PRINTER);
        while (row.getParent() != devices) row = (View) row.getParent();
        row.performClick();
        assertTrue("connected to the picked printer", waitFor(() -> BtConnectionManager.instance.isConnected(), TIMEOUT_MS));
        // getDeviceAddress must now return the picked address, so a later print can reconnect
        // without the prompt.
        assertEquals("printer saved", PRINTER, BtConnectionHelper.getDeviceAddress(setting));
        assertTrue("setting shows it: " + visibleTexts(setting), waitFor(() -> visibleTexts(setting).contains("58mm 打印机"), TIMEOUT_MS));

        // The same list activity is reused; batchAction skips multi-select and select all when
        // they are already on.
        OutStockShipTest.batchAction(list, "批量打印配送单");
        // Reads through a socket for the same device and UUID; this works only if the shadow ties
        // its sink to what the app wrote.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        assertTrue("printer received both shipping tickets", waitFor(() -> {
            try {
                byte[] buf = new byte[4096];
                int n;
                while ((n = sink.available()) > 0) got.write(buf, 0, sink.read(buf, 0, Math.min(n, buf.length)));
            } catch (java.io.IOException e) {
                return false;
            }
            String s = new String(got.toByteArray(), Charset.forName("GBK"));
            // All three strings must be present, so the word 发货单 alone isn't enough: both order
            // numbers are needed.
            return s.contains("发货单") && s.contains(o1.num) && s.contains(o2.num);
        }, TIMEOUT_MS));
    }
}
