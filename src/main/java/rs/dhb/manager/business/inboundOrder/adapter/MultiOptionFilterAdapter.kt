/*
 * Binds the options of a filter list. Each row shows the option's name, its count and a background
 * whose colour and rounded corners depend on which option is selected. Selection comes from each
 * Option's select flag: the selected row is white and the others use default_bg1. A row's corners
 * depend on its neighbour's selection, so when select changes, the rows next to it must also be
 * rebound.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.graphics.Color
import android.widget.TextView

import androidx.core.view.isInvisible

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.Option
import com.zenvidex.dhbplugin.number.NumberUtils

import rs.dhb.manager.Utils.AccuracyUtils

class MultiOptionFilterAdapter :
    BaseQuickAdapter<Option, BaseViewHolder>(R.layout.item_goods_spec_first_option) {

    override fun convert(helper: BaseViewHolder, item: Option) {
        // Gives -1 when no option is selected. If several are selected, only the first counts.
        val selectedPosition = data.indexOfFirst{ it.select }
        val resources = helper.itemView.resources
        val adapterPosition = helper.adapterPosition
        helper.getView<TextView>(R.id.optionName).apply {
            text = item.options_name
            setTextColor(resources.getColor(if (item.select)  R.color.color_black_ff333333 else R.color.color_black_ff666666 ))
        }
        val optionsNum = (item.options_num ?: 0)
        helper.getView<TextView>(R.id.countTv).apply {
            // Formatted with quantitativeAccuracy. A null or zero count hides the text but keeps
            // its space.
            text = NumberUtils.formatStringScaled(optionsNum.toString(), AccuracyUtils.quantitativeAccuracy, true)
            isInvisible = optionsNum == 0
        }
        val r = resources.getDimensionPixelSize(R.dimen.dimen_16_dip).toFloat()
        // Round the corners next to the selected option
        helper.getView<ShapeConstraintLayout>(R.id.optionLl).shapeDrawableBuilder.apply {
            setSolidColor(if (!item.select) resources.getColor(R.color.default_bg1) else Color.WHITE)
            setTopLeftRadius(if (adapterPosition == 0) r else 0f)
            // With the selection at position 2, row 1 gets a rounded bottom-right corner here and
            // row 3 gets a rounded top-right corner below.
            setBottomRightRadius( if ( !item.select && (adapterPosition + 1 == selectedPosition )) r else 0f )
            setTopRightRadius(if( item.select || (( adapterPosition - 1 ) != selectedPosition)) 0f else r )
        }.intoBackground()
    }
}
