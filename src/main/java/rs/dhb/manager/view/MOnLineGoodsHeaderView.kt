/*
 * Three stacked text rows with 12 dp padding, filled only by bindData.
 */
package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.rs.dhb.goods.model.GoodsOrder
import com.rs.dhb.goods.model.NOptions

/** Header of the single-goods dialog: goods name, option name and price. */
class MOnLineGoodsHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val nameTv = TextView(context)
    private val optionTv = TextView(context)
    private val priceTv = TextView(context)

    init {
        orientation = VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(nameTv)
        addView(optionTv)
        addView(priceTv)
    }

    fun bindData(order: GoodsOrder, option: NOptions?) {
        nameTv.text = order.goods_name
        optionTv.text = option?.options_name ?: ""
        // An offer_price that is not null, even an empty one, wins over selling_price. With a null
        // option, both the option row and the price row go blank.
        priceTv.text = option?.offer_price ?: option?.selling_price ?: ""
    }
}
