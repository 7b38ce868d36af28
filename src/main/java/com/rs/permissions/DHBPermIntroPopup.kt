/*
 * Builds and shows a centered confirm popup with an optional title, content text and two buttons.
 * The Builder collects nullable texts, click handlers and a content gravity, and build() passes
 * them to the private constructor. showPopup() hands the instance to XPopup for display. In
 * onCreate each view whose text is null or empty is hidden, then texts, gravity and click
 * listeners are applied.
 */
package com.rs.permissions

import android.content.Context
import android.view.Gravity
import android.view.View
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.zenvidex.permission.R

class DHBPermIntroPopup private constructor(
    context: Context,
    private val title: String?,
    private val content: String?,
    private val leftBtn: String?,
    private val rightBtn: String?,
    private val onLeftClick: ((DHBPermIntroPopup) -> Unit)?,
    private val onRightClick: ((DHBPermIntroPopup) -> Unit)?,
    private val contentGravity: Int // 内容文本布局
) : CenterPopupView(context) {

    /**
     * Lazy lookups run on first use, which is onCreate, and lazy keeps whatever that first lookup
     * returns, so these must not be read before the layout is in place.
     */
    private val btnLeft by lazy { findViewById<ShapeButton>(R.id.btnLeft) }
    private val btnRight by lazy { findViewById<ShapeButton>(R.id.btnRight) }
    private val tvTitle by lazy { findViewById<ShapeTextView>(R.id.tvTitle) }
    private val tvContent by lazy { findViewById<ShapeTextView>(R.id.tvContent) }

    private fun handleLeftClick(view: View) {
        // When no left handler is set, the click falls back to dismiss() on this popup; a set handler
        // replaces that call entirely.
        onLeftClick?.invoke(this) ?: dismiss()
    }

    private fun handleRightClick(view: View) {
        // Same rule as the left button: a given handler runs instead of dismiss(), so it must call dismiss()
        // itself if the popup should close.
        onRightClick?.invoke(this) ?: dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        // Example: leftBtn = "" hides the left button, yet it still gets its text and listener
        // below.
        btnLeft.visibility = if (leftBtn.isNullOrEmpty()) GONE else VISIBLE
        btnRight.visibility = if (rightBtn.isNullOrEmpty()) GONE else VISIBLE
        tvTitle.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        tvContent.visibility = if (content.isNullOrEmpty()) GONE else VISIBLE
        btnLeft.text = leftBtn
        btnRight.text = rightBtn
        tvTitle.text = title
        tvContent.text = content
        // Takes Gravity constants; the Builder defaults to Gravity.CENTER.
        tvContent.gravity = contentGravity
        // 点击事件
        btnLeft.setOnClickListener { handleLeftClick(it) }
        btnRight.setOnClickListener { handleRightClick(it) }
    }

    /**
     * 显示弹窗
     */
    fun showPopup(): BasePopupView = XPopup.Builder(context).asCustom(this).show()

    override fun getImplLayoutId(): Int = R.layout.popup_confirm_center_chat

    class Builder(private val context: Context) {

        var title: String? = null
        var content: String? = null
        var rightBtn: String? = null
        var leftBtn: String? = null
        var onLeftClick: ((DHBPermIntroPopup) -> Unit)? = null
        var onRightClick: ((DHBPermIntroPopup) -> Unit)? = null
        /**
         * Set, for example, Gravity.START to left-align long content instead of centering it.
         */
        var contentGravity: Int = Gravity.CENTER

        /**
         * build() only creates the popup; call showPopup() on the result to display it.
         */
        fun build(): DHBPermIntroPopup = DHBPermIntroPopup(
            context = context,
            title = title,
            content = content,
            leftBtn = leftBtn,
            rightBtn = rightBtn,
            onLeftClick = onLeftClick,
            onRightClick = onRightClick,
            contentGravity = contentGravity,
        )

    }

}
