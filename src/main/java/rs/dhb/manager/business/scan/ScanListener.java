/*
 * Receives each scanned code string and scanner start, stop and reset events.
 */
package rs.dhb.manager.business.scan;

/**
 * 扫码回调。
 */
public interface ScanListener {

    void onCodeScanned(String code);

    void onScanStart();

    void onScanStop();

    void onScanReset();
}
