/*
 * Fills one read-only row of the order goods list from a Goods_lists entry: its name, its picture
 * loaded through Fresco, the goods number after a label, the price, the quantity and an option
 * label.
 */
package rs.dhb.manager.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.rs.ipc.R
import rs.dhb.manager.order.model.MOnlineChekOutModel.Goods_lists

class MOnlineOrderGoodsAdapter(data: List<Goods_lists>?) :
    BaseQuickAdapter<Goods_lists, BaseViewHolder>(R.layout.item_m_online_order_goods_layout, data) {
    override fun convert(helper: BaseViewHolder, item: Goods_lists) {
        helper.setText(R.id.od_gds_l_name, item.goods_name)
        (helper.getView<View>(R.id.od_gds_l_img) as SimpleDraweeView).setImageURI(item.goods_picture)
        helper.setText(R.id.od_gds_l_code, "编号: " + item.goods_num)
        helper.setText(R.id.od_gds_l_price, item.buy_price)
        helper.setText(R.id.od_gds_l_hold, item.buy_quantity)
        // setGone shows the option view only when option_name is non-empty and otherwise removes
        // it from the layout.
        helper.setGone(R.id.od_gds_l_option, TextUtils.isEmpty(item.option_name).not())
        helper.setText(R.id.od_gds_l_option, item.option_name)
    }
}
