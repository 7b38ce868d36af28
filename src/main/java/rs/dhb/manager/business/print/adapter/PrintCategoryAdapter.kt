/*
 * Binds print categories to a vertical tab list. The selected tab is white with larger bold text
 * and an indicator, and the other tabs are light grey with normal text. An unselected tab directly
 * after the selected one gets a rounded top-right corner, so each tab's look depends on its
 * neighbour's state as well as its own.
 */
package rs.dhb.manager.business.print.adapter

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.PrintCategoryResponse

class PrintCategoryAdapter :
    BaseQuickAdapter<PrintCategoryResponse.PrintCategoryModel, BaseViewHolder>(R.layout.item_print_category) {

    // 前一项被选中时返回圆角尺寸，否则为 0
    private fun getRadius(resources: Resources, position: Int): Float {
        // Position 0 has no predecessor and always gets 0; e.g. with item 2 selected, item 3 gets
        // the 16dip radius.
        return if (position > 0 && data[position - 1].isSelected) {
            resources.getDimension(R.dimen.dimen_16_dip)
        } else {
            0.0f
        }
    }

    override fun convert(helper: BaseViewHolder, item: PrintCategoryResponse.PrintCategoryModel) {
        val resources = helper.itemView.context.resources
        val itemLayout = helper.getView<ShapeLinearLayout>(R.id.llRoot)
        val textView = helper.getView<TextView>(R.id.tvCategoryName)
        textView.text = item.printObject
        if (item.isSelected) {
            helper.setVisible(R.id.viewIndicator, true)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_32_dip))
            textView.setTypeface(null, Typeface.BOLD)
            itemLayout.shapeDrawableBuilder.setTopRightRadius(0.0f)
            itemLayout.shapeDrawableBuilder.setSolidColor(Color.WHITE)
        } else {
            helper.setVisible(R.id.viewIndicator, false)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dimen_28_dip))
            textView.setTypeface(null, Typeface.NORMAL)
            // Because this reads the previous item, changing the selection means the following
            // item must be rebound too, or it keeps a stale corner.
            itemLayout.shapeDrawableBuilder.setTopRightRadius(getRadius(resources, helper.adapterPosition))
            itemLayout.shapeDrawableBuilder.setSolidColor(resources.getColor(R.color.color_f7f7f7))
        }
        com.rs.ipc.R()
    }
}
