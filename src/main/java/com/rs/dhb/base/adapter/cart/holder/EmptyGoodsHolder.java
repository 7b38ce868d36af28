/*
 * Binds the placeholder row for an empty goods section; no item data is read, only the btn_choise
 * view is passed true through setClickEnabled.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class EmptyGoodsHolder extends BaseCartViewHolder {
    public EmptyGoodsHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setClickEnabled(R.id.btn_choise, true);
    }
}
