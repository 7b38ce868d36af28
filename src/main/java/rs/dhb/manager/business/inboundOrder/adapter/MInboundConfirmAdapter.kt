/*
 * Lists inbound goods on the confirm screen, one row per goods, with AdapterWrap's item type
 * choosing between two layouts. Both layouts share a goods header numbered by position.
 * Single-spec rows bind price, quantity, remark and swipe menu from the first cached option.
 * Multi-spec rows host a nested InboundMultiGoodsOptionAdapter that binds the same controls once
 * per option. The fragment manager, filterModel and callback are handed to every row and nested
 * adapter at bind time, so rows bound before filterModel is set receive null.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inbound.confirm.InboundConfirmHelper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import data.dhb.db.InboundGoodsOption
import rs.dhb.manager.business.inboundOrder.model.Config
import rs.dhb.manager.business.inboundOrder.view.DHBNumInput
import rs.dhb.manager.business.inboundOrder.view.MInboundGoodsHeader
import rs.dhb.manager.view.MCartRemarkAndDeleteView

class MInboundConfirmAdapter(val fm: FragmentManager,
                              var callback: IOnItemChange? = null) :
    BaseMultiItemQuickAdapter<MInboundConfirmAdapter.AdapterWrap, BaseViewHolder>(null) {

    /**
     * Each type constant is tied to its layout here, and AdapterWrap.getItemType picks which one a
     * row gets.
     */
    init {
        addItemType(AdapterWrap.TYPE_MULTI, R.layout.item_inbound_confirm_goods_multi_spec)
        addItemType(AdapterWrap.TYPE_SINGLE, R.layout.item_inbound_confirm_goods_single_spec)
    }
    /**
     * This is read on every bind and is not pushed to rows already on screen.
     */
    var filterModel: InboundGoodsFiltersModel? = null

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun convert(helper: BaseViewHolder, itemData: AdapterWrap) {
        val itemViewType = helper.itemViewType
        // Any type other than the two registered ones binds nothing.
        when(itemViewType) {
            AdapterWrap.TYPE_MULTI -> bindMultiSpec(helper, itemData)
            AdapterWrap.TYPE_SINGLE -> bindSingleSpec(helper, itemData)

        }
    }

    private fun bindCommonViewData(helper: BaseViewHolder, itemData: AdapterWrap) {
        // The sort label is 1-based, e.g. adapter position 0 shows "1".
        helper.getView<MInboundGoodsHeader>(R.id.inboundGoodsHeader)
            .bindData(Config.GoodsInfoModelWrap.fromGoodsModel(goodsModel = itemData.goodsModel), filterModel,
                sort = "${helper.adapterPosition + 1}", scene = MInboundGoodsHeader.Scene.GOODS_CONFIRM)
    }

    private fun bindMultiSpec(helper: BaseViewHolder, itemData: AdapterWrap) {
        bindCommonViewData(helper, itemData)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A new layout manager and nested adapter are created on each bind, with all cached
        // options of this goods item as its data.
        recyclerView.layoutManager = LinearLayoutManager(helper.itemView.context)
        val data = itemData.caches
        val adapter = InboundMultiGoodsOptionAdapter(fm, itemData.goodsModel, filterModel, callback)
        recyclerView.adapter = adapter
        adapter.setNewData(data)
    }

    private fun bindSingleSpec(helper: BaseViewHolder, itemData: AdapterWrap) {
        // Single-spec rows only ever use the first cached option.
        val goodsOption = itemData.caches.firstOrNull()
        bindCommonViewData(helper, itemData)
        val layoutItem = helper.getView<SwipeMenuLayout>(R.id.layoutItem)
        helper.setOnClickListener(R.id.ivMore) { closeSwipeMenu(layoutItem, it) }

        val remarkAndDeleteView = helper.getView<MCartRemarkAndDeleteView>(R.id.remarkAndDeleteView)
        // The whole wrap is passed here, whereas nested option rows pass a wrap holding just one
        // option.
        InboundConfirmHelper.bindSwipeMenu(this, layoutItem, remarkAndDeleteView,
            helper.adapterPosition, itemData, callback)

        helper.getView<TextView>(R.id.tvOptionPrice)?.let {
            // The price shows only when cost price is enabled and an option exists. Otherwise
            // INVISIBLE keeps its space.
            it.visibility = if (InboundConfirmHelper.isCostPriceEnabled() && goodsOption != null) View.VISIBLE else View.INVISIBLE
            if (it.visibility == View.VISIBLE)  it.text = InboundConfirmHelper.buildPriceText(goodsOption!!)

        }

        val viewNumInput = helper.getView<DHBNumInput>(R.id.viewNumInput)
        InboundConfirmHelper.bindNumInput(viewNumInput, helper,
            itemData, callback, filterModel, this, fm)

        val tvRemark = helper.getView<TextView>(R.id.tvRemark)
        tvRemark.visibility = if (goodsOption?.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvRemark.text = "备注: ${goodsOption!!.remark}"

        helper.getView<TextView>(R.id.tvNumTips).text  = InboundConfirmHelper.formatUnitText(itemData.goodsModel, goodsOption!!)
    }

    companion object {
        private fun closeSwipeMenu(layoutItem: SwipeMenuLayout, view: View) {
            layoutItem.smoothExpand()
        }
    }

    /**
     * 每个条目的数据
     */
    class AdapterWrap(val goodsModel: InboundGoodsModel, val caches: MutableList<InboundGoodsOption>): MultiItemEntity {
        override fun getItemType(): Int {
            // An item counts as single-spec if any cached option reports isSingleOption, e.g. an
            // empty caches list yields TYPE_MULTI.
            return if (caches.firstOrNull { it.isSingleOption() } != null) { // 单规格
                TYPE_SINGLE
            } else {
                TYPE_MULTI // 多规格
            }
        }
        companion object {
            const val TYPE_SINGLE = 1 // 单规格
            const val TYPE_MULTI = 2 // 多规格
        } 
    }

    /**
     * Each callback receives the adapter that owns the changed row, which is either this adapter
     * or a nested option adapter, along with the position within it. Number and price changes
     * carry both goods and option, while remark changes carry only the option.
     */
    interface IOnItemChange {
        fun onGoodsNumChanged(
            adapter: BaseQuickAdapter<*, BaseViewHolder>,
            position: Int,
            goodsModel: InboundGoodsModel,
            goodsOption: InboundGoodsOption
        )

        fun onGoodsPriceChanged(
            adapter: BaseQuickAdapter<*, BaseViewHolder>,
            position: Int,
            goodsModel: InboundGoodsModel,
            goodsOption: InboundGoodsOption
        )

        fun onOptionRemarkChanged(
            adapter: BaseQuickAdapter<*, BaseViewHolder>,
            position: Int,
            goodsOption: InboundGoodsOption
        )
    }
}
