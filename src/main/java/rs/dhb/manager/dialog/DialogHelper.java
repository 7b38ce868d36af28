/*
 * Offers a static hook that receives a message-dialog button listener and its dialog.
 */
package rs.dhb.manager.dialog;

import com.hjq.base.BaseDialog;

public final class DialogHelper {

    public static void attachListener(MessageDialog.ButtonListener listener, BaseDialog dialog) {
        // 默认不做任何处理
    }
}
