/*
 * Declares the presenter operations that CategoryPresenter implements. It lists the same
 * operations as GoodsPresenter in a different order and with some parameter names changed, and has
 * no access modifier, so it is visible only within this package.
 */
package com.rs.dhb.h.presenter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;

import java.util.List;

interface ListPresenter {
    void bindView(Object position, View holder);
    void loadData(boolean isLoadMore,Fragment holder, String order, String key, String brandAttribute, String attribute,
                  String tagItem, String tagIds, String brandId, int pager, int size, String acTime);
    void cancelLoading();
    List<GoodsItem> filterItems(List<GoodsItem> cacheList);
    void onGoodsLoaded(GoodsResult.GoodsResult2 goodsResult2);
    void loadScreening(Fragment fragment, String level_business_id);

    void loadMultOptions(Fragment holder, String tagId);

    /**
     * Implementations differ here: CategoryPresenter ignores level, while GoodsPresenterImpl
     * chooses a view method from it.
     */
    void showLevel(int level);
    void setItemChecked(int selectedPosition, boolean selected);
    void openGoodsList(Activity mAct, String goods_line_id, String categoryName);

    void loadCategory(Fragment context);

    void showTitle(View header, String categoryName);
}
