/*
 * Binds one ticket row in a list. The row has a checkbox shown in check mode, an optional icon,
 * the number and status texts, a remark that can be hidden, an operation bar hook and a nested
 * list of column rows. Subclasses supply the texts, the columns, the icon resource and the action
 * bar. Each row view keeps its nested layout manager and adapter between binds. A tap on a nested
 * row is forwarded to this adapter's own item click listener with the outer row's position.
 */
package rs.dhb.manager.business.shipping.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter

/**
 * 使用新的基础数据模型 [NestedColumnsAdapter]
 */
abstract class DHBCommonTicketAdapter<T> :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_common_ticket) {


    /**
     * 当前选择模式
     */
    var checkMode = false

    /**
     * Rows are marked selected through contains, so the items' equality decides which rows show as
     * checked; the set keeps insertion order.
     */
    var selectItems = LinkedHashSet<T>()

    abstract fun getTicketNum(item: T): CharSequence?

    abstract fun getStatusName(item: T): CharSequence?

    abstract fun getTicketRemark(item: T): CharSequence?

    abstract fun getColumns(item: T): List<NestedColumnsAdapter.IColumnModel>?

    open fun getTicketIcon(item: T) = 0

    override fun convert(helper: BaseViewHolder, item: T) {
        val imgViewCheckBox = helper.getView<ImageView>(R.id.imgViewCheckBox)
        imgViewCheckBox.visibility = if (checkMode) View.VISIBLE else View.GONE
        imgViewCheckBox.setImageResource(
            if (selectItems.contains(item))
                R.drawable.box_blue_selected
            else R.drawable.box_default
        )

        val ivIcon = helper.getView<ImageView>(R.id.ivIcon)
        ivIcon.visibility =
            if (getTicketIcon(item) == 0) View.GONE
            else View.VISIBLE

        if (ivIcon.visibility == View.VISIBLE) {
            ivIcon.setImageResource(getTicketIcon(item))
        }

        helper.setText(com.rs.hongfubaicao.com.R.id.tvOrderNum, getTicketNum(item))
        helper.setText(com.rs.hongfubaicao.com.R.id.tvOrderStatus, getStatusName(item))

        val tvRemark = helper.getView<TextView>(R.id.tvRemark)
        // A null or empty remark hides the view, but the text is still assigned, so a recycled row
        // loses its old remark.
        getTicketRemark(item).let {
            tvRemark.visibility =
                if (it == null || it.isEmpty()) View.GONE else View.VISIBLE
            tvRemark.text = it
        }

        val layoutOperationAnchor = helper.getView<LinearLayout>(R.id.layoutOperationAnchor)
        bindOperationActionBar(layoutOperationAnchor, item)

        //列出 ticket 的所有 items
        //点击条目时交给外部的 onItemClickListener 处理
        val rv = helper.getView<RecyclerView>(com.rs.hongfubaicao.com.R.id.rv)
        rv.isNestedScrollingEnabled = false
        // The layout manager and the adapter are created only the first time a row view is bound
        // and are reused when the holder is bound again.
        if (rv.layoutManager == null) {
            rv.layoutManager = LinearLayoutManager(mContext)
        }
        val mAdapter: NestedColumnsAdapter
        if (rv.adapter == null) {
            mAdapter = NestedColumnsAdapter()
            rv.adapter = mAdapter
        } else {
            mAdapter = rv.adapter as NestedColumnsAdapter
        }
        // The listener is replaced on every bind so that it captures this holder. adapterPosition
        // is read at tap time, which gives the outer row's current position rather than the nested
        // row's position.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            onItemClickListener?.onItemClick(this, helper.itemView, helper.adapterPosition)
        }
        val mList = getColumns(item)
        mAdapter.setNewData(mList)

        return
    }

    /**
     * This does nothing by default; a subclass can override it to fill the anchor layout for each
     * bound item.
     */
    open fun bindOperationActionBar(parent: LinearLayout, item: T) {}
}
