/*
 * Returns a new DefaultRemarkDialogLauncher on each call, typed as the RemarkDialogLauncher
 * interface.
 */
package app.dialog.factory

import rs.dhb.manager.dialog.DefaultRemarkDialogLauncher
import rs.dhb.manager.dialog.RemarkDialogLauncher

/**
 * 对话框工厂类
 */
class DialogFactory {

    /**
     * 创建对话框
     * @return RemarkDialogLauncher
     */
    fun createDialog(): RemarkDialogLauncher {
        return DefaultRemarkDialogLauncher()
    }
}
