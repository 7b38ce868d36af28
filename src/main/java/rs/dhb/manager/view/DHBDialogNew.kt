/*
 * Builds and shows a confirm/cancel message dialog. Build collects the context, message, button
 * labels and an optional listener into a DialogInfo, and build() wraps that info. show() then
 * creates a MessageDialog from those values and forwards both button callbacks to the listener.
 */
package rs.dhb.manager.view

import android.content.Context
import com.hjq.base.BaseDialog
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import rs.dhb.manager.dialog.MessageDialog

class DHBDialogNew private constructor(info: DialogInfo) {
    var mInfo: DialogInfo = info

    fun show() {
        // A new MessageDialog is built from the current mInfo on every call, so changes to mInfo
        // after build() appear on the next show().
        MessageDialog.Builder(mInfo.context)
            .setMessageText(mInfo.centerMsg)
            .setConfirm(mInfo.confirmMsg)
            .setCancel(mInfo.cancelMsg)
            .setListener(object : MessageDialog.ButtonListener {
                override fun onCancel(dialog: BaseDialog?) {
                    // With no listener set, neither button forwards anything.
                    mInfo.listener?.onCancel()

                }

                override fun onConfirm(dialog: BaseDialog?) {
                    mInfo.listener?.onConfirm()
                }
            }).show()
    }
    class Build(context: Context) {
        var info: DialogInfo = DialogInfo()

        init {
            info.context = context
        }

        fun build(): DHBDialogNew {
            return DHBDialogNew(info)
        }

        fun setCancelMsg(cancelMsg: String): Build {
            info.cancelMsg = cancelMsg
            return this
        }

        fun setCenterMsg(centerMsg: String): Build {
            info.centerMsg = centerMsg
            return this
        }

        fun setConfirmMsg(confirmMsg: String): Build {
            info.confirmMsg = confirmMsg
            return this

        }

        fun setListener(listenr: DialogListener?): Build {
            info.listener = listenr
            return this

        }
    }
    class DialogInfo{
        var context: Context? =null
        var listener:DialogListener? = null
        var centerMsg:String = ""
        /**
         * Both default labels are read from application string resources each time a DialogInfo is
         * created, so a label that is never set keeps the common confirm or cancel text.
         */
        var confirmMsg:String = DhbApplication.getAppContext().resources.getString(R.string.common_confirm)
        var cancelMsg:String = DhbApplication.getAppContext().resources.getString(R.string.common_cancel)
    }
    interface DialogListener{
        /**
         * onCancel has an empty default body, so implementers need only override onConfirm.
         */
        fun onCancel() {}
        fun onConfirm()
    }

}
