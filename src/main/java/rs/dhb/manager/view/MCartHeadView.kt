/*
 * Builds a horizontal row in code: a square picture and a name that takes the remaining width.
 * setData loads the picture rounded and passes translation and name to GoodsStatusText, which sets
 * the name view. Subclasses override setData and can reach both views.
 */
package rs.dhb.manager.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rs.dhb.utils.ImageLoadUtils
import rs.dhb.manager.Utils.GoodsStatusText
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

/** Cart row head: goods picture and name. */
open class MCartHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    protected val imageView = ImageView(context)
    protected val nameTv = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 60 times density is 60 dp in pixels, for example 180 px at density 3. The name's left
        // margin is a sixth of that, 30 px.
        val size = (60 * resources.displayMetrics.density).toInt()
        addView(imageView, LayoutParams(size, size))
        addView(nameTv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = size / 6 })
    }

    open fun setData(item: MOnlineCartGoodsItem?) {
        ImageLoadUtils.loadRoundedImage(context, imageView, item?.goods_picture)
        GoodsStatusText.setStatusText(nameTv, item?.translation, item?.goods_name)
    }
}
