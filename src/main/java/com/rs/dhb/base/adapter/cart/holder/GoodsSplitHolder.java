/*
 * Binds a split-goods row: the selector is passed true through setClickEnabled, and the row's name
 * and plan-money text are set from the item.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class GoodsSplitHolder extends BaseCartViewHolder {
    public GoodsSplitHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setClickEnabled(R.id.goods_split_sel, true);
        setText(R.id.goods_split_name, item.getName());
        setText(R.id.goods_split_tips, item.getPlan_money_content());

    }
}
