/*
 * Builds both buttons in code, 70 dp wide and as tall as the row, with remark first and delete
 * second. Each click goes to the listener that was set last. Before one is set, or after null is
 * set, clicks do nothing.
 */
package rs.dhb.manager.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The two buttons a swiped cart row reveals: 备注 (remark) and 删除 (delete). */
class MCartRemarkAndDeleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface IRemarkAndDeleteListener {
        fun onClickInputNote()
        fun onClickDelete()
    }

    private var listener: IRemarkAndDeleteListener? = null

    init {
        orientation = HORIZONTAL
        val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, resources.displayMetrics).toInt()
        addView(button("备注", Color.parseColor("#FB8C00")) { listener?.onClickInputNote() }, LayoutParams(width, LayoutParams.MATCH_PARENT))
        addView(button("删除", Color.parseColor("#F04134")) { listener?.onClickDelete() }, LayoutParams(width, LayoutParams.MATCH_PARENT))
    }

    /**
     * Each button is a centred TextView with white text on the given colour. Its click runs the
     * lambda, which reads listener at click time, not when the button is built.
     */
    private fun button(text: String, bg: Int, click: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setBackgroundColor(bg)
        setOnClickListener { click() }
    }

    fun setOnRemarkAndDeleteViewClickListener(listener: IRemarkAndDeleteListener?) {
        this.listener = listener
    }
}
