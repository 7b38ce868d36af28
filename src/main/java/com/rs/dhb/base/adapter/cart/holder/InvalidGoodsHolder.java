/*
 * Binds one invalid goods line, showing only the item's picture and name; it sets up no selection,
 * price or input.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class InvalidGoodsHolder extends BaseCartViewHolder {
    public InvalidGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setImageUri(R.id.invalid_goods_img, item.getGoods_picture());
        setText(R.id.invalid_goods_name, item.getGoods_name());
    }
}
