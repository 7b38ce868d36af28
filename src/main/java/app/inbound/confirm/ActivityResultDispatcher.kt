/*
 * Fans an activity result out to registered clients. addClient creates the list on first use and
 * appends to it, and onActivityResult3 passes each result to every enabled client, reporting
 * whether at least one of them handled it.
 */
package app.inbound.confirm

import android.content.Intent

/**
 * 自定义ActivityResult回调，[ActivityResultClient]支持启用/禁用
 * 配合[ActivityResultHost.addClient]和[ActivityResultHost.onActivityResult3]使用
 *
 */
interface ActivityResultDispatcher {
    interface ActivityResultClient {
        /**@return true 表示已处理*/
        fun onClientResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
        fun isEnable(): Boolean = true
    }

    interface ActivityResultHost {
        var clients: MutableList<ActivityResultClient>?
        fun addClient(client: ActivityResultClient) {
            if (clients == null) {
                clients = mutableListOf()
            }
            clients!!.add(client)
        }

        fun onActivityResult3(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // map runs before any, so every enabled client gets the result even after an earlier
            // one returns true. A null list, or no enabled clients, gives false.
            return clients?.filter {
                it.isEnable()
            }?.map {
                it.onClientResult(requestCode, resultCode, data)
            }?.any { it } ?: false
        }
    }
}
