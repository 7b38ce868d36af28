/*
 * Binds a self row: the selector is passed true through setClickEnabled and the row text is set to
 * the item's name.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class SelfHolder extends BaseCartViewHolder {
    public SelfHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setClickEnabled(R.id.self_sel, true);
        setText(R.id.self_text, item.getName());
    }
}
