package rs.dhb.manager.business.outstock.model

/** The actions a shipment record offers; actionCode is the operation the server lists for it. */
enum class OutStockRecordActionEnum(val actionCode: String?, val actionName: String) {
    CONFIRM_SHIPS("confirmShipments", "确认发货"), CONFIRM_RECEIPT("confirmReceipt", "确认收货"),
    CANCEL_OUT_STOCK("cancelOutStock", "取消出库"), CANCEL_SHIPS("cancelShipments", "删除运单"),
    PRINT_SHIPS("printShips", "打印配送单"), UPDATE_SHIPS_INFO("updateShipments", "修改发货信息"),
    SEARCH_LOGISTICS("logistics", "查看物流")
}
