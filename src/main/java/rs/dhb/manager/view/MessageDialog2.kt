/*
 * A Dialog showing an icon over a message. While spinning is true, the icon rotates without end
 * and the dialog cannot be cancelled, until updateStatus swaps in the final icon and text. The
 * state lives in the constructor properties, and bind pushes it into the views. Because onCreate
 * looks the views up first, an updateStatus before creation only stores the values, and onCreate's
 * own bind applies them. The companion show builds a success-icon dialog that runs a callback when
 * it goes away.
 */
package rs.dhb.manager.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.rs.ipc.R

/** Dark toast-like dialog: an icon over a message. [spinning] turns the icon (a loading state) until [updateStatus]. */
class MessageDialog2(
    context: Context,
    private var iconRes: Int,
    private var message: String?,
    private var spinning: Boolean = false
) : Dialog(context, R.style.MyDialog) {
    private var iconView: ImageView? = null
    private var textView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message2)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        iconView = findViewById(R.id.ivMessage2Icon)
        textView = findViewById(R.id.tvMessage2Text)
        // Cancelable only when not spinning, so back and outside taps cannot close a loading
        // dialog.
        setCancelable(!spinning)
        bind()
    }

    /** Shows a final state: new text and icon, spinning stops, and the dialog may be closed. */
    fun updateStatus(msg: String?, icon: Int) {
        message = msg
        iconRes = icon
        spinning = false
        setCancelable(true)
        bind()
    }

    private fun bind() {
        // Before onCreate iconView is null, so bind returns early and the stored fields wait for
        // the bind call in onCreate.
        val icon = iconView ?: return
        icon.setImageResource(iconRes)
        textView?.text = message
        if (spinning) {
            // Pivoting at 0.5 relative to self turns the icon around its centre, one full turn per
            // 1000 ms; the linear interpolator keeps the speed even across repeats.
            icon.startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 1000
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            })
        } else {
            // Stops the endless rotation started by an earlier bind; without it the icon would
            // keep turning after the final state is shown.
            icon.clearAnimation()
        }
    }

    companion object {
        /** Shows a success message; closing it (tap or back) runs [success]. */
        @JvmStatic
        fun show(activity: Activity, msg: String?, success: (() -> Unit)? = null): MessageDialog2 {
            val dialog = MessageDialog2(activity, R.drawable.toast_icon_succeed, msg)
            dialog.setCanceledOnTouchOutside(true)
            // The dismiss listener fires on any dismissal, including a dismiss() from code, not
            // only a tap or back press.
            dialog.setOnDismissListener { success?.invoke() }
            // For a finishing activity the dialog is returned unshown, so success does not run
            // unless something later shows and dismisses it.
            if (!activity.isFinishing) dialog.show()
            return dialog
        }
    }
}
