/*
 * Holds a Bluetooth printer's label, selection status, address and device object for print
 * connection handling.
 */
package rs.dhb.manager.business.print.model

import android.bluetooth.BluetoothDevice

/**
 * 打印设备信息模型
 * 存储蓝牙打印机连接相关的设备信息
 */
class PrintDeviceInfo(  // 设备标签
    var label: String? = null,
    var status: Int? = BtDeviceStatus.NOT_SELECTED.ordinal,
    address: String? = null,
    device: BluetoothDevice? = null
) {

    /** 蓝牙设备地址 */
    var address: String? = null

    /** 蓝牙设备对象 */
    var device: BluetoothDevice? = null

    /**
     * Copies the constructor's address and device arguments into the mutable properties declared
     * above.
     */
    init {
        this.address = address
        this.device = device
    }
}
