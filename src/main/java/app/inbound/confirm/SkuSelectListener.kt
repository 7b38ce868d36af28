package app.inbound.confirm

import data.dhb.db.InboundGoodsOption
import rs.dhb.manager.business.common.fragment.DHBBottomSheetFragment

/**
 * SKU 选择监听器
 */
interface SkuSelectListener {
    /**
     * SKU 选择完成回调
     * @param dialog 对话框
     * @param result 选择结果
     */
    fun onSkuSelected(dialog: DHBBottomSheetFragment, result: List<InboundGoodsOption>)
}
