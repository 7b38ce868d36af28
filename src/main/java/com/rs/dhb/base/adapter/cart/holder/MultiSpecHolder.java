/*
 * Binds one spec line under a multi-spec goods head: selection and delete state, remark, option
 * name, a min-order and limit summary, price with unit and the number input. A hidden item
 * collapses the line's layout to zero height rather than swapping in a count label.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.zenvidex.dhbplugin.text.StringUtils;

public class MultiSpecHolder extends BaseCartViewHolder {

    public MultiSpecHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindItem(NewCartResult.DataBean.ListBean item) {
        bindSelection(item, R.id.multi_spec_sel, R.id.multi_spec_delete);
        setClickEnabled(R.id.multi_spec_remark, true);
        setText(R.id.multi_spec_name, item.getGoods_options_name());

        String minOrder = "";
        // Unlike the plain goods row, a minimum of zero also counts as absent here, so "0" writes
        // no min-order text.
        if (!StringUtils.isEmptyOrZero(item.getMin_order())) {
            minOrder += item.getMin_order() + resolveUnit(item.getOrder_units(), item) + "起订";
        }

        if (item.getIs_limit()) {
            // The separator is added only when a minimum was already written: min 5 and limit 20
            // give "5u起订 | 限购20u", a limit alone gives "限购20u".
            minOrder += StringUtils.isEmpty(minOrder) ? "" : " | ";
            minOrder += "限购" + item.getLimit_order() + resolveUnit(item.getLimit_units(), item);
        }
        setText(R.id.multi_spec_info, minOrder);

        setText(R.id.multi_spec_price, item.getPrice());
        setText(R.id.multi_spec_unit, "/" + resolveUnit(item.getUnits(), item));

        bindNumberInput(R.id.multi_spec_input, item);

        View multiSpecView = findView(R.id.multi_spec_layout);
        ViewGroup.LayoutParams multiSpecViewLayoutParams = multiSpecView.getLayoutParams();
        // Height is set on both branches, so a line collapsed on one bind is restored to
        // WRAP_CONTENT on a later bind of the same view.
        if (item.isNeedHide()) {
            multiSpecViewLayoutParams.height = 0;
        } else {
            multiSpecViewLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        multiSpecView.setLayoutParams(multiSpecViewLayoutParams);

        setVisible(R.id.multi_spec_sub_title, !StringUtils.isEmpty(item.getPlan_content()));
        setText(R.id.multi_spec_sub_title, item.getPlan_content());

    }

}
