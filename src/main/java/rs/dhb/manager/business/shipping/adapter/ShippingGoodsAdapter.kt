/*
 * Binds each goods line of a shipping detail into a goods row. It fills in the name, loads the
 * picture through Fresco, shows a one-based row number and a remark that is hidden when empty, and
 * renders the goods' columns into the row's nested list.
 */
package rs.dhb.manager.business.shipping.adapter

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.rs.ipc.R
import com.rs.dhb.tools.okhttp.response.ShippingDetailResp
import app.ui.nested.NestedColumnsHelper

class ShippingGoodsAdapter :
    BaseQuickAdapter<ShippingDetailResp.Goods, BaseViewHolder>(R.layout.item_m_out_stock_goods_list) {
    override fun convert(
        holder: BaseViewHolder?,
        goods: ShippingDetailResp.Goods?
    ) {
        // The framework's parameters are nullable, so a missing holder or item leaves the row
        // untouched.
        if (holder == null || goods == null) return
        holder.setText(R.id.tvGoodsName, goods.goods_name)

        holder.getView<SimpleDraweeView>(R.id.sdvGoodsImg)
            .setImageURI(Uri.parse(goods.goods_picture))

        val goodsNum = holder.getView<TextView>(R.id.tvGoodsNum)
        // The number comes from the holder's adapter position, so the first row (position 0) shows
        // "1".
        goodsNum.text = "${holder.adapterPosition + 1}"
        goodsNum.visibility = View.VISIBLE

        val goodsRemark = holder.getView<TextView>(R.id.tvGoodsRemark)
        goodsRemark.text = goods.remark
        goodsRemark.visibility =
            if (goods.remark.isNullOrEmpty() == true) View.GONE else View.VISIBLE

        val rv = holder.getView<RecyclerView>(com.rs.hongfubaicao.com.R.id.rv)
        // The nested columns are rebound on every convert call, so a recycled row always shows the
        // current goods' columns.
        NestedColumnsHelper.bind(rv, goods.columns, true)
    }

}
