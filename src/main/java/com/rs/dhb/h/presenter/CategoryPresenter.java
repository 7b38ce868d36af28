/*
 * Presents category, goods, option, screening and promotion data to a ListView2. Each load method
 * hands a request to a CategoryModel together with the one shared callback. That callback parses
 * the reply according to its request id and forwards the parsed data to the matching view method.
 * The last parsed category data is kept in categoryData, and showLevel later passes it to the
 * view, so until a category reply has been parsed that call passes null. UI actions such as item
 * checks, titles and hiding the loader pass straight through to the view.
 */
package com.rs.dhb.h.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rs.dhb.base.adapter.Category3Level1Adapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.categry.model.CategoryModel;
import com.rs.dhb.categry.model.CategoryResult;
import com.rs.dhb.goods.activity.GoodsListActivity;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.rs.dhb.h.view.ListView2;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.List;

import org.json.JSONObject;

public class CategoryPresenter implements ListPresenter {
    private ListView2 view;
    private CategoryModel model;

    /**
     * Set only by a successful reply to request 303 and null until then; each later successful 303
     * reply replaces it.
     */
    private CategoryResult.CategoryData categoryData;
    private Category3Level1Adapter adapter;

    public CategoryPresenter(ListView2 view) {
        this.view = view;
        this.model = new CategoryModel();
    }


    @Override
    public void bindView(Object position, View holder) {
        // Passes its Object argument as the view's first parameter, which the view interface names
        // holder.
        view.bindView(position,holder);
    }

    @Override
    public void loadData(boolean isLoadMore,Fragment holder, String order, String key, String brandAttribute, String attribute,
                         String tagItem, String tagIds, String brandId,
                         int pager, int size, String acTime) {
        // Forwards every filter and paging argument in order, with null for the model's third and
        // fourth parameters and the shared callback inserted just before acTime.
        model.loadData(isLoadMore,holder, null, null, order, key, brandAttribute, attribute, tagItem, tagIds, brandId, pager, size, callback,acTime);
    }

    /**
     * One callback instance serves every request from this presenter and tells replies apart only
     * by reqId, so a new request type needs both a model call and a case here.
     */
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void networkFailure(int reqId, Object result) {
            view.showNetworkError();
        }

        @Override
        public void networkSuccess(int reqId, Object result) {
            // Request ids other than the five cases below are ignored, and a reply that fails to
            // parse or carries no data leaves the view untouched.
            switch (reqId) {
                case 303: // 分类
                    CategoryResult categoryResult = JsonUtils.fromJsonSafe(result.toString(), CategoryResult.class);
                    if (categoryResult != null && categoryResult.data != null) {
                        categoryData = categoryResult.data;
                        // categoryData is stored before setLevel runs, so a showLevel call made
                        // from within setLevel already sees the new data.
                        view.setLevel(Integer.valueOf(categoryData.level_num));
                    }
                    break;
                case 400: {
                    GoodsResult goodsResult = JsonUtils.fromJsonSafe(result.toString(), GoodsResult.class);
                    if (goodsResult != null && goodsResult.getData() != null)
                        view.showGoodsPage(goodsResult.getData());
                }
                break;
                case 404: { //下级选项
                    NOptionsResult nOptionsResult = JsonUtils.fromJsonSafe(result.toString(), NOptionsResult.class);
                    if(nOptionsResult != null && nOptionsResult.getData() != null)
                        view.showOptions(nOptionsResult.getData());
                }
                break;
                case 466: { //商品促销信息
                    // Only this branch checks result for null before parsing it, and it parses
                    // with fromJson instead of fromJsonSafe.
                    if (result != null) {
                        OrgPromotionBean orgPromotionBean = JsonUtils.fromJson(result.toString(), OrgPromotionBean.class);
                        if (orgPromotionBean != null && orgPromotionBean.getData() != null) {
                            view.showPromotions(orgPromotionBean.getData());
                        }
                    }
                }
                break;
                case 406: { //筛选条件
                    ScreeningItemResult screeningItemResult = JsonUtils.fromJsonSafe(result.toString(), ScreeningItemResult.class);
                    if (screeningItemResult != null && screeningItemResult.getData() != null) {
                        view.showScreening(screeningItemResult.getData());
                    }
                }
                break;
            }
        }

        @Override
        public void permissionDenied(JSONObject result, int reqId, String url, String message) {
            // The anonymous callback itself, not the presenter, is passed as the first argument.
            PermissionHelper2.showPermissionDeniedTip(this, result, reqId, url, message);
        }
    };

    @Override
    public void showLevel(int level) {
        // Ignores level and shows whatever categoryData holds, which is null if no 303 reply has
        // succeeded yet.
        view.showCategories(categoryData);
    }

    @Override
    public void loadScreening(Fragment fragment, String level_business_id) {
        model.loadScreeningData(fragment,null,level_business_id, callback);
    }

    @Override
    public void setItemChecked(int selectedPosition, boolean selected) {
        view.setItemChecked(selectedPosition, selected);
    }

    @Override
    public void loadCategory(Fragment fragment) {
        model.loadCategory(fragment, callback);
    }

    @Override
    public void loadMultOptions(Fragment holder, String categoryId){
        model.loadMultOptions(holder,categoryId,callback);
    }

    @Override
    public void cancelLoading() {
        view.hideLoading();
    }

    @Override
    public List<GoodsItem> filterItems(List<GoodsItem> cacheList) {
        // Returns the same list unchanged; no items are filtered out.
        return cacheList;
    }

    @Override
    public void onGoodsLoaded(GoodsResult.GoodsResult2 goodsResult2) {
        // The view's goods are cleared before the new result is shown.
        view.clearGoods();
        view.showGoods(goodsResult2);
    }

    @Override
    public void openGoodsList(Activity mAct,String goods_line_id, String title) {
        Intent intent = new Intent(mAct, GoodsListActivity.class);
        // goods_line_id travels under the extra key "category_id", and title under "title".
        intent.putExtra("category_id", goods_line_id);
        intent.putExtra("title", title);
        AppUtils.startActivityWithAnim(intent, mAct);
    }

    @Override
    public void showTitle(View itemView, String title) {
        view.showTitle(itemView,title);
    }

    /**加载促销信息*/
    public void loadPromotion(Fragment holder, List<GoodsItem> httpLists) {
        // A null or empty list sends no promotion request.
        boolean isEmpty = ListUtils.isNullOrEmpty(httpLists);
        if (!isEmpty) {
            StringBuilder ids = new StringBuilder();
            for (GoodsItem goodsItem : httpLists) {
                // Builds a comma-joined id string: goods ids 12 and 34 give "12,34," here and
                // "12,34" once the trailing comma is removed.
                ids.append(goodsItem.getGoods_id()).append(",");
            }
            // The non-empty check guarantees at least one appended comma, so removing the last
            // character never works on an empty builder.
            ids.deleteCharAt(ids.length() - 1);
            model.loadPromotion(holder, ids.toString(), this.callback);
        }
    }
}
