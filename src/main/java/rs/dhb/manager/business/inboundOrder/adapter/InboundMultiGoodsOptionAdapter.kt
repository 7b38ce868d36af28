/*
 * Binds one spec option of a multi-spec goods item inside a nested list: option name, an optional
 * cost price, remark, quantity input, unit text and a swipe menu. Each row wraps the parent goods
 * together with only its own option into a fresh AdapterWrap. The shared helper calls for the
 * swipe menu and quantity input therefore act on that single option, and this nested adapter is
 * passed as the owner, so positions refer to rows in this list.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.inbound.confirm.InboundConfirmHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import data.dhb.db.InboundGoodsOption
import rs.dhb.manager.business.inboundOrder.view.DHBNumInput
import rs.dhb.manager.view.MCartRemarkAndDeleteView

class InboundMultiGoodsOptionAdapter(val fm: FragmentManager,
                                     val itemData: InboundGoodsModel,
                                     val filterModel: InboundGoodsFiltersModel? = null,
                                     val callback: MInboundConfirmAdapter.IOnItemChange? = null) :
    BaseQuickAdapter<InboundGoodsOption, BaseViewHolder>(R.layout.item_inboud_goods_multi_option) {

    override fun convert(helper: BaseViewHolder, item: InboundGoodsOption) {
        val layoutItem = helper.getView<SwipeMenuLayout>(R.id.layoutItem)
        // Tapping the more icon expands this row's swipe menu through smoothExpand.
        helper.setOnClickListener(R.id.ivMore) { closeSwipeMenu(layoutItem, it) }

        val remarkAndDeleteView = helper.getView<MCartRemarkAndDeleteView>(R.id.remarkAndDeleteView)
        InboundConfirmHelper.bindSwipeMenu(this, layoutItem, remarkAndDeleteView,
            helper.adapterPosition, MInboundConfirmAdapter.AdapterWrap(itemData, mutableListOf(item)), callback)

        helper.setText(R.id.tvGoodsOption, item.options_name)

        val tvPrice = helper.getView<TextView>(R.id.tvGoodsPrice)
        // INVISIBLE rather than GONE keeps the price slot's space when cost price is off, and the
        // text is only built when the slot is visible.
        tvPrice.visibility = if (InboundConfirmHelper.isCostPriceEnabled()) View.VISIBLE else View.INVISIBLE
        if (tvPrice.visibility == View.VISIBLE) {
            tvPrice.text = InboundConfirmHelper.buildPriceText(item)
        }

        val tvRemark = helper.getView<TextView>(R.id.tvRemark)
        // The label is hidden for a null or empty remark, though its text is assigned either way.
        tvRemark.visibility = if (item.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvRemark.text = "备注: ${item.remark}"

        val viewNumInput = helper.getView<DHBNumInput>(R.id.viewNumInput)
        InboundConfirmHelper.bindNumInput(viewNumInput, helper,
            MInboundConfirmAdapter.AdapterWrap(itemData, mutableListOf(item)), callback, filterModel, this, fm)

        // The unit text is built from both the parent goods model and this specific option.
        helper.getView<TextView>(R.id.tvNumTips).text  = InboundConfirmHelper.formatUnitText(itemData, item)

    }

    companion object {
        private fun closeSwipeMenu(layoutItem: SwipeMenuLayout, view: View) {
            layoutItem.smoothExpand()
        }
    }
}
