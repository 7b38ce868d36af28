/*
 * Holds the selected printer's name and address as shared state, refreshed by loadFromContext
 * through BtConnectionHelper.
 */
package rs.dhb.manager.business.print.state

import android.content.Context

/**
 * 打印机设置状态快照
 */
object PrinterConfig {

    var deviceName: String? = null
    var deviceAddress: String? = null

    @JvmStatic
    fun loadFromContext(context: Context?) {
        this.deviceAddress = BtConnectionHelper.getDeviceAddress(context)
        this.deviceName = BtConnectionHelper.getDeviceName(context)
    }
}
