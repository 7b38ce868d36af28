/*
 * A bottom popup for editing a goods remark, pre-filled with the given text and showing a live
 * character count against a maximum read from resources. Tapping the submit button or the
 * keyboard's Done action passes the current text to the listener, dismisses the popup and hides
 * the soft keyboard. The cancel icon dismisses without notifying the listener.
 */
package rs.dhb.manager.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.rs.ipc.R
import com.rs.dhb.base.app.AppUtils

class GoodsRemarkDialog(
    context: Context,
    var listener: OnMarkClickListener?,
    var remarkStr: String?

) : BottomPopupView(context) {
    /**
     * An integer resource is read here as a string. In this class it only feeds the "/N" counter
     * label.
     */
    var maxLength: String = AppUtils.getStringById(R.integer.string_m_goods_remark_max_length)

    override fun getImplLayoutId() = R.layout.layout_m_goods_remark

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.remarkNumberTv2).text = "/${maxLength}"
        // When remarkStr is null, the field stays empty and the counter keeps its layout default.
        // Otherwise the cursor moves to the end of the text.
        if (remarkStr != null) {
            findViewById<EditText>(R.id.remarkEt).setText(remarkStr)
            findViewById<EditText>(R.id.remarkEt).setSelection(remarkStr!!.length)
            findViewById<TextView>(R.id.remarkNumberTv).text = remarkStr!!.length.toString()
        }

        findViewById<ImageView>(R.id.tvCancel).setOnClickListener {
            this@GoodsRemarkDialog.dismiss()
        }

        findViewById<TextView>(R.id.submitTv).setOnClickListener {
            submitRemark()
        }

        // Returning true consumes Done so the keyboard does not act on it as well. Any other
        // action returns false and falls through to default handling.
        findViewById<EditText>(R.id.remarkEt).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitRemark()
                true
            } else {
                false
            }
        }

        findViewById<EditText>(R.id.remarkEt).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The counter uses String.length, so typing "abc" shows 3. A character made of two
            // UTF-16 units counts as 2.
            override fun afterTextChanged(p0: Editable?) {
                findViewById<TextView>(R.id.remarkNumberTv).text = p0.toString().length.toString()
            }

        })
    }

    /**
     * The listener gets the text before the dismiss, and an empty field is still delivered as "".
     * The keyboard is hidden afterwards through the same EditText.
     */
    private fun submitRemark() {
        listener?.onMarkClick( findViewById<EditText>(R.id.remarkEt).text.toString())
        this@GoodsRemarkDialog.dismiss()
        KeyboardUtils.hideSoftInput(findViewById<EditText>(R.id.remarkEt))
    }

    interface OnMarkClickListener {
        fun onMarkClick(content: String)
    }
}
