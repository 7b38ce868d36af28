/*
 * Shows the goods of one warehouse that are waiting to leave stock and keeps the set of selected
 * lines. create fills the list, gives each line a default out-stock quantity and preselects lines
 * by orders_list_id before the view exists. onCreateView builds the list and the confirm button in
 * code. Every selection change, including the reset after a confirmed out-stock, is pushed to the
 * listener as the live selection list.
 */
package rs.dhb.manager.business.outstock.fragment

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.nested.NestedColumnsHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.hjq.toast.Toaster
import com.rs.dhb.base.activity.DHBFragment
import com.rs.dhb.tools.okhttp.response.OutStockDetailModel.Stock.Goods
import com.rs.ipc.R
import rs.dhb.manager.business.outstock.viewmodel.MOutStockGoodsListVM
import rs.dhb.manager.view.popup.DHBSingleLimitInputPopup

/**
 * The goods of one warehouse still to leave stock. A tap selects or unselects a line, a long press
 * switches the warehouse it leaves from; the button below out-stocks the selected lines.
 */
class MToOutStockGoodsListFragment : DHBFragment() {

    private var goodsList: List<Goods> = emptyList()
    /**
     * Lines are matched by Goods equality, so contains and remove depend on how Goods compares.
     */
    private val selectItems = mutableListOf<Goods>()
    private var listener: ((List<Goods>) -> Unit)? = null
    private lateinit var viewModel: MOutStockGoodsListVM

    private val adapter = object : BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_m_out_stock_goods_list) {
        override fun convert(helper: BaseViewHolder, item: Goods) {
            helper.setText(R.id.tvGoodsName, item.goods_name)
            item.goods_picture?.let { helper.getView<SimpleDraweeView>(R.id.sdvGoodsImg).setImageURI(Uri.parse(it)) }
            // Line numbers are 1-based adapter positions.
            helper.setText(R.id.tvGoodsNum, "${helper.adapterPosition + 1}")
            helper.setGone(R.id.tvGoodsRemark, false)
            helper.itemView.isSelected = selectItems.contains(item)
            // Unselected lines are dimmed to 60 percent opacity.
            helper.itemView.alpha = if (selectItems.contains(item)) 1f else 0.6f
            NestedColumnsHelper.bind(helper.getView(R.id.rv), item.columns?.filterNotNull())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(MOutStockGoodsListVM::class.java)
        val context = requireContext()
        val rv = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MToOutStockGoodsListFragment.adapter
        }
        val btn = TextView(context).apply {
            gravity = Gravity.CENTER
            text = "确认出库"
            setOnClickListener { onConfirmClick() }
        }
        // Uses the list given to create; a fragment made without create shows an empty list.
        adapter.setNewData(goodsList)
        adapter.setOnItemClickListener { _, _, position ->
            val item = goodsList[position]
            // Toggles the line: remove fails for an unselected line, which is then added.
            if (!selectItems.remove(item)) selectItems.add(item)
            adapter.notifyItemChanged(position)
            // The listener receives the mutable selection list itself, not a copy.
            listener?.invoke(selectItems)
        }
        adapter.setOnItemLongClickListener { _, _, position ->
            val item = goodsList[position]
            // After a warehouse switch only this row is redrawn; the callback arguments are not
            // used.
            viewModel.showSwitchStockPopup(context, item, item.can_out_stock_arr) { _, _ -> adapter.notifyItemChanged(position) }
            // Returning true consumes the long press, so it does not also toggle the selection.
            true
        }
        viewModel.confirmRes.observe(viewLifecycleOwner) {
            // A confirmed out-stock clears the selection and reports the empty list.
            selectItems.clear()
            listener?.invoke(selectItems)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The list takes all the height left over by the fixed-height button.
            addView(rv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(btn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.dimen_100_dip)))
        }
    }

    private fun onConfirmClick() {
        // With nothing selected, only a hint is shown and no popup opens.
        if (selectItems.isEmpty()) {
            Toaster.show(getString(R.string.hint_no_order_select))
            return
        }
        // The remark entered in the popup is submitted with the selected lines, and the popup
        // itself is passed to the view model.
        DHBSingleLimitInputPopup(requireContext(), "确认出库") { popup, remark ->
            viewModel.confirmOutStock(requireActivity(), selectItems, remark, popup)
        }.show()
    }

    companion object {
        fun create(
            goodsList: List<Goods>,
            selectIdList: List<String>?,
            listener: (List<Goods>) -> Unit
        ) = MToOutStockGoodsListFragment().apply {
            // Lines with no planned out-stock quantity start with their out_stock_number.
            goodsList.forEach { if (it.willOutStockNum == null) it.willOutStockNum = it.out_stock_number }
            this.goodsList = goodsList
            // A null id list preselects nothing.
            selectItems.addAll(goodsList.filter { selectIdList?.contains(it.orders_list_id) == true })
            this.listener = listener
        }
    }
}
