/*
 * Binds one ordinary goods line of the cart: selection and delete state, clickable image, name and
 * remark, the picture, a min-order and purchase-limit summary, price with unit, a struck-through
 * original price for special offers, and the number input. When the item is flagged to be hidden,
 * the detail block gives way to a plain quantity label.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.zenvidex.dhbplugin.text.StringUtils;

public class GoodsHolder extends BaseCartViewHolder {

    public GoodsHolder(@NonNull View itemView) {
        super(itemView);
    }


    @Override
    public void onBindItem(final NewCartResult.DataBean.ListBean item) {
        bindSelection(item, R.id.goods_sel, R.id.goods_delete);
        setClickEnabled(R.id.goods_remark, true);
        setClickEnabled(R.id.goods_img, true);
        setClickEnabled(R.id.goods_name, true);

        setImageUri(R.id.goods_img, item.getGoods_picture());
        setText(R.id.goods_name, item.getGoods_name());

        // The summary starts empty, so an item with neither a minimum nor a limit gets blank text;
        // with min 5, unit u and limit 20 it reads "5u起订 | 限购20u".
        String minOrder = "";
        if (!StringUtils.isEmpty(item.getMin_order())) {
            minOrder += item.getMin_order() + resolveUnit(item.getOrder_units(), item) + "起订";
        }

        if (item.getIs_limit()) {
            minOrder += " | ";
            minOrder += "限购" + item.getLimit_order() + resolveUnit(item.getLimit_units(), item);
        }
        setText(R.id.goods_info, minOrder);
        setText(R.id.goods_price, item.getPrice());
        setText(R.id.goods_unit, "/" + resolveUnit(item.getUnits(), item));

        TextView goodsOld = (TextView) findView(R.id.goods_old_price);
        goodsOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price is filled only for promotion type "special"; every other type gets an
        // empty string, so the struck-through label shows nothing.
        setText(R.id.goods_old_price, "special".equals(item.getPromotion_type()) ? item.getOrigin_price() : "");

        bindNumberInput(R.id.goods_input, item);

        // isNeedHide drives two sides: the info line and the item block follow visible, the "X" +
        // quantity label follows its inverse, so a hidden item shows only the count.
        boolean visible = !item.isNeedHide();
        setVisible(R.id.goods_info, visible);
        setVisible(R.id.id_cart_goods_item_ll, visible);

        setText(R.id.goods_count, "X" + item.getQuantity());
        setVisible(R.id.goods_count, !visible);

        setText(R.id.goods_sub_title, item.getPlan_content());
        setVisible(R.id.goods_sub_title, !StringUtils.isEmpty(item.getPlan_content()));
    }
}
