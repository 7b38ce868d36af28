/*
 * Reconnects to the printer used last time. autoConnect returns quietly when there is no adapter
 * or Bluetooth is off. Otherwise it reads the address stored under "bluetoothDevice" and passes
 * the first bonded device with that address to the BluetoothPrinter singleton. Any exception is
 * printed and swallowed.
 */
package app.bluetooth.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.rs.dhb.base.app.DhbApplication;
import com.zenvidex.dhbplugin.util.PrefsStore;

import java.util.Set;

public class BluetoothHelper {
    public static void autoConnect() {

        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) return;
            if (!adapter.isEnabled()) return;


            String address = getSavedAddress();

            if (!TextUtils.isEmpty(address)) {
                Set<BluetoothDevice> list = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

                for (BluetoothDevice printer : list) {
                    if (printer.getAddress().equals(address)) {
                        BluetoothPrinter.getInstance().connect(printer);
                        break;
                    }
                }
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    public static String getSavedAddress() {
        return PrefsStore.getString(DhbApplication.getAppContext(), "bluetoothDevice");
    }

    /**
     * BluetoothPrinter calls this when a link reaches the connected state, so the stored address
     * follows the last device that connected through it.
     */
    public static void saveAddress(String address) {
        PrefsStore.putString(DhbApplication.getAppContext(), "bluetoothDevice", address);
    }
}
