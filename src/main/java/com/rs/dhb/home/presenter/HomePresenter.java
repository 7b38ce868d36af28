/*
 * Drives the home screen. Its load methods ask HomeModel or GoodsDetailModel to fetch data, and
 * every response returns to one RequestCallback that switches on a request code, parses the JSON
 * into beans and passes them to HomeView. Section loading is chained: the top response (2021)
 * requests the middle section, and the middle response (2020) requests the first bottom page, so
 * loadHomeTop fills the screen in order. The view is cast to Fragment for HomeModel and Glide, so
 * it must be a Fragment. Every success ends by dismissing LoadingDialog, while a failure only
 * calls view.dismissLoading.
 */
package com.rs.dhb.home.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.GoodsDetailModel;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeModel;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.home.view.HomeView;
import com.rs.dhb.me.bean.UpdateDHBResult;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页逻辑
 */

public class HomePresenter {

    private HomeView view;
    private HomeModel homeModel;
    private GoodsDetailModel goodsDetailModel;

    /**
     * Handed to the view with the combo list. A click shows the clicked data as a toast, and value
     * changes are ignored.
     */
    private AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int action, View view, Object data) {
            // Null data gives an empty toast rather than the text "null".
            HomePresenter.this.view.showToast(data != null ? data.toString() : "");
        }

        @Override
        public void valueChange(int index, Object data) {
        }
    };

    /**
     * One callback serves every request from both models, so each request must use a distinct code
     * for its response to reach the right branch.
     */
    private RequestCallback networkCallback = new RequestCallback() {
        @Override
        public void networkSuccess(int code, Object response) {
            switch (code) {
                // 中部促销数据
                case 2020:
                    // The bottom section is requested before the middle response is parsed. It
                    // therefore loads even when this response has no usable data, starting from a
                    // null page id with page size 1.
                    loadHomeBottom(null, 1);
                    HomeMidBean promotions = JsonUtils.fromJson(response.toString(), HomeMidBean.class);
                    if(promotions != null && promotions.getData() != null){
                        HomeMidBean.PromotionBean promotionBean = promotions.getData();
                        // Non-empty promotion lists are added in a fixed order: group, special,
                        // buy, full. Empty ones are skipped, so a list's position does not
                        // identify its type. With only special and full present, the view receives
                        // two entries.
                        List<List<HomeMidBean.PromotionBean.PromotionListBean>> promotionData = new ArrayList<>();
                        if(promotionBean.getPromotion_group_list() != null && promotionBean.getPromotion_group_list().size() > 0){
                            promotionData.add(promotionBean.getPromotion_group_list());
                        }
                        if(promotionBean.getPromotion_special_list() != null && promotionBean.getPromotion_special_list().size() > 0){
                            promotionData.add(promotionBean.getPromotion_special_list());
                        }
                        if(promotionBean.getPromotion_buy_list() != null && promotionBean.getPromotion_buy_list().size() > 0){
                            promotionData.add(promotionBean.getPromotion_buy_list());
                        }
                        if(promotionBean.getPromotion_full_list() != null && promotionBean.getPromotion_full_list().size() > 0){
                            promotionData.add(promotionBean.getPromotion_full_list());
                        }
                        view.showPromotions(promotionData);
                        // showLoadFinished is called here only when there are no package
                        // promotions. Otherwise showCombos is called instead. If the middle data
                        // is missing, neither is called.
                        if(!ListUtils.isNullOrEmpty(promotionBean.getPromotion_package_list())){
                            view.showCombos(promotionBean.getPromotion_package_list(),adapterListener);
                        }else {
                            view.showLoadFinished();
                        }
                    }
                    break;
                // 顶部数据
                case 2021:


                    // The middle section is requested before this response is parsed, so the chain
                    // continues even when the top data is missing.
                    loadHomeMid();
                    HomeTopBean homeTopBean = JsonUtils.fromJson(response.toString(), HomeTopBean.class);
                    if (homeTopBean != null && homeTopBean.getData() != null) {
                        HomeTopBean.HomeTopData homeTopData = homeTopBean.getData();
                        view.showBanners(homeTopData.getBanner());
                        view.showMsgList(homeTopData.getMsg_list());
                        view.showTags(homeTopData.getTags());
                        view.showCategories(homeTopData.getCategory_list());
                        view.showBrands(homeTopData.getBrand_list());
                        view.showBannerItems(homeTopData.getWeb_push());
                    } else {
                        // With no top data only the banners are cleared; the message list, tags,
                        // categories, brands and pushed items keep their previous content.
                        view.showBanners(null);
                    }
                    break;
                // 底部数据
                case 2022:
                    HomeBottomBean homeBottomBean = JsonUtils.fromJson(response.toString(), HomeBottomBean.class);
                    if (homeBottomBean != null) {
                        view.showBottom(homeBottomBean.getData());
                    }
                    break;
                case 424:
                    view.showNetworkError();
                    break;
                case 423:
                    // Code 423 shows the raw response text as the message.
                    view.showMessage(response.toString());
                    break;
                // 首页广告: its picture is fetched, then shown with the advert
                case 2023:
                    HomeMultiResult multi = JsonUtils.fromJson(response.toString(), HomeMultiResult.class);
                    // A null result, null data or a null advert all end up as null here, which
                    // skips the picture load.
                    final HomeMultiResult.HomeMultiData.Advert advert = multi == null || multi.getData() == null ? null : multi.getData().getAdvert();
                    if (advert != null && !StringUtils.isEmpty(advert.getPicture())) {
                        // Glide is tied to the view's Fragment lifecycle. The advert is shown only
                        // after its bitmap has loaded, so if the load fails nothing is shown.
                        Glide.with((Fragment) view).asBitmap().load(advert.getPicture()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                view.showAdvert(advert, bitmap);
                            }
                        });
                    }
                    break;
                // 优惠卷
                case 2010:
                    DiscountsModel discountsResult = JsonUtils.fromJson(response.toString(), DiscountsModel.class);
                    if (discountsResult != null && discountsResult.getData() != null) {
                        view.showDiscounts(discountsResult.getData());
                    }
                    break;
                case 407:
                    view.refresh();
                    break;
                // 退出
                case 902:
                    view.logout();
                    break;
                // 版本更新
                case 608:
                    UpdateDHBResult updateDHBResult = JsonUtils.fromJson(response.toString(), UpdateDHBResult.class);
                    if (updateDHBResult != null && updateDHBResult.getData() != null) {
                        view.showUpdate(updateDHBResult.getData());
                    }
                    break;
                // 配置
                case 100:

                    APPConfigResult appConfigResult = JsonUtils.fromJson(response.toString(), APPConfigResult.class);
                    if (appConfigResult != null && appConfigResult.getData() != null) {
                        view.showAppConfig(appConfigResult.getData());
                        view.setRefreshing(appConfigResult.getData().isIs_noread());
                        // The cart is made visible only when need_verificate is exactly "T" and
                        // AppUtils.verified is false.
                        view.setCartVisible(appConfigResult.getData().getNeed_verificate().equals("T") && !AppUtils.verified);
                    }
                    break;
                // 商品详情
                case 405:
                    // A null response is skipped here and for code 466. The other branches call
                    // toString on the response directly.
                    if (response != null) {
                        NGoodsDetailResult goodsDetailResult = JsonUtils.fromJson(response.toString(), NGoodsDetailResult.class);
                        if (goodsDetailResult != null && goodsDetailResult.getData() != null) {
                            NGoodsDetailResult.NGoodsDetailData nGoodsDetailData = goodsDetailResult.getData();
                            view.showGoodsDetail(nGoodsDetailData);
                        }
                    }
                    break;
                // 商品规格数据
                case 404:
                    NOptionsResult optionsResult = JsonUtils.fromJson(response.toString(), NOptionsResult.class);
                    if (optionsResult != null && optionsResult.getData() != null) {
                        view.showOptions(optionsResult.getData());
                    }
                    break;
                case 466:
                    // 获取商品促销活动信息
                    if (response != null) {
                        OrgPromotionBean orgPromotionBean = JsonUtils.fromJson(response.toString(), OrgPromotionBean.class);
                        if (orgPromotionBean != null && orgPromotionBean.getData() != null) {
                            view.showGoodsPromotions(orgPromotionBean.getData());
                        }
                    }
                    break;
            }
            // Runs after every code, including ones no case handles.
            LoadingDialog.dismiss();
        }

        @Override
        public void networkFailure(int code, Object response) {
            // Failures close the loading state through the view, not through LoadingDialog, and
            // show no error.
            view.dismissLoading();
        }

        @Override
        public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
            PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
        }
    };

    /**
     * 加载商品列表后的活动数据
     *
     * @param lList 当前商品列表id
     */
    private void loadPromotionGroups(String lList) {
        // A null id list sends no request.
        if (lList != null)
            homeModel.loadPromotion(lList);
    }

    public HomePresenter(HomeView view) {
        this.view = view;
        // HomeModel is given the shared callback, so its results come back through the switch
        // above. A view that is not a Fragment throws ClassCastException here.
        homeModel = new HomeModel((Fragment) view, networkCallback);
        goodsDetailModel = new GoodsDetailModel();
    }

    /**
     * 加载商品详情
     */
    public void loadGoodsDetail(Activity activity, String goodsId, String priceId) {
        // The activity is passed so the detail request can use it, and its result is delivered to
        // the same shared callback.
        goodsDetailModel.loadDetailData(activity, goodsId, priceId, networkCallback);
    }


    public void loadDiscounts() {
        homeModel.loadDiscounts();
    }

    public void loadHomeMulti() {
        homeModel.loadHomeMulti();
    }

    public void loadHomeBottom(String nextPageId, int pageSize) {

        // Also called from the middle-section handler to fetch the first bottom page.
        homeModel.loadHomeBottomData(nextPageId, pageSize);

    }

    public void loadHomeMid() {
        homeModel.loadHomeMidData();
    }

    public void loadHomeTop() {
        homeModel.loadHomeTopData();
    }

    /**
     * 加载商品规格数据
     */
    public void loadMultiOptions(String goodsId) {
        homeModel.loadMultiOptions(goodsId);
    }

    /**
     * 加载商品活动信息
     *
     * @param mList 当前商品列表
     */
    public void loadPromotionsForGoods(List<GoodsItem> mList) {
        // A null or empty list sends no request.
        if (!ListUtils.isNullOrEmpty(mList)) {
            StringBuilder sb = new StringBuilder();
            for (GoodsItem gitem : mList) {
                sb.append(gitem.getGoods_id()).append(",");
            }
            // The list is non-empty here, so a trailing comma always exists to be removed. For
            // example, goods ids 12 and 15 become "12,15".
            sb.deleteCharAt(sb.length() - 1);
            loadPromotionGroups(sb.toString());
        }
    }

    public void loadSystemSet() {
        homeModel.loadSystemSet();
    }

    public void loadVersion() {
        homeModel.loadVersion();
    }

    public void logout() {
        homeModel.logout();
    }

    public void enablePush() {
        homeModel.openPush();
    }
}
