/*
 * Renders the list of first-level categories and highlights one selected row. The selected row
 * gets a white background, a bold larger title and a visible sign bar. The rows directly above and
 * below it get their own edge drawables, and every other row gets a plain background. Selection
 * lives in two places, each item's isSelected flag and mSelectPos, and setSelectPos sets both
 * before rebinding every row.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.categry.model.CategoryResult
import com.rs.dhb.config.ConfigHelper
import com.rs.dhb.utils.CommonUtil

class MInboundFirstCategoryAdapter(context: Context)
    : BaseQuickAdapter<CategoryResult.CategoryItem, BaseViewHolder>(R.layout.item_m_inbound_first_cateogory_layout){

    /**
     * Index of the selected row, used only to find its neighbours; it starts at 0 and is kept in
     * step with the items' isSelected flags by setSelectPos.
     */
    var mSelectPos = 0

    //选中的分类颜色
    private var commonMDefaultColor = context.resources.getColor(R.color.common_m_default_blue)
    private var whiteColor = context.resources.getColor(R.color.white)
    //未选中的分类颜色
    private var defaultColor = context.resources.getColor(R.color.default_bg1)

    //选中的分类一级标题的样式
    private var selectTvColor = context.resources.getColor(R.color.com_black)
    private var selectTvSize = CommonUtil.getDimens(R.dimen.dimen_30_dip)
    //未选中的分类一级标题的样式
    private var notSelectTvColor = context.resources.getColor(R.color.text_black_transparent0_9)
    private var notSelectTvSize = CommonUtil.getDimens(R.dimen.common_font_size)

    //选中分类的上一个分类颜色
    private var beforDrawable:Drawable? = null
    //选中分类的下一个分类颜色
    private var afterDrawable:Drawable? = null

    /**
     * The edge drawables are loaded only on API 21 and above; on older versions they stay null, so
     * the neighbour rows have their background cleared instead.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            beforDrawable = context.getDrawable(R.drawable.bg_left_category_befor_select)
            afterDrawable = context.getDrawable(R.drawable.bg_left_category_after_select)
        }
    }

    private fun perfromNotSelect(title: ShapeTextView, signV: TextView) {
        signV.visibility = View.INVISIBLE
        title.setTextColor(notSelectTvColor)
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,notSelectTvSize.toFloat())
        title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    private fun perfromSelect(title: ShapeTextView, signV: TextView) {
        signV.visibility = View.VISIBLE
        title.setTextColor(selectTvColor)
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,selectTvSize.toFloat())
        title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun convert(helper: BaseViewHolder, item: CategoryResult.CategoryItem?) {
        val contentV = helper.getView<View>(R.id.layout)
        val titleV = helper.getView<ShapeTextView>(R.id.title)
        val signV = helper.getView<TextView>(R.id.sign)
        titleV.text = item!!.category_name

        if(ConfigHelper.isManngerLogin()){
            signV.setBackgroundColor(commonMDefaultColor)
        }
        if (item.isSelected){
            contentV.setBackgroundColor(whiteColor)
            perfromSelect(titleV,signV)
        } else {
            perfromNotSelect(titleV,signV)

            // For example, with mSelectPos 3 in a list of 10, row 2 gets beforDrawable and row 4
            // gets afterDrawable; with mSelectPos 0 there is no row above, so only row 1 gets a
            // drawable.
            val beforSelect = mSelectPos-1
            val afterSelect = mSelectPos+1
            val pos = helper.adapterPosition
            if (beforSelect >= 0 && pos == beforSelect) {
                contentV.background = beforDrawable
            } else if (afterSelect < data.size && pos == afterSelect) {
                contentV.background = afterDrawable
            } else {
                contentV.setBackgroundColor(defaultColor)
            }
        }
    }

    /**
     * Selects only the item at position and rebinds the whole list, because the neighbours of both
     * the old and the new selection must redraw; a position outside the list leaves no item
     * selected, and empty data skips the loop.
     */
    fun setSelectPos(position:Int){
        mSelectPos = position
        val size = data.size - 1
        if (size>=0){
            for (i in 0..size){
                data[i].isSelected = i == position
            }
        }
        notifyDataSetChanged()
    }
}
