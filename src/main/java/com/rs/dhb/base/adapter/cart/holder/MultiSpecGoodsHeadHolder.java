/*
 * Binds the head row of a goods with several specs: selector and layout take clicks, picture and
 * name are filled, and the total quantity is shown.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class MultiSpecGoodsHeadHolder extends BaseCartViewHolder {
    public MultiSpecGoodsHeadHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setClickEnabled(R.id.multi_spec_head_goods_sel, true);
        setClickEnabled(R.id.multi_spec_head_goods_layout, true);
        setImageUri(R.id.multi_spec_head_goods_img, item.getGoods_picture());
        setText(R.id.multi_spec_head_goods_name, item.getGoods_name());
        // The total-quantity label is shown only when the item is not flagged to be hidden.
        setVisible(R.id.multi_spec_head_goods_count, !item.isNeedHide());
        setText(R.id.multi_spec_head_goods_count, item.getTotal_quantity());
    }
}
