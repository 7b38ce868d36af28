/*
 * Lists the display methods that GoodsPresenterImpl calls with data parsed from network replies:
 * goods, goods pages, options, promotions, screening data and three category level views. The same
 * presenter also uses it for loading, network error, item checks and titles. setLevel receives the
 * level number read from a successful category reply.
 */
package com.rs.dhb.h.view;

import android.view.View;

import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.ScreeningItemResult;

import java.util.Map;

/**
 * 定义一个公共接口
 */
public interface CategoryView {

    /**
     * Presenters pass their Object argument first, so the parameter named holder receives it and
     * the one named position receives the View.
     */
    void bindView(Object holder, View position);

    void hideLoading();

    void clearGoods();

    void showGoods(GoodsResult.GoodsResult2 goodsResult2);

    void showNetworkError();

    void showOptions(NOptionsResult.NOptionsData nOptionsData);

    void showPromotions(Map<String, GoodsItem.GoodsPromotion> promotionMap);

    void showScreening(ScreeningItemResult.ScreeningData screeningData);

    void showGoodsPage(GoodsResult.GoodsResult2 goodsResult2);

    /**
     * Receives the presenter's stored category data, which is null if no category reply has been
     * parsed yet.
     */
    void showLevel1(CategoryResult.CategoryData categoryData);

    void setItemChecked(int selectedPosition, boolean selected);

    void showEmpty();

    void showLevel3(CategoryResult.CategoryData categoryData);

    void showLevel2(CategoryResult.CategoryData categoryData);

    void showCategoryItem(CategoryResult.CategoryItem categoryItem);

    void showTitle(View itemView, String categoryName);

    void setLevel(int level);
}
