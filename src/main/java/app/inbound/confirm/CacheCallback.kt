/*
 * Shares goods-option lookups over the request an implementer returns from getRequest(), read
 * afresh on each call: filtering all options for a goods_id, finding or creating one, and passing
 * deletions to InboundConfirmHelper.
 */
package app.inbound.confirm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.dhb.tools.okhttp.response.InboundGoodsModel
import data.dhb.db.InboundAddGoodsRequest
import data.dhb.db.InboundGoodsOption

/**
 * Finds and caches the goods options held by the current inbound request.
 */
interface CacheCallback {
    fun getRequest(): InboundAddGoodsRequest?

    fun applyOptions(goodsModel: InboundGoodsModel, options: List<InboundGoodsOption>) {

    }

    fun getOptions(goodsModel: InboundGoodsModel): List<InboundGoodsOption> {
        // Throws when the request or its table_result is null, since !! covers the whole safe-call
        // chain.
        return getRequest()?.table_result!!.filter { (it.goods_id == goodsModel.goods_id) }.toMutableList()
    }

    fun getOption(goodsModel: InboundGoodsModel): InboundGoodsOption {
        return getRequest()?.table_result?.find {
            (it.goods_id == goodsModel.goods_id)
        } ?: InboundGoodsOption.newInstanceWithItem(goodsModel)
                .also {
                    // Appended only if the request and table_result exist; otherwise the new
                    // option is returned unstored.
                    getRequest()?.table_result?.add(it)
                }
    }

    fun onOptionRemarkChanged(
        adapter: BaseQuickAdapter<*,BaseViewHolder>,
        position: Int,
        cacheItem: InboundGoodsOption,
    ) {
        InboundConfirmHelper.requestDelete(cacheItem,adapter,position, getRequest()!!)
    }
}
