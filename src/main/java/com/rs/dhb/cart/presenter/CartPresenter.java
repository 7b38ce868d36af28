package com.rs.dhb.cart.presenter;

import android.app.Activity;
import android.content.Context;

import com.rs.dhb.shoppingcar.model.OOptionsResult;

import java.util.List;
import java.util.Map;

/**
 * 购物车，只负责 按回调接口，操作数据
 *
 */
interface CartPresenter {
    /**
     * 通知刷新
     */
    void onRefresh();

    /**
     * 刷新后，加载数据
     *
     * @param activity
     * @param optionForSubmit
     */
    void loadCartData(Activity activity, List<Map<String, String>> optionForSubmit);

    /**
     * 购物车选中项发生变化后的加载
     *
     * @param optionForSubmit 传进来 不包含选中项
     * @param selection       选中项
     */
    void updateSelection(List<Map<String, String>> optionForSubmit, Map<String, String> selection);

    /**
     * 当 order 改变 后 进行数据初始化 然后绑定数据
     *
     * @param orders
     * @param optionForSubmit 用作判断 购物车是否已经没有商品
     */
    void onOrdersChanged(List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> optionForSubmit);

    /**
     * 判断  order列表中 选中的商品 是否属于不同的顶级分类
     *
     * @param orders
     * @return
     */
    boolean hasMultipleTopCategories(List<OOptionsResult.GoodsOrder> orders);

    /**
     * 更新购物车数量等
     *
     * @param optionForSubmit
     * @param selection
     */
    void updateCart(List<Map<String, String>> optionForSubmit, Map<String, String> selection);

    /**
     * 检查能否提交订单
     *
     * @param optionForSubmit
     * @param selectedPackageList
     * @param activity
     */
    void checkCart(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, Activity activity, boolean showMessage);

    /**
     * 关注商品
     *
     * @param optionForSubmit
     * @param selectedPackageList
     * @param activity
     */
    void followGoods(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, Activity activity);

    /**
     * Hands the order list straight to the view for display.
     */
    void showOrders(List<OOptionsResult.GoodsOrder> orders);

    /**
     * 缓存数据到数据库
     *
     * @param optionsForSubmit
     * @param selection
     */
    void saveDataToLocalDb(List<Map<String, String>> optionsForSubmit, Map selection);

    /**
     * Called with the selection map after stored data is read back; the implementation does
     * nothing with it.
     */
    void onDataRestored(Map selection);

    /**
     * 数据加载回调后，选中项处理
     *
     * @param optionsSelected
     * @param orders
     * @param optionForSubmit
     * @param selectedPackageList
     */
    void restoreSelection(Map<String, String> optionsSelected, List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList);

    /**
     * Turns pull-to-refresh on or off in the view rather than showing a loading indicator.
     */
    void setLoading(boolean enable);

    /**
     * Broadcasts the cart list and records its size as the cart count.
     */
    void saveCartCount(Activity activity, List<Map<String, String>> optionForSubmit);

    /**
     * 移除商品
     *
     * @param optionForSubmit
     * @param priceIds
     */
    void removeGoods(List<Map<String, String>> optionForSubmit, String... priceIds);

    /**
     * 填充 selectionMap
     *
     * @param selection
     * @param optionForSubmit
     * @param selectedPackageList
     */
    void fillSelectionMap(Map<String, String> selection, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList);

    /**
     * 不同的 状态码 以及 错误情况，对数据进行清理
     *
     * @param activity
     * @param priceIds
     */
    void clearInvalidData(Activity activity, String priceIds);

    /**
     * 保存 选中 未选中状态
     *
     * @param orders
     * @param optionForSubmit
     * @param selectedPackageList
     * @param status
     */
    void setAllSelected(List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, String status);


    /**
     * 检查 商品
     *
     * @param activity
     * @param orders
     */
    void showOutOfStockWarning(Context activity, List<OOptionsResult.GoodsOrder> orders);

    /**
     * Asks the view to show its dialog when the cart has no goods.
     */
    void onCartEmpty();

    /**
     * Returns kind, count, price and selected for the current selection, or null when nothing is
     * selected.
     */
    Map<String, String> getCartSummary(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList);

    /**
     * Turns single-spec orders into single-data form and works out each order's selected flag.
     */
    List<OOptionsResult.GoodsOrder> normalizeOptions(List<OOptionsResult.GoodsOrder> orders);

    /**
     * Deletes the submit data for goods and packages through the model.
     */
    void deleteSelected(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, Activity activity);

    /**
     * Applies a selection state through the model and passes the resulting rows to the view.
     */
    void changeSelectionState(List<OOptionsResult.GoodsOrder> mGoodsOrders, String selected);

    /**
     * Like normalizeOptions, but marks everything selected and leaves the order selected flags as
     * they are.
     */
    List<OOptionsResult.GoodsOrder> prepareOptionsSelected(List<OOptionsResult.GoodsOrder> mGoodsOrders);

    /**
     * Removes selected goods and packages from the local lists only; no request is sent.
     */
    void deleteSelectedItems(Activity activity, List<OOptionsResult.GoodsOrder> mGoodsOrders, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList);
}
