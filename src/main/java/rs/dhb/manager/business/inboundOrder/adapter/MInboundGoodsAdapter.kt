/*
 * Binds each goods row of the inbound list from the goods data plus the inbound options held by
 * cacheInterface. Single-spec goods get an inline number input, a unit-breakdown tip and stock
 * lines. Multi-spec goods instead show a button that opens MInboundScanFragment to pick specs. A
 * check icon marks goods whose cached options carry a non-zero inbound quantity. cacheInterface
 * must be assigned before the first bind, and iOnResultCallback must be set before the adapter is
 * attached to a RecyclerView.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.InboundGoodsFiltersModel
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import data.dhb.db.InboundGoodsOption
import java.lang.Double.parseDouble
import rs.dhb.manager.business.inboundOrder.fragment.MInboundScanFragment
import rs.dhb.manager.business.inboundOrder.model.Config
import app.inbound.confirm.CacheCallback
import app.inbound.confirm.InboundConfirmHelper
import app.inbound.confirm.UnitFormatter
import rs.dhb.manager.business.inboundOrder.view.DHBNumInput
import rs.dhb.manager.business.inboundOrder.view.MInboundGoodsHeader

class MInboundGoodsAdapter(
    val fm: FragmentManager
) : BaseQuickAdapter<InboundGoodsModel, BaseViewHolder>(R.layout.item_inbound_goods) {
    /**
     * Supplies the cached options for each goods item and receives remark changes; because it is
     * lateinit, any bind before it is assigned throws.
     */
    lateinit var cacheInterface: CacheCallback
    var iOnResultCallback: MInboundScanFragment.IOnResultCallback? = null
    var filterModel: InboundGoodsFiltersModel? = null

    /**
     * Handed to the number input binding; only remark changes are forwarded to cacheInterface, and
     * the number and price hooks do nothing in this adapter.
     */
    val callback: MInboundConfirmAdapter.IOnItemChange = object : MInboundConfirmAdapter.IOnItemChange {
        override fun onOptionRemarkChanged(
            adapter: BaseQuickAdapter<*, BaseViewHolder>,
            position: Int,
            cacheItem: InboundGoodsOption
        ) {
            cacheInterface.onOptionRemarkChanged(adapter, position, cacheItem)
        }

        override fun onGoodsNumChanged(
            adapter: BaseQuickAdapter<*, BaseViewHolder>,
            position: Int,
            itemData: InboundGoodsModel,
            cacheItem: InboundGoodsOption
        ) {
        }

        override fun onGoodsPriceChanged(
            adapter: BaseQuickAdapter<*, BaseViewHolder>,
            position: Int,
            itemData: InboundGoodsModel,
            cacheItem: InboundGoodsOption
        ) {
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Fails fast with IllegalStateException when no result callback was set, since the spec
        // picker opened from these rows is given that callback.
        checkNotNull(iOnResultCallback) { "Required value was null." }
    }

    override fun convert(helper: BaseViewHolder, item: InboundGoodsModel) {
        val multi = "T" == item.is_multi
        // optionList drives the check icon, while option is the single entry used for the header,
        // the number input and the unit tip.
        val optionList = cacheInterface.getOptions(item)
        val option = cacheInterface.getOption(item)
        val modelWrap = Config.GoodsInfoModelWrap.create(item, option)
        helper.getView<MInboundGoodsHeader>(R.id.mInboundGoodsHeader)
            .bindData(modelWrap, filterModel)

        bindSingleSpecCount(helper, multi, option, item)
        val tvSelectSpec = helper.getView<ShapeTextView>(R.id.tvSelectSpec)
        tvSelectSpec.visibility = if (multi) View.VISIBLE else View.GONE
        if (tvSelectSpec.visibility == View.VISIBLE) {
            tvSelectSpec.setOnClickListener { v -> openSpecSelect(this, item, v) }
        }
        helper.getView<ImageView>(R.id.ivChecked).apply {
            // The icon shows when at least one cached option has an inboundNum other than 0.0;
            // INVISIBLE rather than GONE keeps its space in the row.
            visibility = if (optionList.any { it.inboundNum != 0.0 }) View.VISIBLE else View.INVISIBLE
        }

        bindGoodsStock(helper, item)
    }

    /**
     * 商品库存
     */
    private fun bindGoodsStock(holder: BaseViewHolder, model: InboundGoodsModel) {
        val tvGoodsInventory = holder.getView<TextView>(R.id.tvGoodsInventory)
        val multi = model.isMulti()
        if (multi) {
            tvGoodsInventory.visibility = View.GONE
        } else {
            val strBuilder = getGoodsStockStrBuilder(model)
            tvGoodsInventory.text = strBuilder.toString()
            tvGoodsInventory.visibility = if (strBuilder.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun bindSingleSpecCount(
        holder: BaseViewHolder,
        multi: Boolean,
        option: InboundGoodsOption,
        model: InboundGoodsModel
    ) {
        val viewNumInput = holder.getView<DHBNumInput>(R.id.viewNumInput).apply {
            visibility = if (!multi) View.VISIBLE else View.GONE
        }

        if (viewNumInput.visibility == View.VISIBLE) {
            // The input edits one option, so the model is wrapped together with a list holding
            // just that option.
            InboundConfirmHelper.bindNumInput(
                viewNumInput,
                holder,
                MInboundConfirmAdapter.AdapterWrap(model, mutableListOf(option)),
                callback,
                filterModel,
                this,
                fm
            )
        }

        holder.getView<TextView>(R.id.tvNumTips).apply {
            val baseUnitNumber = option.baseUnitNumber
            // The tip is hidden for multi-spec goods, when the base-unit quantity is exactly 0.0,
            // or when the goods have no units.
            val hide =
                multi || baseUnitNumber == 0.0 || model.unit_list.isNullOrEmpty()
            visibility =
                if (hide) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                // Each unit's rate_number is parsed with parseDouble, so a null rate fails the !!
                // check and a non-numeric one throws NumberFormatException; a missing unit name
                // becomes an empty string.
                text = UnitFormatter.formatUnits(
                    baseUnitNumber,
                    model.unit_list!!.map {
                        UnitFormatter.UnitRate(
                            it.units_name ?: "",
                            parseDouble(it.rate_number!!)
                        )
                    },
                    trimZero = true
                )
            }
        }
    }

    /**
     * 打开规格选择页
     */
    private fun openSpecSelect(
        adapter: MInboundGoodsAdapter,
        item: InboundGoodsModel,
        view: View
    ) {
        // Opens the spec picker for this item with the adapter's fragment manager, filter and
        // result callback.
        MInboundScanFragment.show(
            adapter.fm,
            null,
            item,
            adapter.filterModel,
            adapter.iOnResultCallback
        )
    }

    /**
     * 获取商品的库存拼接文案
     */
    private fun getGoodsStockStrBuilder(model: InboundGoodsModel): StringBuilder {
        // Builds two labelled lines, sellable stock first and actual stock second; a null or zero
        // amount, or a missing unit list, prints the label followed by 0 instead of a unit
        // breakdown.
        val stockStrBuilder = StringBuilder()
        // 可售
        if ((model.available_number ?: 0.0) != 0.0 && model.unit_list != null) {
            stockStrBuilder.append(
                "可售：${UnitFormatter.formatUnits(
                    model.available_number!!, model.unit_list!!.map {
                        UnitFormatter.UnitRate(
                            it.units_name ?: "",
                            parseDouble(it.rate_number!!)
                        )
                    }, trimZero = true)}"
            )
        } else {
            stockStrBuilder.append("可售：0")
        }
        // Puts the actual-stock line on its own line below the sellable line.
        stockStrBuilder.append(if (stockStrBuilder.isEmpty()) "" else "\n")
        // 实际
        if ((model.real_number ?: 0.0) != 0.0 && model.unit_list != null) {
            stockStrBuilder.append(
                "实际：${UnitFormatter.formatUnits(
                    model.real_number!!, model.unit_list!!.map {
                        UnitFormatter.UnitRate(
                            it.units_name ?: "",
                            parseDouble(it.rate_number!!)
                        )
                    }, trimZero = true)}"
            )
        } else {
            stockStrBuilder.append("实际：0")
        }
        return stockStrBuilder
    }
}
