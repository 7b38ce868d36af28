/*
 * A centered popup that shows an existing field name and lets the user enter a new one. onCreate
 * fills in the original name and wires both buttons, and showPopup wraps this view with XPopup and
 * shows it. The left button runs onLeftClick or else dismisses. The right button rejects blank
 * input with a toast, then passes the trimmed name to onRightClick or else dismisses. When a
 * callback is given, it must dismiss the popup itself.
 */
package rs.dhb.manager.business.print.utils.popup

import android.content.Context
import android.view.View
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.rs.ipc.R
import com.zenvidex.dhbplugin.toast.ToastHelper as ToastUtils

/**
 * 修改字段的弹窗
 *
 * @param context           上下文
 * @param fieldNameOriginal 原字段名称
 * @param onLeftClick       左边按钮回调方法（为null时，本弹窗隐藏）
 * @param onRightClick      右边按钮回调方法（为null时，本弹窗隐藏）
 */
class TemplateFiledModifyPopup
  (context: Context, private val fieldNameOriginal: String? = null
     , private val onLeftClick: ((popup: TemplateFiledModifyPopup) -> Unit)? = null
     , private val onRightClick: ((popup: TemplateFiledModifyPopup, fieldNameNew: String) -> Unit)? = null
) :
    CenterPopupView(context) {
    // The views are looked up lazily, so they are first touched in onCreate after the layout from
    // getImplLayoutId has been inflated.
    private val btnLeft: ShapeButton by lazy {
        findViewById<ShapeButton>(R.id.btnLeft)
    }
    private val btnRight: ShapeButton by lazy {
        findViewById<ShapeButton>(R.id.btnRight)
    }
    private val tvFieldNameOriginal: ShapeTextView by lazy {
        findViewById<ShapeTextView>(R.id.tvFieldNameOriginal)
    }

    private val etFieldNameNew: ShapeEditText by lazy {
        findViewById<ShapeEditText>(R.id.etFieldNameNew)
    }

    /**
     * 绑定各个视图，以及点击操作
     */
    override fun onCreate() {
        super.onCreate()
        tvFieldNameOriginal.text = fieldNameOriginal

        //绑定各个视图，以及点击操作
        btnLeft.setOnClickListener { v -> handleLeftClick(v) }
        btnRight.setOnClickListener { v -> handleRightClick(v) }
    }

    /**
     * 显示弹窗
     *
     * @return 已显示的弹窗对象，用户可保存下来后，手动进行销毁与显示等操作
     */
    fun showPopup(): BasePopupView? {
        return XPopup.Builder(context)
            .asCustom(this)
            .show()
    }


    /**
     * 布局文件ID
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_template_field_modify
    }

    /**
     * 左边按钮点击响应
     */
    private fun handleLeftClick(v: View?) {
        if (onLeftClick != null) {
            onLeftClick.invoke(this)
        } else {
            dismiss()
        }
    }

    /**
     * 右边按钮点击响应（会检测输入框是否为空）
     */
    private fun handleRightClick(v: View?) {
        // Trimming makes whitespace-only input count as empty. For example, "  " becomes length 0,
        // so the toast shows and onRightClick is not called.
        val fieldNameNew = etFieldNameNew.text!!.trim().toString()
        if (fieldNameNew.length == 0) {
            ToastUtils.showToast(context.getString(R.string.input_field_name_toast))
            return
        }
        if (onRightClick != null) {
            // The popup itself is passed along, so the caller can dismiss it after using the new
            // name.
            onRightClick.invoke(this, fieldNameNew)
        } else {
            this.dismiss()
        }
    }
}
