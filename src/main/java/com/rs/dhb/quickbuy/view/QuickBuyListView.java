/*
 * Holds the methods the list presenter calls on the injected activity. Through them it receives
 * goods pages with the is_end flag, option dialog data with a refresh callback, loading and
 * refresh stops, the add-to-cart animation and a Bundle for goods detail.
 */
package com.rs.dhb.quickbuy.view;

import android.os.Bundle;
import android.view.View;

import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.QuickGoodsItem;

import java.util.List;

/**
 * 极速购买商品列表
 */
public interface QuickBuyListView extends PresenterView {
    /* 展示商品及加载调准 */
    void showGoods(List<QuickGoodsItem> list, String isEnd);

    /*展示空页面提示*/
    void showEmptyView();

    /**
     * 弹框显示
     */
    void showMeldaNia(NOptionsResult.NOptionsData oData, ResponseCallback refreshListener);

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 加入购物车动画
     */
    void showAddAnimation(View sharedView);

    /**
     * 停止刷新
     */
    void stopRefresh();

    /**
     * 更新购物车状态
     */
    void updateCartCount(int position);

    /**
     * The Bundle carries "goodsItemId" and "isNoGoods", plus "name" when the item action supplied
     * a String.
     */
    void navigateToGoodsDetail(Bundle bundle);
}
