/*
 * Connection states with their Chinese display text; BtConnectionManager emits them on its status
 * stream.
 */
package rs.dhb.manager.business.print.state

/**
 * 打印机蓝牙连接服务状态
 */
enum class BtServStatus(val description: String) {
    BLUETOOTH_LISTENING_CONNECTION("等待连接打印机"),
    BLUETOOTH_CONNECTING("正在连接打印机"),
    BLUETOOTH_CONNECTED("打印机已连接"),
    BLUETOOTH_CONNECT_FAILED("打印机连接失败"),
    BLUETOOTH_DISCONNECTED("打印机已断开")
}
