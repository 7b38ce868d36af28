/*
 * One callback per kind of Bluetooth broadcast, each given that broadcast's Intent, which may be
 * null.
 */
package rs.dhb.manager.business.print.state

import android.content.Intent

/**
 * 蓝牙广播回调
 */
interface IBtAction {
    fun btFinishDiscovery(intent: Intent?)
    fun btStatusChanged(intent: Intent?)
    fun btPairingRequest(intent: Intent?)
    fun btStartDiscovery(intent: Intent?)
    fun btBondStatusChange(intent: Intent?)
    fun btFoundDevice(intent: Intent?)
}
