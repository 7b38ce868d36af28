/*
 * The callbacks a goods filter screen implements to receive goods results, promotions keyed by
 * string, screening data and option data. It also includes methods to show loading and to dismiss
 * a dialog.
 */
package com.rs.dhb.goods.listener;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

import java.util.Map;

public interface GoodsFilterView {

    void showGoodsResult(GoodsResult.GoodsResult2 item);

    void showPromotionMap(Map<String, GoodsItem.GoodsPromotion> promotionMap);

    void showLoading();

    void dismissDialog();

    void showScreening(ScreeningItemResult.ScreeningData screeningData);

    void showOptionsDialog(NOptionsResult.NOptionsData nOptionsData);
}
