/*
 * Saves the chosen printer's address and name in the bt_printer preferences and copies each save
 * into PrinterConfig, which BtConnectionManager reads when it connects. The getters read from the
 * preferences only.
 */
package rs.dhb.manager.business.print.state

import android.bluetooth.BluetoothAdapter
import android.content.Context

/**
 * 打印机地址/名称的保存与读取
 */
object BtConnectionHelper {

    private const val PREFS = "bt_printer"
    private const val KEY_ADDRESS = "device_address"
    private const val KEY_NAME = "device_name"

    /**
     * A null context gives null preferences, so a save then only updates PrinterConfig and a read
     * returns null.
     */
    private fun prefs(context: Context?) = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isAdapterReady(adapter: BluetoothAdapter): Boolean = adapter.isEnabled

    /**
     * A null or empty address fails at once; otherwise the platform check needs an upper-case,
     * colon-separated address, so lower-case hex fails.
     */
    @JvmStatic
    fun canConnect(address: String?): Boolean = !address.isNullOrEmpty() && BluetoothAdapter.checkBluetoothAddress(address)

    @JvmStatic
    fun saveDeviceAddress(context: Context?, address: String?) {
        prefs(context)?.edit()?.putString(KEY_ADDRESS, address)?.apply()
        PrinterConfig.deviceAddress = address
    }

    @JvmStatic
    fun saveDeviceName(context: Context?, name: String?) {
        prefs(context)?.edit()?.putString(KEY_NAME, name)?.apply()
        PrinterConfig.deviceName = name
    }

    @JvmStatic
    fun getDeviceAddress(context: Context?): String? = prefs(context)?.getString(KEY_ADDRESS, null)

    @JvmStatic
    fun getDeviceName(context: Context?): String? = prefs(context)?.getString(KEY_NAME, null)
}
