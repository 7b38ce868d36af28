/*
 * Shows the goods remark dialog through XPopup, with the soft keyboard opened and dragging off. It
 * also adapts the dialog's OnMarkClickListener to a plain Kotlin callback.
 */
package rs.dhb.manager.dialog

import android.content.Context

import com.lxj.xpopup.XPopup

class DefaultRemarkDialogLauncher : RemarkDialogLauncher {
    override fun showRemarkDialog(context: Context, remark: String?, confirmRemark: (String) -> Unit) {
        XPopup.Builder(context).autoOpenSoftInput(true).enableDrag(false)
            .asCustom(GoodsRemarkDialog(context, RemarkCallbackAdapter(confirmRemark), remark))
            .show()
    }

    /**
     * Forwards each confirmed remark string unchanged to the caller's lambda.
     */
    private class RemarkCallbackAdapter(private val confirmRemark: (String) -> Unit) : GoodsRemarkDialog.OnMarkClickListener {
        override fun onMarkClick(reMark: String) = confirmRemark(reMark)
    }
}
