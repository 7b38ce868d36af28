/*
 * Handles a finished edit in a cart option's quantity field: it records the new number, reprices
 * the row and rechecks the minimum order. The option comes from odUnitV's tag and the position
 * from inputV's tag, and both are set on every bind. That lets one watcher follow whichever option
 * its recycled row shows.
 */
package com.rs.dhb.base.adapter;

import android.text.Editable;

import com.rs.dhb.shoppingcar.model.OCartResult;
import com.zenvidex.dhbplugin.text.StringUtils;

class NumberInputWatcher extends CartSubAdapter.InputWatcher {
    final CartSubAdapter      adapter;
    final CartSubAdapter.CartItemHolder holder;


    NumberInputWatcher(CartSubAdapter adapter, CartSubAdapter.CartItemHolder holder_, CartSubAdapter.CartItemHolder holder) {
        // InputWatcher is an inner class of CartSubAdapter, so its constructor has to be called on
        // an adapter instance.
        adapter.super(holder_);
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onInputChanged(Editable s, CartSubAdapter.CartItemHolder holder) {
        final OCartResult.OCartoption option = (OCartResult.OCartoption) this.holder.odUnitV.getTag();
        if (StringUtils.isNumeric(s.toString())) {
            double num = Double.valueOf(s.toString());
            int position = (Integer) holder.inputV.getTag();
            String value = null;
            // Zero or negative input clears the field and is recorded as null, so the row prices
            // as 0.
            if (num <= 0) {
                this.holder.inputV.setNum(value);
            } else {
                value = s.toString();
            }
            adapter.updateNumber(value, position);// 记录数量
            // 动态更新价格
            double num_ = StringUtils.isEmpty(value) ? 0 : Double.valueOf(value);
            this.holder.priceV.setText(adapter.resolvePrice(Double.valueOf(option.getWhole_price()), num_, option) + "");
        } else {
            // 为空时设置为空, 清空数量
            int position = (Integer) holder.inputV.getTag();
            adapter.updateNumber(null, position);
        }
        adapter.checkMinOrder(s.toString(), option, this.holder);// 最小起订
    }
}
