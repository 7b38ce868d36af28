/*
 * Callbacks, extending PresenterView, through which promotions keyed by string, option data and
 * screening data are pushed to a goods filter view, and its progress indicator stopped.
 */
package com.rs.dhb.search.view;

import com.rs.dhb.daggerbase.PresenterView;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

import java.util.Map;

public interface GoodsFilterView extends PresenterView {

  void showPromotions(Map<String, GoodsItem.GoodsPromotion> promotions);

  void showOptions(NOptionsResult.NOptionsData data);

  void hideProgress();

  void showScreening(ScreeningItemResult.ScreeningData screeningData);
}
