/*
 * Supplies shipping-ticket data to the shared ticket list adapter: the status name tinted by
 * status, the ticket number, a labelled remark, a fixed icon and the detail columns. It also
 * rebuilds each row's action bar. Shipped tickets get a print button and, with permission, a
 * confirm-shipment button, and their clicks go to onActionClickListener. The host must set that
 * listener, because while it is null the buttons do nothing.
 */
package rs.dhb.manager.business.shipping.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.hjq.shape.view.ShapeTextView
import com.rs.ipc.R
import com.rs.dhb.base.app.DhbApplication
import com.rs.dhb.tools.okhttp.response.ShippingTicketModel
import rs.dhb.manager.Utils.PermissionChecker
import rs.dhb.manager.Utils.ShapeTextFactory
import rs.dhb.manager.business.outstock.adapter.NestedColumnsAdapter
import rs.dhb.manager.business.shipping.model.ShippingTicketStatus

class MShippingTicketAdapter : DHBCommonTicketAdapter<ShippingTicketModel>() {

    interface OnActionClickListener {
        fun onPrint(item: ShippingTicketModel)
        fun onConfirmShip(item: ShippingTicketModel)
    }

    var onActionClickListener: OnActionClickListener? = null

    /**
     * Received tickets show green and cancelled ones grey. Every other status that fromKey
     * returns, including shipped, falls to the blue default.
     */
    private fun getStatusColor(statusCode: String?): Int {
        val status = ShippingTicketStatus.fromKey(statusCode)
        val colorRes = when (status) {
            ShippingTicketStatus.RECEIVED -> R.color.new_green_text_color
            ShippingTicketStatus.CANCELLED -> R.color.color_999999
            else -> R.color.color_FF3487ED
        }
        return DhbApplication.instance.resources.getColor(colorRes)
    }

    override fun bindOperationActionBar(parent: LinearLayout, item: ShippingTicketModel) {
        // The container is emptied before building so that binding the same bar again does not add
        // buttons on top of those from an earlier item.
        parent.removeAllViews()

        // Only shipped tickets get buttons. For any other status nothing is added, so the bar ends
        // up hidden below.
        if (item.status == ShippingTicketStatus.SHIPPED.code) {
            // 打印按钮
            ShapeTextFactory.createShapeText(
                DhbApplication.instance,
                DhbApplication.instance.getString(R.string.dayin_l7a),
                false,
                R.dimen.dimen_12_dip
            ).apply {
                setOnClickListener {
                    // With no listener set, the click is silently ignored.
                    onActionClickListener?.onPrint(item)
                }
                parent.addView(this)
            }

            // 确认发货按钮 — 仅有权限时显示
            if (PermissionChecker.canConfirmShipments()) {
                // The confirm button is added after print, so it always follows it. Without the
                // confirm-shipment permission, the print button stands alone.
                ShapeTextFactory.createShapeText(
                    DhbApplication.instance,
                    DhbApplication.instance.getString(R.string.querenfahuo_gp4),
                    true,
                    R.dimen.dimen_12_dip
                ).apply {
                    setOnClickListener {
                        onActionClickListener?.onConfirmShip(item)
                    }
                    parent.addView(this)
                }
            }
        }

        // 统一设置按钮宽度
        parent.children.forEach { child ->
            if (child is ShapeTextView) {
                // The minimum width is applied after both buttons are added, so each button in the
                // bar gets the same minimum regardless of its label length.
                child.minWidth = child.context.resources.getDimensionPixelSize(R.dimen.dimen_184_dip)
            }
        }

        // An empty bar, as for every non-shipped ticket, is set to GONE rather than left as blank
        // space.
        if (parent.childCount > 0) {
            parent.visibility = View.VISIBLE
        } else {
            parent.visibility = View.GONE
        }
    }

    override fun getColumns(item: ShippingTicketModel): MutableList<NestedColumnsAdapter.IColumnModel>? {
        // Returns a new mutable copy of the columns, or null when the ticket has none.
        return item.columns?.toMutableList()
    }

    override fun getStatusName(item: ShippingTicketModel): CharSequence {
        // A null status name becomes an empty string, and the colour span always covers the whole
        // text.
        val spannableString = SpannableString("${item.status_name ?: ""}")
        spannableString.setSpan(
            ForegroundColorSpan(getStatusColor(item.status)),
            0, spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    override fun getTicketNum(item: ShippingTicketModel): CharSequence? {
        return item.ships_num
    }

    override fun getTicketRemark(item: ShippingTicketModel): CharSequence? {
        // A remark "abc" becomes the localized remark label followed by ": abc". A null or empty
        // remark returns null instead of a bare label.
        return if (!item.remark.isNullOrEmpty()) {
            "${DhbApplication.instance.getString(R.string.beizhu_ddr)}: ${item.remark}"
        } else {
            null
        }
    }

    override fun getTicketIcon(item: ShippingTicketModel): Int {
        return R.drawable.icon_fhd
    }
}
