/*
 * Abstraction for opening a remark editor and returning the confirmed text through a callback.
 */
package rs.dhb.manager.dialog

import android.content.Context

interface RemarkDialogLauncher {
    fun showRemarkDialog(context: Context, remark: String?, confirmRemark: (String) -> Unit)
}
