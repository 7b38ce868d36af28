/*
 * Binds printer device entries to rows that together look like one rounded card: only the first
 * row gets top corners and the last row bottom corners, and every row but the last shows a
 * divider. The item's integer status, compared with BtDeviceStatus ordinals, decides whether a
 * progress indicator or a status label is shown.
 */
package rs.dhb.manager.business.print.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.rs.ipc.R
import rs.dhb.manager.business.print.model.BtDeviceStatus
import rs.dhb.manager.business.print.model.PrintDeviceInfo

/**
 * 打印机设备列表适配器
 */
class BtDeviceListAdapter : BaseQuickAdapter<PrintDeviceInfo, BaseViewHolder>(R.layout.item_bt_devices) {

    override fun convert(helper: BaseViewHolder, item: PrintDeviceInfo?) {
        val resources = helper.itemView.context.resources
        val itemLayout = helper.getView<ShapeLinearLayout>(R.id.llBtDevice)
        val defaultRadius = resources.getDimension(R.dimen.dimen_16_dip)

        // Rows are recycled, so corners are flattened first; otherwise a reused first or last row
        // would keep its rounded corners at another position.
        itemLayout.shapeDrawableBuilder.setRadius(0.0f)
        // 首项与末项分别设置上、下圆角
        when (helper.adapterPosition) {
            // With a single item the first branch wins, so only its top corners are rounded.
            0 -> {
                itemLayout.shapeDrawableBuilder.run {
                    setTopRightRadius(defaultRadius)
                    setTopLeftRadius(defaultRadius)
                }
            }
            data.size - 1 -> {
                itemLayout.shapeDrawableBuilder.run {
                    setBottomRightRadius(defaultRadius)
                    setBottomLeftRadius(defaultRadius)
                }
            }
        }
        com.rs.ipc.R()

        helper.setText(R.id.tvBTDeviceName, item?.address)
        helper.setGone(R.id.viewLine, helper.adapterPosition != data.size - 1)
        helper.setGone(R.id.pbBTDeviceConnect, item?.status == BtDeviceStatus.PAIRING.ordinal)
        helper.setGone(R.id.tvBTDeviceStatus, item?.status == BtDeviceStatus.SELECTED.ordinal)
    }
}
