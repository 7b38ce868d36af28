/*
 * An XPopup centre popup with a title and one EditText. Cancel dismisses it directly. Confirm
 * passes the trimmed text and the popup itself to the callback and leaves dismissing to it. The
 * first show attaches the popup to an XPopup builder with the soft keyboard set to open, so
 * callers can show it without a builder.
 */
package rs.dhb.manager.view.popup

import android.content.Context
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.rs.ipc.R

/** Centre popup with a title and one length-limited text field; confirm hands the popup and the text to [onConfirmListener]. */
class DHBSingleLimitInputPopup(
    context: Context,
    val title: String?,
    val isTitleCenter: Boolean = true,
    val content: String? = null,
    val onConfirmListener: (DHBSingleLimitInputPopup, String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_dhb_single_limit_input

    override fun onCreate() {
        super.onCreate()
        val titleTv = findViewById<TextView>(R.id.tvLimitInputTitle)
        titleTv.text = title
        titleTv.gravity = if (isTitleCenter) Gravity.CENTER else Gravity.START
        val input = findViewById<EditText>(R.id.etLimitInput)
        // Prefill only for non-empty content, so an empty string leaves the field's hint showing.
        if (!content.isNullOrEmpty()) {
            input.setText(content)
            // The cursor goes to the end so typing appends to the prefilled text.
            input.setSelection(input.text.length)
        }
        findViewById<TextView>(R.id.tvLimitInputCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvLimitInputConfirm).setOnClickListener {
            onConfirmListener(this, input.text.toString().trim())
        }
    }

    override fun show(): BasePopupView {
        // popupInfo is filled in by asCustom, so the check keeps repeat shows from running the
        // builder again.
        if (popupInfo == null) XPopup.Builder(context).autoOpenSoftInput(true).asCustom(this)
        return super.show()
    }

    fun showPopup(): BasePopupView = show()
}
