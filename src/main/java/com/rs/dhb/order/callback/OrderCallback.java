package com.rs.dhb.order.callback;

import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;
import java.util.Map;

/** The cart view as CartPresenterImpl drives it. */
public interface OrderCallback {
    void showLoading();

    void hideLoading();

    void showDialog();

    void showToast(String msg);

    void showEmpty();

    void showOptions(List<Map<String, String>> options);

    void showGoodsOrders(List<OOptionsResult.GoodsOrder> orders);

    void onSelectionChecked();

    void onCartChecked();

    void onSuccess(Object response);

    void updateResult(Object response, boolean failed);

    void onLoadFinish();

    void clearCart();

    void setRefreshEnabled(boolean enable);
}
