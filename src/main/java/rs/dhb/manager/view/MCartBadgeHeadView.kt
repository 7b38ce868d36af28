/*
 * Adds a TextView at index 0, ahead of the picture and name that MCartHeadView adds. setData fills
 * it from item.index after the parent has filled its own views.
 */
package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

/** Cart row head with the row's position in the cart as a badge before the picture. */
class MCartBadgeHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MCartHeadView(context, attrs) {

    private val badgeTv = TextView(context)

    init {
        addView(badgeTv, 0)
    }

    override fun setData(item: MOnlineCartGoodsItem?) {
        super.setData(item)
        val index = item?.index ?: 0
        // A null item, or an index of 0 or less, hides the badge; index 3 shows "3".
        badgeTv.visibility = if (index > 0) View.VISIBLE else View.GONE
        badgeTv.text = index.toString()
    }

    fun setItem(item: MOnlineCartGoodsItem?) {
        setData(item)
    }
}
