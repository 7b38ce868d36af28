/*
 * Device row states are stored as ordinals 0, 1 and 2, so reordering them changes the stored
 * values.
 */
package rs.dhb.manager.business.print.model

/**
 * 蓝牙设备列表项状态；PrintDeviceInfo.status 以 Int 保存，code 即 ordinal
 */
enum class BtDeviceStatus {
    NOT_SELECTED, PAIRING, SELECTED;

    val code: Int get() = ordinal
}
