/*
 * Enumerates the actions a shipment record can offer, pairing each server operation code with a
 * Chinese label and an icon drawable; every entry has a non-null code, though the type permits
 * null.
 */
package rs.dhb.manager.business.outstock.model

import com.rs.ipc.R

/** The actions a shipment record offers; actionCode is the operation the server lists for it, actionImgResId its icon. */
enum class OutStockRecordActionEnum(val actionCode: String?, val actionName: String, val actionImgResId: Int) {
    CONFIRM_SHIPS("confirmShipments", "确认发货", R.drawable.icon_fhd), CONFIRM_RECEIPT("confirmReceipt", "确认收货", R.drawable.success),
    CANCEL_OUT_STOCK("cancelOutStock", "取消出库", R.drawable.out), CANCEL_SHIPS("cancelShipments", "删除运单", R.drawable.trash),
    PRINT_SHIPS("printShips", "打印配送单", R.drawable.icon_dy), UPDATE_SHIPS_INFO("updateShipments", "修改发货信息", R.drawable.ic_edit_2),
    SEARCH_LOGISTICS("logistics", "查看物流", R.drawable.icon_ckfh)
}
