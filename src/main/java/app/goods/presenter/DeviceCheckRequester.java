/*
 * Sends a device check with the device type, serial number and barcode to the base URL. Both
 * checkDevice overloads share buildParams and differ only in posting through a Context or a
 * Fragment; either way exceptions are printed and swallowed, so callers get no failure signal from
 * here.
 */
package app.goods.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceCheckRequester {
    public static final String CHECKED_FLAG_KEY="device_is_checked_new";
    public static void checkDevice(Context context, String device_type, String serial_number, String barcode) {
        try {
            ZenviDexNet.doPostWithHandleError(context, C.BaseUrl, 2008, buildParams(device_type, serial_number, barcode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkDevice(Fragment fragment, String device_type, String serial_number, String barcode) {
        try {
            ZenviDexNet.doPostWithHandleError(fragment, C.BaseUrl, 2008, buildParams(device_type, serial_number, barcode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner values with the manager session key are serialized to JSON under "val"; if that
     * serialization throws, the map still comes back with only "c" and "a" set and the request
     * goes out without "val".
     */
    private static Map<String, String> buildParams(String device_type, String serial_number, String barcode) {
        Map<String, String> pm = new HashMap<>();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("skey", AppUtils.mskey);
            params.put("device_type", device_type);
            params.put("serial_number", serial_number);
            params.put("barcode", barcode);
            pm.put("c", "SynManager");
            pm.put("a", "checkDeviceNew");
            pm.put("val", JsonUtils.mapToJsonObjectString(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pm;
    }

}
