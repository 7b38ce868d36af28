/*
 * Implements the cart presenter by splitting work between a CartItemModel and an OrderCallback
 * view: the model edits the cart lists and makes requests, and the view is told what to show. Two
 * forms of cart state are handled side by side. GoodsOrder objects are used for display, while the
 * optionForSubmit and selectedPackageList maps are keyed by price_id or package_key and carry an
 * is_selected flag of "T" or "F". Every model request gets the one shared callback, which routes
 * each reply to view methods by request code. fillSelectionMap saves the selection,
 * restoreSelection reapplies it after a reload, and getCartSummary totals the selected goods using
 * unit conversion and tiered prices.
 */
package com.rs.dhb.cart.presenter;

import android.app.Activity;
import android.content.Context;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.order.callback.OrderCallback;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.shoppingcar.model.CartItemModel;
import com.rs.dhb.shoppingcar.model.OCartResult;
import com.rs.dhb.shoppingcar.model.OOptionsResult;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartPresenterImpl implements CartPresenter {
    /**
     * Receives every UI effect of this presenter, both from direct calls and from the shared
     * network callback.
     */
    private OrderCallback view;
    /**
     * One model per presenter; every list edit and every request below goes through it.
     */
    private CartItemModel cartModel = new CartItemModel();

    public CartPresenterImpl(OrderCallback view) {
        this.view = view;
    }

    @Override
    public void clearInvalidData(Activity activity, String validCartIds) {
        // The result comes back asynchronously through callback.networkSuccess, not as a return
        // value.
        cartModel.clearnInvalidData(validCartIds, activity, callback);
    }

    @Override
    public void setAllSelected(List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, String status) {
        // Writes the same status to the order and its group flag; non-package orders also push it
        // down to their spec data, so display and row checkboxes agree.
        for (OOptionsResult.GoodsOrder order : orders) {
            order.setIs_selected(status);
            order.setIs_group_selected(status);
            if (!"package".equals(order.getType())) {
                // A non-null single_data marks a single-spec order after normalizeOptions;
                // otherwise option_data must be non-null here.
                if (order.getSingle_data() != null) {
                    order.getSingle_data().setIs_selected(status);
                } else {
                    for (OCartResult.OCartoption op : order.getOption_data()) {
                        op.setIs_selected(status);
                    }
                }
            }
        }
        // The GoodsOrder objects are only the display copy, so the submit and package map lists
        // must be updated separately through the model.
        cartModel.setCartSelectedAll(optionForSubmit, selectedPackageList, status);
    }

    @Override
    public void showOutOfStockWarning(Context activity, List<OOptionsResult.GoodsOrder> orders) {
        // num counts problem lines: package goods flagged "true" for out of stock, plus options
        // with min_ok or available_ok equal to "F" or with a non-empty promotion note. For
        // example, two out-of-stock package goods plus one option with min_ok "F" give 3.
        int num = 0;
        for (OOptionsResult.GoodsOrder order : orders) {
            if ("package".equals(order.getType())) {
                for (OOptionsResult.PackageGoods goods : order.getPackage_goods()) {
                    if ("true".equals(goods.getIs_out_of_stock())) {
                        num++;
                    }
                }
            } else {
                for (OCartResult.OCartoption ccp : order.getOption_data()) {
                    // min_ok and available_ok must be non-null, because equals is called on them
                    // directly.
                    if (ccp.getMin_ok().equals("F") || ccp.getAvailable_ok().equals("F") || !StringUtils.isEmpty(ccp.getPromotion_note())) {
                        num++;
                    }
                }
            }
        }
        // The toast appears only when something was counted; its text is two string resources
        // placed around the count.
        if (num != 0) {
            IntentUtils.showToast(activity, AppUtils.appContext.getString(R.string.you_mi1) + num + AppUtils.appContext.getString(R.string.geshangpin_gj8));
        }
    }

    @Override
    public void onCartEmpty() {
        view.showDialog();
    }

    @Override
    public Map<String, String> getCartSummary(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList) {

        // Totals use only the selected rows that the model returns, while the effect counts below
        // look at the full lists.
        List<Map<String, String>> cartItems = cartModel.getSelectedCartItems(optionForSubmit);
        List<Map<String, String>> packageItems = cartModel.getSelectedPackageItems(selectedPackageList);


        // Returns null only when there are no selected goods and the package list itself is null
        // or empty.
        if (ListUtils.isNullOrEmpty(cartItems) && ListUtils.isNullOrEmpty(selectedPackageList)) return null;
        double cartNum = 0;
        int sku = 0;
        double Prices = 0;

        // Each selected goods row adds its raw number to the item count and the second element of
        // calculatePrice, its line total, to the price.
        for (Map<String, String> map : cartItems) {
            cartNum += NumberUtils.parseDouble(map.get("number"));
            String wholePrice = map.get("whole_price");
            String units = map.get("units");
            String number = map.get("number");
            String conversion_number = map.get("conversion_number");
            String stage_price = map.get("stage_price"); // 阶梯价格会影响实际价格
            String offer_whole_price = map.get("offer_whole_price");
            List<NOptionsResult.NumberPrice> priceInfos = null;

            // If stage_price fails to parse, priceInfos stays null and the row is priced without
            // tiers.
            try {
                priceInfos = (List<NOptionsResult.NumberPrice>) StringUtils.parseObject(stage_price);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Prices = Prices + calculatePrice(offer_whole_price, wholePrice, units, number, conversion_number, priceInfos)[1];
        }


        Map<String, String> map = new HashMap<>();
        int prices1 = cartModel.cartEffectCount(optionForSubmit);
        // "T" when the model's effect count for the whole goods list equals the number of selected
        // goods rows.
        String select = ((prices1 == cartItems.size()) ? "T" : "F");
        // kind starts as the number of selected goods rows, and each selected package then adds
        // its package_kind.
        sku = cartItems.size();

        // selectedPackageList must be non-null here. The compound += on the int sku narrows the
        // parsed double, so a package_kind of "2.5" adds 2.
        for (Map<String, String> packageKey : selectedPackageList) {
            if ("T".equals(packageKey.get("is_selected"))) {
                sku += NumberUtils.parseDouble(packageKey.get("package_kind"));
                // 套餐 总数是 套餐内商品数量和套餐份数的乘积
                cartNum += NumberUtils.parseDouble(packageKey.get("package_count")) * NumberUtils.parseDouble(packageKey.get("package_number"));
                // With package_count 3, package_number 2 and package_price 10, the count grows by
                // 6 and the price by 20.
                Prices += NumberUtils.parseDouble(packageKey.get("package_price")) * NumberUtils.parseDouble(packageKey.get("package_number"));
            }
        }
        int prices = cartModel.packageEffectCount(selectedPackageList);
        String prices_select = ((prices == packageItems.size()) ? "T" : "F");
        // The summary reports everything selected only when both the goods check and the package
        // check are "T".
        String allSelect = ("T".equals(select) && "T".equals(prices_select) ? "T" : "F");
        map.put("kind", String.valueOf(sku));
        // The count is rounded by the system rule with trailing zeros dropped, and the price is
        // rounded by the system price rule.
        map.put("count", CommonUtil.roundBySystemNoZeroEnd(String.valueOf(cartNum)));
        map.put("price", CommonUtil.roundPriceBySystem(Prices));
        map.put("selected", allSelect);
        return map;
    }

    @Override
    public List<OOptionsResult.GoodsOrder> normalizeOptions(List<OOptionsResult.GoodsOrder> orders) {
        // This must run before the loop, so that the model builds its option maps while each
        // single-spec order still has its first option in option_data.
        changeSelectionState(orders, "F");
        for (OOptionsResult.GoodsOrder options : orders) {
            if ("package".equals(options.getType())) continue;
            // For a single-spec order ("F"), the first option moves out of option_data into
            // single_data, so option_data must not be empty. Running this twice on the same orders
            // would move a second option.
            if (options.getOptions().equals("F")) {
                options.setSingle_data(options.getOption_data().get(0));
                options.getOption_data().remove(0);
                options.setIs_selected(options.getSingle_data().getIs_selected());
            } else {
                int mIsSelected = 0;
                for (OCartResult.OCartoption cCartOption : options.getOption_data()) {
                    if (cCartOption.getIs_selected().equals("T")) mIsSelected++;
                }
                // A multi-spec order becomes "T" only when every option is "T"; otherwise its flag
                // is left as it was.
                if (mIsSelected == options.getOption_data().size()) {
                    options.setIs_selected("T");
                }
            }
        }
        return orders;
    }

    @Override
    public void deleteSelected(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, Activity activity) {
        // Only the rows that getSubmitData and getSubmitPackages return are sent for deletion, and
        // the reply comes back through the shared callback.
        cartModel.deleteData(cartModel.getSubmitData(optionForSubmit), cartModel.getSubmitPackages(selectedPackageList), activity, CartPresenterImpl.this.callback);
    }

    @Override
    public void changeSelectionState(List<OOptionsResult.GoodsOrder> mGoodsOrders, String state) {
        // The model builds option maps from the orders with every flag set to state, and the view
        // receives them immediately.
        List<Map<String, String>> options = cartModel.dataChange(mGoodsOrders, state);
        view.showOptions(options);
    }

    @Override
    public List<OOptionsResult.GoodsOrder> prepareOptionsSelected(List<OOptionsResult.GoodsOrder> orders) {
        // Works like normalizeOptions but marks everything "T", and it neither copies the flags to
        // the order nor computes the multi-spec aggregate.
        changeSelectionState(orders, "T");
        for (OOptionsResult.GoodsOrder options : orders) {
            if ("package".equals(options.getType())) continue; // 如果是套餐则忽略
            if (options.getOptions().equals("F")) {
                options.setSingle_data(options.getOption_data().get(0));
                options.getOption_data().remove(0);
            }
        }
        return orders;
    }

    @Override
    public void deleteSelectedItems(Activity activity, List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList) {
        // Removes the rows of selected items from the two map lists; the orders list itself is not
        // changed.
        for (OOptionsResult.GoodsOrder order : orders) {
            if ("package".equals(order.getType())) {
                // A package is removed by its package_key, and only when the whole package order
                // is "T".
                if ("T".equals(order.getIs_selected())) {
                    cartModel.deleteCartPackges(selectedPackageList, order.getPackage_key());
                }
            } else if (order.getSingle_data() == null) {
                for (OCartResult.OCartoption option : order.getOption_data()) {
                    // A restored null value counts as not selected here.
                    if ("T".equals(option.getIs_selected())) {
                        cartModel.deleteCartGoods(optionForSubmit, option.getPrice_id());
                    }
                }

            } else {
                // A single-spec order is judged by the flag on its single_data, not by the order's
                // own flag.
                if ("T".equals(order.getSingle_data().getIs_selected())) {
                    cartModel.deleteCartGoods(optionForSubmit, order.getSingle_data().getPrice_id());
                }
            }
        }
    }

    public void onSelectionEmpty(List<Map<String, String>> optionForSubmit) {
    }

    /**
     * Returns {unit price, line total}. The quantity is converted to base units first: units
     * "box", conversion_number 12 and number 2 give 24. With tiers {1..10: 5} and {11..: 4}, the
     * first tier does not match and the open-ended one does, so the result is {4, 96}.
     */
    private double[] calculatePrice(String offerWholePrice, String wholePrice, String units, String number, String conversionNumber, List<NOptionsResult.NumberPrice> priceInfos) {
        double p = 0;
        if (StringUtils.isNotEmpty(wholePrice)) {
            p = NumberUtils.parseDouble(wholePrice);
        }

        double totalNum = 0;
        if (number != null && !"".equals(number)) totalNum = NumberUtils.parseDouble(number);

        // The float literal widens to exactly 1.0, so the check below skips the multiplication
        // only when no conversion applies.
        double conversionNum = 1.0f;

        if (!(StringUtils.isEmpty(units) || units.equals("base_units"))) {
            //基本单位的时候不再乘比例
            conversionNum = NumberUtils.parseDouble(conversionNumber);
        }

        double totalUnitNum = totalNum;

        if (conversionNum != 1.0f) {
            totalUnitNum = totalNum * conversionNum;
        }

        // 单个商品 带不同单位 总数是 基本单位 和其他单位换算的结果
        //商品阶梯价格 总价是 总数和阶梯换算的结果
        double total;
        // Tiers are scanned in list order and the first match sets p. If none matches, p keeps the
        // whole price parsed above.
        if (priceInfos != null && priceInfos.size() != 0) {
            for (int i = 0; i < priceInfos.size(); i++) {
                NOptionsResult.NumberPrice numberPrice = priceInfos.get(i);
                double start = NumberUtils.parseDouble(numberPrice.getStart());//获取阶梯商品的起始值
                if (StringUtils.isEmpty(numberPrice.getEnd())) {
                    if (totalUnitNum >= start) {//若有折扣商品的数量已经大于此阶梯首值
                        p = NumberUtils.parseDouble(numberPrice.getPrice());
                        break;
                    }
                } else {
                    double end = NumberUtils.parseDouble(numberPrice.getEnd());//获取折扣商品的阶梯尾值
                    if (totalUnitNum >= start && totalUnitNum <= end) {//若有折扣商品的数量已经大于此阶梯首值且小于阶梯尾值
                        p = NumberUtils.parseDouble(numberPrice.getPrice());
                        break;
                    }
                }
                // This runs after the match checks, so at i == 0 it fires only when the quantity
                // is below the first tier's positive start.
                if (i == 0 && start > 0 && totalUnitNum < start) {
                    p = NumberUtils.parseDouble(wholePrice);//小于阶梯价格的第一个起始阶梯值，取原价
                    break;
                }
            }
            total = p * totalUnitNum;
        } else {
            p = NumberUtils.parseDouble(wholePrice);
            // Without tiers, an offer price is charged per converted unit. For example, offer 50,
            // conversion 12 and 24 base units give 50 × 2 = 100.
            if (StringUtils.isNotEmpty(offerWholePrice) && StringUtils.isNotEmpty(conversionNumber) && NumberUtils.parseDouble(conversionNumber) != 0) {
                total = NumberUtils.parseDouble(offerWholePrice) * (totalUnitNum / NumberUtils.parseDouble(conversionNumber));
            } else {
                total = totalUnitNum * p;
            }
        }
        return new double[]{p, total};
    }

    /**
     * 检查 对应页面
     *
     * @param optionForSubmit
     * @param selectedPackageList
     */
    public void checkSelection(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList) {
        // Shows the please-select toast when there is nothing to submit, or when every goods and
        // package entry is explicitly "F". For example, two "F" goods and one "F" package give
        // leng 3 against a size of 3. Otherwise it tells the view that the check passed.
        List<Map<String, String>> commoditys = cartModel.getSubmitData(optionForSubmit);
        // 如果商品和套餐为空 则提示 请选择
        if (ListUtils.isNullOrEmpty(commoditys) && ListUtils.isNullOrEmpty(selectedPackageList)) {
            view.showToast(AppUtils.appContext.getString(R.string.qingxuanze_x8v));
            return;
        }

        // 商品全都未选择  套餐全都未选择  提示 请选择
        if (selectedPackageList == null) selectedPackageList = new ArrayList<>();
        // Only entries whose is_selected is exactly "F" are counted, so an entry with no flag
        // stops the all-unselected case.
        int leng = 0;
        for (Map<String, String> map : commoditys) {
            if ("F".equals(map.get("is_selected"))) {
                leng += 1;
            }
        }
        for (Map<String, String> map : selectedPackageList) {
            if ("F".equals(map.get("is_selected"))) {
                leng += 1;
            }
        }
        if (leng == commoditys.size() + selectedPackageList.size()) {
            view.showToast(AppUtils.appContext.getString(R.string.qingxuanze_x8v));
            return;
        }
        view.onSelectionChecked();
    }

    @Override
    public void saveDataToLocalDb(List<Map<String, String>> optionsForSubmit, Map selection) {
        cartModel.saveData2LocalDB(optionsForSubmit, selection);
    }

    @Override
    public void saveCartCount(Activity activity, List<Map<String, String>> optionForSubmit) {
        // The whole list is broadcast under the action "com.cart.numList".
        BroadcastUtils.sendBroadcast(activity, optionForSubmit, "com.cart.numList");
        APPConfigResult.APPConfigData data = DhbApplication.appConfigData;
        if (data != null) {
            // The stored cart count is the number of rows, not the sum of quantities: three maps
            // give "3". Nothing is stored if the app config has not been loaded.
            data.setCart_count(String.valueOf(optionForSubmit.size()));
        }
    }

    @Override
    public void removeGoods(List<Map<String, String>> optionForSubmit, String... priceIds) {
        // Given ids, only those price_id rows are deleted. A null or empty varargs array instead
        // clears invalid rows from the whole list.
        if (priceIds != null && priceIds.length != 0) {
            cartModel.deleteCartGoods(optionForSubmit, priceIds);
        } else {
            cartModel.clearnInvalidCart(optionForSubmit);
        }

    }

    @Override
    public void fillSelectionMap(Map<String, String> selectionMap, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList) {
        // Goods and packages share one key space in the map, price_id and package_key, and a later
        // row with the same key overwrites an earlier one. restoreSelection reads this map back.
        for (int i = 0; i < optionForSubmit.size(); i++) {
            Map<String, String> map = optionForSubmit.get(i);
            selectionMap.put(map.get("price_id"), map.get("is_selected"));
        }
        for (Map<String, String> map : selectedPackageList) {
            selectionMap.put(map.get("package_key"), map.get("is_selected"));
        }

    }

    /**
     * 判断  order列表中 选中的商品 是否属于不同的顶级分类
     *
     * @param orders
     * @return
     */
    @Override
    public boolean hasMultipleTopCategories(List<OOptionsResult.GoodsOrder> orders) {
        // The check runs only when AppUtils.hasIssFeature is true; otherwise the result is always
        // false.
        if (AppUtils.hasIssFeature()) {
            String lastTopCategoryId = null;
            for (OOptionsResult.GoodsOrder item : orders) {
                if ("T".equals(item.getIs_selected())) {
                    if (lastTopCategoryId == null) {
                        lastTopCategoryId = item.getTop_category_id();
                    } else {
                        // Each selected order is compared with the first selected one that had a
                        // non-null id. Selected A, unselected B and selected C give true when A
                        // and C differ, and a null id on a later selected order also gives true.
                        if (!lastTopCategoryId.equals(item.getTop_category_id())) {
                            return true;
                        }
                    }
                }

            }
        }
        return false;
    }

    @Override
    public void updateCart(List<Map<String, String>> optionForSubmit, Map<String, String> selection) {
        cartModel.updateCart(optionForSubmit, selection);
    }

    @Override
    public void checkCart(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, Activity activity, boolean showMessage) {
        // Like checkSelection, except that showMessage chooses between a toast and the view's
        // empty state, and a passing check goes to the model instead of the view.
        List<Map<String, String>> commoditys = cartModel.getSubmitData(optionForSubmit);
        // 如果商品和套餐为空 则提示 请选择
        if (ListUtils.isNullOrEmpty(commoditys) && ListUtils.isNullOrEmpty(selectedPackageList)) {
            if (showMessage) {
                IntentUtils.showToast(activity, AppUtils.appContext.getString(R.string.qingxuanze_yay));
            } else {
                view.showEmpty();
            }
            return;
        }

        // 商品全都未选择  套餐全都未选择  提示 请选择
        if (selectedPackageList == null) selectedPackageList = new ArrayList<>();
        int leng = 0;
        for (Map<String, String> map : commoditys) {
            if ("F".equals(map.get("is_selected"))) {
                leng += 1;
            }
        }
        for (Map<String, String> map : selectedPackageList) {
            if ("F".equals(map.get("is_selected"))) {
                leng += 1;
            }
        }
        if (leng == commoditys.size() + selectedPackageList.size()) {
            if (showMessage) {
                IntentUtils.showToast(activity, AppUtils.appContext.getString(R.string.qingxuanze_yay));
            } else {
                if (!ListUtils.isNullOrEmpty(selectedPackageList))
                    cartModel.checkCart(null, selectedPackageList, activity, callback, showMessage);
                view.showEmpty();
            }
            return;
        }
        // The check reply arrives through the shared callback.
        cartModel.checkCart(commoditys, selectedPackageList, activity, callback, showMessage);
    }

    @Override
    public void followGoods(List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList, Activity activity) {
        // The list the model returns must be mutable, because package keys are appended to it
        // before everything is joined with commas.
        List<String> keysList = cartModel.getSelectedIds(optionForSubmit);
        List<String> packgesKeysList = cartModel.getSelectedPackges(selectedPackageList);
        keysList.addAll(packgesKeysList);
        String mtids = StringUtils.join(",", keysList);
        cartModel.cartFollowGoods(mtids, activity, callback);
    }

    /**
     * Shared by every model request in this presenter. It is a field initializer, so it is set
     * before the constructor body runs and before any method can pass it on. response must be
     * non-null for the toString calls.
     */
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void networkSuccess(int requestCode, Object response) {
            switch (requestCode) {
                case 410:
                    // For 410, a successful JSON reply goes to onSuccess; otherwise loading is
                    // hidden and the reply is passed to updateResult with true.
                    if (JsonUtils.isSuccess(response.toString())) {
                        view.onSuccess(response);
                    } else {
                        view.hideLoading();
                        view.updateResult(response, true);
                    }
                    break;
                // 409 first reports the cart check and then falls through to 408, so both codes
                // also hide loading and call updateResult with false.
                case 409:
                    view.onCartChecked();
                    // 继续执行 408 的处理
                case 408:
                    view.hideLoading();
                    view.updateResult(response, false);
                    break;
                case 416:
                    view.onLoadFinish();
                    break;
                case 417:
                    view.clearCart();
                    break;
                case 412:
                    // The isSuccess result is ignored here; 412 always ends in the empty state.
                    JsonUtils.isSuccess(response.toString());
                    view.showEmpty();
                    break;
                default:
                    break;
            }
        }


        // Failures make no view call.
        @Override
        public void networkFailure(int requestCode, Object response) {

        }

        @Override
        public void permissionDenied(JSONObject obj, int reqCode, String action, String msg) {
            // Passes this callback and the denial details straight to PermissionHelper2.
            PermissionHelper2.showPermissionDeniedTip(this, obj, reqCode, action, msg);
        }
    };


    @Override
    public void onOrdersChanged(List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> optionForSubmit) {


    }

    /**
     * 清理 本地 无效商品记录
     */
    public void clearPackages() {
        // Delegates to the model's deleteCartPackgesFromDisk.
        cartModel.deleteCartPackgesFromDisk();
    }

    @Override
    public void setLoading(boolean enable) {
        // Loading state here only switches the view's refresh on or off.
        view.setRefreshEnabled(enable);
    }

    /**
     * 重置选中项
     * 处理 单个规格 以及 套餐
     *
     * @param optionsSelected     保存的选项
     * @param orders              订单
     * @param optionForSubmit     购物车 商品
     * @param selectedPackageList 购物车 套餐 商品
     */
    @Override
    public void restoreSelection(Map<String, String> optionsSelected, List<OOptionsResult.GoodsOrder> orders, List<Map<String, String>> optionForSubmit, List<Map<String, String>> selectedPackageList) {
        // Does nothing when no selection was saved. Keys missing from the map give null flags.
        if (optionsSelected != null && !optionsSelected.isEmpty()) {
            for (OOptionsResult.GoodsOrder order : orders) {

                //    选中的商品 需要 把选中回写
                if ("package".equals(order.getType())) {
                    String selected = optionsSelected.get(order.getPackage_key());
                    order.setIs_selected(selected);
                } else {
                    if (order.getSingle_data() != null) {
                        String selected = optionsSelected.get(order.getSingle_data().getPrice_id());
                        order.getSingle_data().setIs_selected(selected);
                        order.setIs_selected(selected);
                    } else {
                        // The count starts at the option total and drops only for options whose
                        // saved flag is explicitly "F". So T, null, T gives "T", while T, null, F
                        // gives "F".
                        int subOrderSelectedCnt = order.getOption_data().size();
                        for (OCartResult.OCartoption op : order.getOption_data()) {
                            String selected = optionsSelected.get(op.getPrice_id());
                            op.setIs_selected(selected);
                            if ("F".equals(selected)) {
                                subOrderSelectedCnt--;
                            }
                        }
                        if (subOrderSelectedCnt == order.getOption_data().size()) {
                            order.setIs_selected("T");
                        } else {
                            order.setIs_selected("F");
                        }
                    }
                }
            }
            // After the display objects, the same saved map is applied to the submit and package
            // lists.
            cartModel.restoreStatus(optionForSubmit, selectedPackageList, optionsSelected);
        }

    }

    @Override
    public void showOrders(List<OOptionsResult.GoodsOrder> orders) {
        view.showGoodsOrders(orders);
    }

    @Override
    public void onRefresh() {
        // Only shows loading; the data itself is fetched by loadCartData.
        view.showLoading();

    }

    @Override
    public void loadCartData(Activity activity, List<Map<String, String>> optionForSubmit) {
        // Reassigning the parameter only filters what is sent; the caller's list reference is
        // unchanged. The data returns through the callback.
        optionForSubmit = cartModel.getSubmitData(optionForSubmit);
        cartModel.loadData(optionForSubmit, activity, callback);
    }

    @Override
    public void updateSelection(List<Map<String, String>> submitData, Map<String, String> selection) {

    }

    @Override
    public void onDataRestored(Map selection) {

    }

}
