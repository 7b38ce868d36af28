/*
 * Fills a cart row's goods image and name, passing the name TextView to GoodsStatusText together
 * with the item's translation and goods_name.
 */
package app.cart.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.rs.ipc.R
import rs.dhb.manager.Utils.GoodsStatusText
import rs.dhb.manager.adapter.MOnLineCartAdapter
import rs.dhb.manager.goods.model.MOnlineCartGoodsItem

class CartGoodsNameBinder(adapter: MOnLineCartAdapter): CartItemBinder(adapter) {

    fun bind(helper: BaseViewHolder, item: MOnlineCartGoodsItem) {
        bindGoodsImage(helper, item)
        bindGoodsName(helper, item)
    }

    private fun bindGoodsName(holder: BaseViewHolder, item: MOnlineCartGoodsItem?) {
        val nameTv = holder.getView<TextView>(R.id.goodsNameTv)

        // Both text arguments become null when item is null; what happens then is up to
        // GoodsStatusText.
        GoodsStatusText.setStatusText(
            nameTv,
            item?.translation,
            item?.goods_name
        )
    }
}
