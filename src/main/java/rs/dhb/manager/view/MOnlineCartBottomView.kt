/*
 * Built in code. A column with the amount above the summary takes the free width, and a fixed 110
 * by 50 dp submit button sits at the right. The amount uses MCartPriceTextView, so its decimals
 * are drawn smaller. setData only writes text, and setOnConfirmListener only stores the lambda, so
 * a click before a lambda is set does nothing.
 */
package rs.dhb.manager.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import rs.dhb.manager.goods.model.MCartGoodsListData

/** Bottom bar of the online cart: kinds, quantity and amount of the cart, and the submit button. */
class MOnlineCartBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val summaryTv = TextView(context)
    private val priceTv = MCartPriceTextView(context)
    private val confirmTv = TextView(context)
    private var onConfirm: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = dp(12f)
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(pad, 0, pad, 0)
            addView(priceTv)
            addView(summaryTv)
        }
        priceTv.setTextColor(Color.parseColor("#FF6644"))
        priceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        summaryTv.setTextColor(Color.parseColor("#999999"))
        summaryTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        confirmTv.text = "提交订单"
        confirmTv.gravity = Gravity.CENTER
        confirmTv.setTextColor(Color.WHITE)
        confirmTv.setBackgroundColor(Color.parseColor("#3487ED"))
        confirmTv.setOnClickListener { onConfirm?.invoke() }
        addView(confirmTv, LayoutParams(dp(110f), dp(50f)))
    }

    /**
     * Converts dp to whole pixels, dropping the fraction: 12 dp at density 2.75 is 33 px, and 110
     * dp is 302 px.
     */
    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics).toInt()

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun setData(data: MCartGoodsListData?) {
        // Null data or a null field shows 0, giving "¥0" and "共 0 种，0 件". A total_money of "12.50"
        // shows "¥12.50" with ".50" smaller.
        priceTv.text = "¥" + (data?.total_money ?: "0")
        summaryTv.text = "共 " + (data?.count ?: "0") + " 种，" + (data?.total_quantity ?: "0") + " 件"
    }
}
