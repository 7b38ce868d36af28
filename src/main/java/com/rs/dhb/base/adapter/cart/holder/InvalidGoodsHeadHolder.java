/*
 * Binds the header of the invalid-goods section; only its clear control is passed true through
 * setClickEnabled, and no item data is read.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class InvalidGoodsHeadHolder extends BaseCartViewHolder {
    public InvalidGoodsHeadHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setClickEnabled(R.id.invalid_goods_head_clear, true);
    }
}
