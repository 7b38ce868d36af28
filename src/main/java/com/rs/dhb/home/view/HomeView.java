/*
 * Every method returns void and takes data already parsed into the home, goods and config models,
 * so fetching and parsing stay outside the view. Results arrive one section at a time, and the
 * view only renders each piece as it comes.
 */
package com.rs.dhb.home.view;

import android.graphics.Bitmap;

import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.home.model.DiscountsModel;
import com.rs.dhb.home.model.HomeBottomBean;
import com.rs.dhb.home.model.HomeMidBean;
import com.rs.dhb.home.model.HomeMultiResult;
import com.rs.dhb.home.model.HomeTopBean;
import com.rs.dhb.me.bean.UpdateDHBResult;

import java.util.List;
import java.util.Map;

/**
 * 首页视图：HomePresenter 把各段数据交给它显示
 */
public interface HomeView {

    void showMsgList(List<HomeTopBean.HomeTopData.MsgListBean> updateList);

    void showBrands(List<HomeTopBean.HomeTopData.BrandListBean> brandList);

    void showTags(List<HomeTopBean.HomeTopData.TagsBean> list);

    void showBanners(List<HomeTopBean.HomeTopData.BannerBean> bannerBeans);

    void showBannerItems(List<HomeTopBean.HomeTopData.BannerBean> bannerBeans);

    void showCategories(List<HomeTopBean.HomeTopData.CategoryListBean> updateList);

    void showBottom(HomeBottomBean.HomeBottomData bottomBean);

    void showGoodsDetail(NGoodsDetailResult.NGoodsDetailData ngoodsDetailData);

    void showCombos(List<HomeMidBean.PromotionBean.ComboListBean> comboList, AdapterListener listener);

    void showCartPackages(List<HomeBottomBean.HomeBottomData.CartPackage> packages);

    void showAppConfig(APPConfigResult.APPConfigData data);

    void showDiscounts(DiscountsModel.DataBean dataBean);

    /**
     * The advert arrives together with an already decoded Bitmap, so showing it needs no image
     * loading in the view.
     */
    void showAdvert(HomeMultiResult.HomeMultiData.Advert advert, Bitmap bitmap);

    void showLoadFinished();

    void logout();

    void showToast(String packageId);

    void setRefreshing(boolean refreshing);

    void showMessage(String message);

    void showNetworkError();

    void showGoodsPromotions(Map<String, GoodsItem.GoodsPromotion> goodsPromotionMap);

    void refresh();

    void dismissLoading();

    /**
     * Promotions arrive already grouped: each inner list is one group of promotion entries.
     */
    void showPromotions(List<List<HomeMidBean.PromotionBean.PromotionListBean>> groupList);

    void setCartVisible(boolean isVisitor);

    void showUpdate(UpdateDHBResult.UpdateDHBData updateInfo);

    /**
     * Options come as one NOptionsData, the same type carried by the barcode reply and the option
     * dialog.
     */
    void showOptions(NOptionsResult.NOptionsData options);
}
