/*
 * Holder for an empty unable-goods row; onBindItem reads nothing from the item and changes no
 * view, so the layout shows as inflated.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class EmptyUnableGoodsHolder extends BaseCartViewHolder {

    public EmptyUnableGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {

    }

}
