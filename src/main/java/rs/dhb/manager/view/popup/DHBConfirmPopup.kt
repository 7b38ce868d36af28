/*
 * A centered confirmation popup: Builder gathers optional title, message, button labels, click
 * callbacks and message gravity, and build() passes them to the private constructor. showPopup()
 * hands the instance to XPopup to display, after which onCreate hides every view whose text is
 * null or empty, fills the rest and wires both buttons.
 */
package rs.dhb.manager.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.view.isGone
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.rs.ipc.R

@SuppressLint("ViewConstructor")
class DHBConfirmPopup private constructor(
    context: Context,
    private val title: String?,
    private val content: String?,
    private val leftBtn: String?,
    private val rightBtn: String?,
    private val onLeftClick: ((DHBConfirmPopup) -> Unit)?,
    private val onRightClick: ((DHBConfirmPopup) -> Unit)?,
    private val contentGravity: Int
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_confirm_center

    /**
     * These lookups run on first access, which happens in onCreate after super.onCreate().
     */
    private val btnLeft by lazy { findViewById<ShapeButton>(R.id.btnLeft) }
    private val btnRight by lazy { findViewById<ShapeButton>(R.id.btnRight) }
    private val tvTitle by lazy { findViewById<ShapeTextView>(com.rs.hongfubaicao.com.R.id.tvTitle) }
    private val tvContent by lazy { findViewById<ShapeTextView>(R.id.tvContent) }

    // Without a callback the button simply closes the popup.
    private fun handleLeftClick(view: View) {
        // A supplied callback receives this popup and the popup stays open unless the callback
        // dismisses it.
        if (onLeftClick != null) {
            onLeftClick.invoke(this)
        } else dismiss()
    }

    /**
     * Same rule as the left button: dismiss only when no callback is set.
     */
    private fun handleRightClick(view: View) {
        if (onRightClick != null) {
            onRightClick.invoke(this)
        } else dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // A blank label hides its button, so leftBtn = "" with rightBtn = "OK" shows one button.
        btnLeft.isGone = leftBtn.isNullOrEmpty()
        btnRight.isGone = rightBtn.isNullOrEmpty()
        tvTitle.isGone = title.isNullOrEmpty()
        tvContent.isGone = content.isNullOrEmpty()

        btnLeft.text = leftBtn
        btnRight.text = rightBtn
        tvTitle.text = title
        tvContent.text = content
        // Gravity.CENTER unless the Builder changed it.
        tvContent.gravity = contentGravity
        btnLeft.setOnClickListener { v -> handleLeftClick(v) }
        btnRight.setOnClickListener { v -> handleRightClick(v) }
    }

    /**
     * Each call creates a fresh XPopup builder around this same instance.
     */
    fun showPopup(): BasePopupView? = XPopup.Builder(context).asCustom(this).show()


    class Builder constructor(private val context: Context) {
        var title: String? = null
        var content: String? = null
        var leftBtn: String? = null
        var rightBtn: String? = null
        var onLeftClick: ((DHBConfirmPopup) -> Unit)? = null
        var onRightClick: ((DHBConfirmPopup) -> Unit)? = null
        var contentGravity = Gravity.CENTER
        // Each call makes a new popup from the Builder's current values.
        fun build(): DHBConfirmPopup {
            return DHBConfirmPopup(
                context,
                title,
                content,
                leftBtn,
                rightBtn,
                onLeftClick,
                onRightClick,
                contentGravity
            )
        }

    }

}
