/*
 * Lets a host pass an activity result to every client view that registered through addClient.
 */
package rs.dhb.manager.business.inboundOrder.utils

import android.content.Intent

/** Host fragment forwards onActivityResult to its registered client views. */
interface OnActivityResultContract {
    interface CLIENT {
        /** @return true when the result was handled */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
        fun isEnable(): Boolean = true
    }

    interface HOST {
        var callbacks: MutableList<CLIENT>?
        fun addClient(client: CLIENT) {
            if (callbacks == null) {
                callbacks = mutableListOf()
            }
            callbacks!!.add(client)
        }

        fun onActivityResult3(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // Every enabled client sees the result, because map runs over all of them before any
            // is checked; the answer is true if at least one handled it, and false when there are
            // no clients.
            return callbacks?.filter { it.isEnable() }
                ?.map { it.onActivityResult(requestCode, resultCode, data) }
                ?.any { it } ?: false
        }
    }
}
