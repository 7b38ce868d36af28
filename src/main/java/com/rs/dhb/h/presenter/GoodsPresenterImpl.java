/*
 * Presents category, goods, option, screening and promotion data to a CategoryView. Each load
 * method passes a request to a CategoryModel along with one shared callback, which parses the
 * reply according to its request id and calls the matching view method. A parsed category reply is
 * kept in categoryData and sent to setLevel. showLevel later routes categoryData to one of three
 * view methods, chosen by the level number it is given. Item checks, titles and hiding the loader
 * go straight to the view.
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
import com.rs.dhb.h.view.CategoryView;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.List;

import org.json.JSONObject;

public class GoodsPresenterImpl implements GoodsPresenter {
    private CategoryView view;
    private CategoryModel model;

    /**
     * Written only by a successful reply to request 303 and null before that; each later
     * successful 303 reply overwrites it.
     */
    private CategoryResult.CategoryData categoryData;
    private Category3Level1Adapter adapter;

    public GoodsPresenterImpl(CategoryView view) {
        this.view = view;
        this.model = new CategoryModel();
    }


    @Override
    public void bindView(Object position, View holder) {
        // The presenter's Object argument fills the view's first parameter, which the view
        // interface names holder.
        view.bindView(position,holder);
    }

    @Override
    public void loadData(boolean isLoadMore,Fragment holder, String order, String key, String brandAttribute, String attribute,
                         String tagItem, String tagIds, String brandId,
                         int pager, int size, String acTime) {
        // All filter and paging arguments are forwarded in order, with null for the model's third
        // and fourth parameters and the shared callback placed before acTime.
        model.loadData(isLoadMore,holder, null, null, order, key, brandAttribute, attribute, tagItem, tagIds, brandId, pager, size, callback,acTime);
    }

    /**
     * The same callback instance receives the replies of every request made here and tells them
     * apart only by reqId, so a new request type needs a model call plus a case below.
     */
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void networkFailure(int reqId, Object result) {
            view.showNetworkError();
        }

        @Override
        public void networkSuccess(int reqId, Object result) {
            // Ids outside the five handled cases are ignored, and a reply that fails to parse or
            // has no data changes nothing on the view.
            switch (reqId) {
                case 303: // 分类
                    CategoryResult categoryResult = JsonUtils.fromJsonSafe(result.toString(), CategoryResult.class);
                    if (categoryResult != null && categoryResult.data != null) {
                        categoryData = categoryResult.data;
                        // categoryData is assigned before setLevel is called, so a showLevel call
                        // made from within setLevel already routes the new data.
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
                    // Of the five cases, only this one checks result for null, and it parses with
                    // fromJson rather than fromJsonSafe.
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
            // The first argument is the anonymous callback, not the presenter.
            PermissionHelper2.showPermissionDeniedTip(this, result, reqId, url, message);
        }
    };

    @Override
    public void showLevel(int level) {
        // Chooses the view method by level: 2 or less, including zero and negative values, goes to
        // showLevel1, exactly 3 goes to showLevel2, and 4 or more goes to showLevel3. For example,
        // level 3 fails the first test and passes the second. Each branch passes categoryData,
        // which is null before any 303 reply.
        if (level <= 2) {
            view.showLevel1(categoryData);
        } else if (level <= 3) {
            view.showLevel2(categoryData);
        }else {
            view.showLevel3(categoryData);
        }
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
        // The list is returned as given, without filtering.
        return cacheList;
    }

    @Override
    public void onGoodsLoaded(GoodsResult.GoodsResult2 goodsResult2) {
        // clearGoods runs before showGoods, so the view is emptied before the new result arrives.
        view.clearGoods();
        view.showGoods(goodsResult2);
    }

    @Override
    public void openGoodsList(Activity mAct,String goods_line_id, String title) {
        Intent intent = new Intent(mAct, GoodsListActivity.class);
        // goods_line_id is sent under the extra key "category_id" and title under "title".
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
        // A null or empty list means no promotion request is made.
        boolean isEmpty = ListUtils.isNullOrEmpty(httpLists);
        if (!isEmpty) {
            StringBuilder ids = new StringBuilder();
            for (GoodsItem goodsItem : httpLists) {
                // Joins the goods ids with commas: ids 5 and 7 yield "5,7," and then "5,7" after
                // the last character is deleted.
                ids.append(goodsItem.getGoods_id()).append(",");
            }
            // The list is known to be non-empty here, so at least one comma exists to delete.
            ids.deleteCharAt(ids.length() - 1);
            model.loadPromotion(holder, ids.toString(), this.callback);
        }
    }
}
