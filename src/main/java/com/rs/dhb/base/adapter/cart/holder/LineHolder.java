/*
 * Binds a divider row: each of the three line views is checked against the item's type through
 * setVisibleIfTagMatches, so one layout serves every divider kind.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class LineHolder extends BaseCartViewHolder {
    public LineHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setVisibleIfTagMatches(R.id.line_short, item.getType());
        setVisibleIfTagMatches(R.id.line_full, item.getType());
        setVisibleIfTagMatches(R.id.line_group, item.getType());
    }
}
