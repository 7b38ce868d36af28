/*
 * Declares the presenter operations that GoodsPresenterImpl implements: loading goods with filters
 * and paging, showing category levels, loading screening and option data, checking items, showing
 * titles and opening a goods list. The interface has no access modifier, so only classes in this
 * package can refer to it.
 */
package com.rs.dhb.h.presenter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;

import java.util.List;

interface GoodsPresenter {
    void bindView(Object position, View holder);
    /**
     * isLoadMore, the filter strings, the page number and size and acTime are all handed on
     * together in a single call.
     */
    void loadData(boolean isLoadMore,Fragment holder, String order, String key, String brandAttribute, String attribute, String tagItem, String tagIds, String brandId, int pager, int size, String acTime);
    void cancelLoading();
    List<GoodsItem> filterItems(List<GoodsItem> cacheList);
    void onGoodsLoaded(GoodsResult.GoodsResult2 goodsResult2);

    void showLevel(int level);
    void setItemChecked(int selectedPosition, boolean selected);
    void loadScreening(Fragment fragment,String level_business_id);
    void loadCategory(Fragment fragment);
    void loadMultOptions(Fragment fragment,String urlCategory);
    void openGoodsList(Activity mAct, String goods_line_id, String title);
    void showTitle(View itemView, String title);
}
