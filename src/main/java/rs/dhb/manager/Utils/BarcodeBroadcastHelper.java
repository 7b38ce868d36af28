/*
 * Listens for barcode-scanner broadcasts and pulls the scanned text out of them.
 * registerScanReceiver subscribes a receiver to six scan actions and then broadcasts a settings
 * intent. parseScanResult is called with a received intent; it accepts only those same actions and
 * searches several extra keys in turn for a non-empty barcode.
 */
package rs.dhb.manager.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenvidex.dhbplugin.util.StringUtils;

/**
 * 扫码广播注册/解析辅助类。
 */
public class BarcodeBroadcastHelper {

    /**
     * 从扫码广播 Intent 中解析出条码字符串。
     */
    public static String parseScanResult(Intent intent) {

        // Stays null, and is returned as null, for any action outside the six checked below.
        String scanResult = null;

        if (intent.getAction().equals("com.android.receive_scan_action") ||
                intent.getAction().equals("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED") ||
                intent.getAction().equals("com.symbol.datawedge.DWDEMO") ||
                intent.getAction().equals("android.intent.action.SCANRESULT") ||
                intent.getAction().equals("android.intent.ACTION_DECODE_DATA") ||
                intent.getAction().equals("com.android.decodewedge.decode_action")) {

            // Each later key is tried only while the result is still empty. The first non-empty
            // value wins, in this order: data, then two long dotted keys, then value, then
            // barcode_string.
            scanResult = intent.getStringExtra("data");
            if (StringUtils.isEmpty(scanResult)) {
                if (intent.getExtras() != null)
                    scanResult = intent.getStringExtra("com.android.decode.intentwedge.barcode_string");
            }
            //摩托罗拉
            if (StringUtils.isEmpty(scanResult)) {
                if (intent.getExtras() != null)
                    scanResult = intent.getExtras().getString("com.motorolasolutions.emdk.datawedge.data_string");
            }
            if (StringUtils.isEmpty(scanResult)) {
                if (intent.getExtras() != null)
                    scanResult = intent.getStringExtra("value");

            }
            if (StringUtils.isEmpty(scanResult)) {
                if (intent.getExtras() != null) {
                    scanResult = intent.getStringExtra("barcode_string");
                }
            }
            // Leading and trailing whitespace is stripped from whichever value was found.
            if (scanResult != null) {
                scanResult = scanResult.trim();
            }
        }
        return scanResult;
    }

    /**
     * 注册扫码广播，并发送 PDA 配置广播。
     */
    public static void registerScanReceiver(Context context, BroadcastReceiver receiver) {

        // These six actions must match the list checked in parseScanResult; an action added here
        // alone would be delivered but parsed as null.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.receive_scan_action");
        intentFilter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        intentFilter.addAction("com.symbol.datawedge.DWDEMO");
        intentFilter.addAction("android.intent.action.SCANRESULT");
        intentFilter.addAction("android.intent.ACTION_DECODE_DATA");
        intentFilter.addAction("com.android.decodewedge.decode_action");

        context.registerReceiver(receiver, intentFilter);

        //PDA广播配置
        Intent intent = new Intent("com.android.service_settings");
        intent.putExtra("pda_sn", "string");
        context.sendBroadcast(intent);
    }
}
