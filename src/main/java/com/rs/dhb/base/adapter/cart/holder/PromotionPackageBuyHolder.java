/*
 * Binds the purchase row of a package promotion: price, unit and a quantity input; unlike other
 * rows the unit is shown as given, not through resolveUnit.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;

public class PromotionPackageBuyHolder extends BaseCartViewHolder {
    public PromotionPackageBuyHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        setText(R.id.promotion_package_buy_price, item.getPrice());
        setText(R.id.promotion_package_buy_unit, "/" + item.getUnits());

        bindQuantityInput(R.id.promotion_package_buy_input, item);
        // When hidden, the input turns INVISIBLE and keeps its space while the "X" + quantity
        // label shows; otherwise the input shows and the label is hidden.
        setVisibilityById(R.id.promotion_package_buy_input, item.isNeedHide() ? View.INVISIBLE : View.VISIBLE);

        setText(R.id.promotion_package_buy_count, "X" + item.getQuantity());
        setVisible(R.id.promotion_package_buy_count, item.isNeedHide());
    }
}
