/*
 * The callbacks a goods list screen implements to receive goods lists, details, options, price
 * combinations and promotion or quantity maps, plus the empty-data and loading states. Both maps
 * are keyed by string. showDetailResponse takes its quantity as a plain Object, so implementers
 * must convert it themselves.
 */
package com.rs.dhb.goods.listener;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MGoodsDetailResult;

public interface GoodsListView {

    void showGoodsList(List<GoodsItem> list);
    void showSkuSummary(String priceId, String price, String quantity);
    void showGoodsDetail(NGoodsDetailResult.NGoodsDetailData data);
    void showSelectedOption(String optionName, String optionId, String price);
    void showOptions(NOptionsResult.NOptionsData data);
    void showPriceCombinations(ArrayList<MGoodsDetailResult.MGoodsPriceCombined> list);
    void showNoData();
    void showDetailResponse(String priceId, Object quantity);
    void showPromotions(Map<String, GoodsItem.GoodsPromotion> promotionMap);
    void showQuantities(Map<String, String> qtyMap);
    void dismissLoading();
}
