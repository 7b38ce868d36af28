/*
 * Adapter for the rows of the multi-spec inbound dialog, one row per SecondOption. Each row shows
 * the quantity, unit name and cost price from the matching option in config.mOption, or the SKU's
 * purchase price when there is none yet. Edits in the row's number input are written into that
 * SKU's option and reported to the listener. Because rows are recycled, each bind cancels the
 * input's old subscription, which it keeps as a view tag, and stores the new one.
 */
package rs.dhb.manager.business.inboundOrder.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.inbound.confirm.InboundConfirmHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.dhb.tools.okhttp.response.SecondOption
import com.rs.ipc.R
import data.dhb.db.InboundGoodsOption
import io.reactivex.rxjava3.disposables.Disposable
import rs.dhb.manager.business.inboundOrder.model.MultiSkuDialogConfig
import rs.dhb.manager.business.inboundOrder.view.DHBNumInput

/**
 * The SKU rows of the multi-spec dialog: one row per second option of the picked first option.
 * A quantity typed in a row goes into that SKU's option in config.mOption (created on first use).
 */
class MInboundGoodsMultiSkuAdapter(
    data: MutableList<SecondOption>?,
    val config: MultiSkuDialogConfig,
    val listener: OnOptionChangeListener?,
    val fm: FragmentManager
) : BaseQuickAdapter<SecondOption, BaseViewHolder>(R.layout.item_inboud_goods_multi_option, data) {

    interface OnOptionChangeListener {
        fun onOptionChanged(pos: Int, option: InboundGoodsOption)
    }

    override fun convert(helper: BaseViewHolder, item: SecondOption) {
        // Options are matched to SKUs by options_id; null means no quantity has been entered for
        // this SKU yet.
        val option = config.mOption.firstOrNull { it.options_id == item.options_id }
        helper.setText(R.id.tvGoodsOption, item.options_name)
        // The price cell is hidden but still takes up its space when cost price is disabled.
        helper.getView<TextView>(R.id.tvGoodsPrice).visibility =
            if (InboundConfirmHelper.isCostPriceEnabled()) View.VISIBLE else View.INVISIBLE
        helper.setText(R.id.tvGoodsPrice, option?.warehousing_list_units_cost_price ?: item.purchase_price)
        helper.setText(R.id.tvNumTips, option?.warehousing_list_units_name)

        val numInput = helper.getView<DHBNumInput>(R.id.viewNumInput)
        // Recycled rows reuse the input; the old subscription is dropped before the new value is set.
        (numInput.getTag(numInput.id) as? Disposable)?.dispose()
        // A missing or non-numeric quantity shows as 0.0.
        numInput.value = option?.warehousing_list_units_number?.toDoubleOrNull() ?: 0.0
        val disposable = numInput.onValueChange.subscribe({ value ->
            val changed = InboundConfirmHelper.findOrCreateOption(item, config)
            changed.warehousing_list_units_number = value.toString()
            // The position is read when the value changes, which matches the row's current place
            // after any moves.
            listener?.onOptionChanged(helper.adapterPosition, changed)
        }, { it.printStackTrace() })
        // Keyed by the input's own id, so the next bind of this view finds and disposes this
        // subscription.
        numInput.setTag(numInput.id, disposable)
    }
}
