/*
 * A bottom popup that offers batch out-of-warehouse, batch deliver and batch print-delivery
 * actions. All three option rows forward their clicks to one caller-supplied callback, which gets
 * the dialog and the tapped view, so the caller tells the actions apart by view id. Cancel only
 * dismisses. The out-stock and deliver rows are shown only when PermissionChecker grants the
 * matching rule under "outstock/list/batch". Callers can use isAnyEnabled to check this before
 * opening the dialog.
 */
package rs.dhb.manager.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.rs.ipc.R
import rs.dhb.manager.Utils.PermissionChecker

/**
 * The callback may be null; then option taps do nothing. The dialog never dismisses itself on an
 * option tap, so the handler must close it if needed.
 */
class BatchOutWarehouseOperationDialog(
    context: Context,
    var onItemClickListener: ((BatchOutWarehouseOperationDialog, View) -> Unit)?
) : BottomPopupView(context) {

    // 定义控件
    private lateinit var layoutBatchOutWarehouse: LinearLayout
    private lateinit var layoutBatchDeliver: LinearLayout
    private lateinit var layoutBatchPrintDelivery: LinearLayout
    private lateinit var tvCancel: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.layout_batch_out_warehouse_operation
    }

    override fun onCreate() {
        super.onCreate()

        initViews()
    }

    private fun initViews() {
        // 初始化控件
        layoutBatchOutWarehouse = findViewById(R.id.layoutBatchOutWarehouse)
        layoutBatchDeliver = findViewById(R.id.layoutBatchDeliver)
        layoutBatchPrintDelivery = findViewById(R.id.layoutBatchPrintDelivery)
        tvCancel = findViewById(R.id.tvCancel)

        // 设置点击事件
        tvCancel.setOnClickListener {
            dismiss()
        }

        layoutBatchOutWarehouse.setOnClickListener(onClickView())

        layoutBatchDeliver.setOnClickListener(onClickView())

        layoutBatchPrintDelivery.setOnClickListener(onClickView())
        // The print-delivery row has no permission check and keeps the visibility set in the
        // layout.
        layoutBatchOutWarehouse.visibility = if (checkOutStock()) View.VISIBLE else View.GONE
        layoutBatchDeliver.visibility = if (checkShipments()) View.VISIBLE else View.GONE
    }

    // 创建一个函数，用于设置点击事件处理程序
    private fun onClickView(): (View) -> Unit {
        return { view ->
            onItemClickListener?.invoke(this, view)
        }
    }

    companion object {

        private fun checkShipments(): Boolean {
            return PermissionChecker.hasRule("outstock/list/batch", "shipments")
        }

        private fun checkOutStock(): Boolean {
            return PermissionChecker.hasRule("outstock/list/batch", "outStock")
        }

        /**
         * 任意批量出库权限
         */
        fun isAnyEnabled(): Boolean {
            return checkOutStock() || checkShipments()
        }
    }
}
