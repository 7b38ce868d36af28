/*
 * Shows a DHBCommonDateDialog through XPopup, passing str and the separator (a hyphen by default)
 * unchanged, and forwards the date string confirmed in the dialog to the caller's callback.
 */
package com.rs.dhb.dialog.date

import android.content.Context
import com.lxj.xpopup.XPopup
import com.rs.dhb.dialog.DHBCommonDateDialog

object DateDialogHelper {
    fun showDateDialog(
        context: Context,
        callBack: (String) -> Unit,
        str: String?,
        defaultDateSplite: String = "-",
    ) {
        val dateDialog = DHBCommonDateDialog(context, str, defaultDateSplite)
        dateDialog.setOnConfirmClickListener(DateConfirmListener(callBack))
        XPopup.Builder(context).asCustom(dateDialog).show()
    }

    /**
     * Adapts the Kotlin lambda to the dialog's listener interface.
     */
    private class DateConfirmListener(
        private val callBack: (String) -> Unit,
    ) : DHBCommonDateDialog.OnConfirmClickListener {

        override fun onDateConfirmed(str: String) {
            callBack(str)
        }
    }
}
