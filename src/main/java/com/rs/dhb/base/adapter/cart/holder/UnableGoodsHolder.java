/*
 * Binds a goods line that cannot be ordered as it stands. It shows the picture, name, option,
 * min-order and limit summary, price and number input much like a plain goods row, but selection
 * is bound as delete state, a tap on the input's centre asks MeldaNiaPresenter to load cart
 * options for the item, and an error message found through CartManager is shown under the line.
 */
package com.rs.dhb.base.adapter.cart.holder;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rs.ipc.R;
import com.rs.dhb.base.adapter.cart.BaseCartViewHolder;
import com.rs.dhb.callback.VoidCallback;
import com.rs.dhb.filter.MeldaNiaPresenter;
import com.rs.dhb.goods.model.CartShowResult;
import com.rs.dhb.shoppingcar.model.NewCartResult;
import com.rs.dhb.view.InputView;
import com.zenvidex.dhbplugin.text.StringUtils;

import app.cart.CartManager;

public class UnableGoodsHolder extends BaseCartViewHolder {

    /**
     * One presenter per holder, built in the constructor and used by every centre-click listener
     * this holder installs.
     */
    private MeldaNiaPresenter presenter;

    public UnableGoodsHolder(@NonNull View itemView) {
        super(itemView);
        // The cast requires the item view's context to be an Activity; any other context throws
        // ClassCastException when the holder is built.
        presenter = new MeldaNiaPresenter((Activity) itemView.getContext());
    }

    @Override
    public void onBindItem(final NewCartResult.DataBean.ListBean item) {
        bindDeleteState(item, R.id.unable_goods_sel);

        setClickEnabled(R.id.unable_goods_img, true);
        setClickEnabled(R.id.unable_goods_name, true);

        setImageUri(R.id.unable_goods_img, item.getGoods_picture());
        setText(R.id.unable_goods_name, item.getGoods_name());
        setText(R.id.unable_goods_option, item.getGoods_options_name());

        String minOrder = "";
        if (!StringUtils.isEmpty(item.getMin_order())) {
            minOrder += item.getMin_order() + resolveUnit(item.getOrder_units(), item) + "起订";
        }

        if (item.getIs_limit()) {
            minOrder += " | ";
            minOrder += "限购" + item.getLimit_order() + resolveUnit(item.getLimit_units(), item);
        }
        setText(R.id.unable_goods_info, minOrder);
        setText(R.id.unable_goods_price, item.getPrice());
        setText(R.id.unable_goods_unit, "/" + resolveUnit(item.getUnits(), item));

        TextView goodsOld = (TextView) findView(R.id.unable_goods_old_price);
        goodsOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setText(R.id.unable_goods_old_price, "special".equals(item.getPromotion_type()) ? item.getOrigin_price() : "");

        bindNumberInput(R.id.unable_goods_input, item);
        ((InputView) findView(R.id.unable_goods_input)).setOnInputViewCenterClickListener(new VoidCallback() {
            @Override
            public void onCancel() {
                // The request passes the goods id, the fixed source "cart", the price id and the
                // promotion's id and type.
                presenter.loadCartOptions(item.getGoods_id(), "cart",
                        item.getPrice_id(), item.getPromotion_id(), item.getPromotion_type());
            }
        });

        // For a hidden item, info, price, unit, old price and input are hidden and the "X" +
        // quantity label shows in their place.
        boolean visible = !item.isNeedHide();
        setVisible(R.id.unable_goods_info, visible);
        setVisible(R.id.unable_goods_price, visible);
        setVisible(R.id.unable_goods_unit, visible);
        setVisible(R.id.unable_goods_old_price, visible);
        setVisible(R.id.unable_goods_input, visible);

        setVisible(R.id.unable_goods_count, !visible);
        setText(R.id.unable_goods_count, "X" + item.getQuantity());

        // The lookup is matched against this item; a null result means no error is recorded for
        // it.
        CartShowResult.CartShowBean errorCart = CartManager.findCartItem(item);

        String unableTips = errorCart != null ? errorCart.errorMsg : null;
        // A null or empty message hides the tips with GONE; otherwise the tips follow the same
        // hidden flag as the details, so a hidden item shows no error text even when one exists.
        if (StringUtils.isEmpty(unableTips)) {
            setVisibilityById(R.id.unable_goods_tips, View.GONE);
        } else {
            setVisible(R.id.unable_goods_tips, visible);
            setText(R.id.unable_goods_tips, unableTips);
        }

    }

}
