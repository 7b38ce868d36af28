/*
 * Bottom-sheet popup listing every OrderStatusEnum value, with the entry matching the passed
 * status string marked as selected. Tapping a row marks it, notifies the optional listener and
 * closes the popup; the cancel icon closes it without a callback.
 */
package com.rs.dhb.view

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import com.rs.dhb.utils.OrderStatusHelper
import rs.dhb.manager.order.model.OrderStatusEnum

class OrderStatusChooseDialog(context: Context, val status: String?) : BottomPopupView(context) {

    interface OnConfirmClickListener {
        fun onStatusSelected(status: OrderStatusEnum)
    }

    var listener: OnConfirmClickListener? = null


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_order_status_choose
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            dismiss()
        }
        var adapter = OrderStatusAdapter2();
        adapter.selectedStatus = OrderStatusHelper.findByStatus(status)
        // The selection is recorded and redrawn before the listener runs; with no listener set, a
        // tap only closes the dialog.
        adapter.setOnItemClickListener { _, _, position ->
            var selectedItem = adapter.data[position] as OrderStatusEnum
            adapter.selectedStatus = selectedItem
            adapter.notifyDataSetChanged()
            listener?.onStatusSelected((selectedItem))
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyList).adapter = adapter
        findViewById<RecyclerView>(R.id.recyList).layoutManager = LinearLayoutManager(context)
        // Data is set after the adapter and layout manager are attached, so the rows appear in
        // enum declaration order.
        adapter.setNewData(OrderStatusEnum.values().toList())

    }

    fun setOnConfirmClickListener(listener: OnConfirmClickListener) {
        this.listener = listener
    }
}
