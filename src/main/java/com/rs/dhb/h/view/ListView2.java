/*
 * Lists the display methods that CategoryPresenter calls, covering loading state, goods, goods
 * pages, options, promotions, screening data, item checks and titles. In place of three level
 * methods, the presenter calls a single showCategories. The interface also declares methods for
 * category details, sub-categories, category levels and a selection, which take category data
 * together with a chosen item or position.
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
public interface ListView2 {

    /**
     * Presenters pass their Object argument first, so holder receives that object and position
     * receives the View.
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
     * Receives the presenter's stored category data whatever level was requested, and it is null
     * until a category reply has been parsed.
     */
    void showCategories(CategoryResult.CategoryData categoryData);

    void setItemChecked(int selectedPosition, boolean selected);

    void showEmpty();

    void showCategoryDetail(CategoryResult.CategoryData categoryData, CategoryResult.CategoryItem categoryItem);

    void showSubCategory(CategoryResult.CategoryData categoryData, CategoryResult.CategoryItem categoryItem);

    void showCategoryLevel(CategoryResult.CategoryData categoryData, CategoryResult.CategoryItem categoryItem);

    void showSelection(String str,int selectPosition);

    void showTitle(View itemView, String categoryName);

    /**
     * Receives the level number converted with Integer.valueOf from a successful category reply.
     */
    void setLevel(int level);
}
