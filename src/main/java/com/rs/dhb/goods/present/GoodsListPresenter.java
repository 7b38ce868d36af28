/*
 * Feeds the goods list and filter screen. Load methods forward their arguments to GoodsListModel
 * or GoodsDetailModel with one shared callback, and that callback parses each response by request
 * code and hands it to the GoodsFilterView. Codes 400, 404, 406 and 466 are shown only when both
 * the parsed result and its data are non-null, while 424 only triggers showLoading. Any failure,
 * whatever its code, just dismisses the dialog.
 */
package com.rs.dhb.goods.present;

import android.app.Activity;

import com.rs.dhb.goods.listener.GoodsFilterView;
import com.rs.dhb.goods.model.GoodsDetailModel;
import com.rs.dhb.goods.model.GoodsItem;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.rs.dhb.goods.model.ScreeningItemResult;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListPresenter {
    private GoodsFilterView view;

    private GoodsListModel goodsListModel;
    private GoodsDetailModel goodsDetailModel;

    /**
     * Both models are created once here, and every request from this presenter reports back to the
     * same callback.
     */
    public GoodsListPresenter(GoodsFilterView view) {
        this.view = view;
        goodsListModel = new GoodsListModel();
        goodsDetailModel = new GoodsDetailModel();
    }


    public void loadDetailData(Activity activity, String goodsId, String goodsSkuId) {
        goodsDetailModel.loadDetailData(activity, goodsId, goodsSkuId, callback);
    }


    /**
     * Returns the very list it was given; nothing is wrapped, filtered or copied.
     */
    public List<GoodsItem> wrapGoodsList(List<GoodsItem> datas) {
        return datas;
    }

    /**
     * loadData takes these arguments in a different order: search_input moves to the front, and
     * callback is inserted before activity_id and source.
     */
    public void loadGoodsList(boolean isFresh, Activity activity, String cat_id,
                              String sto_id, String brands, String oid, String order,
                              String sdp_id, String price, String promotion, String category_tags,
                              boolean has, int type, int page_size, String search_input,
                              String activity_id, String source) {


        goodsListModel.loadData(isFresh, activity, search_input, cat_id, sto_id, brands, oid, order,
                sdp_id, price, promotion, category_tags, has, type, page_size, callback, activity_id, source);
    }


    public void loadScreeningData(Activity activity, String cid, String brand_id, String keyword) {
        goodsListModel.loadScreeningData(activity, cid, brand_id, keyword, callback);
    }

    /**
     * 获取多规格信息
     */
    public void loadMultOptions(Activity context, String goods_id) {
        // The options response comes back as code 404 and opens the options dialog rather than an
        // inline view.
        goodsListModel.loadMultOptions(context, goods_id, callback);
    }


    /**
     * 加载商品促销信息
     */
    public void loadPromotion(Activity activity, String goods_id) {
        // A null goods id sends nothing, so showPromotionMap is not called for it.
        if (goods_id != null) {
            goodsListModel.loadPromotion(activity, goods_id, callback);
        }
    }

    /**
     * Shared by all requests from this presenter; codes not listed in networkSuccess are ignored,
     * and permission denials go to the shared tip helper.
     */
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void permissionDenied(JSONObject require, int requestCode, String rsCode, String msg) {
            PermissionHelper2.showPermissionDeniedTip(this, require, requestCode, rsCode, msg);
        }

        @Override
        public void networkFailure(int requestCode, Object message) {
            view.dismissDialog();
        }

        @Override
        public void networkSuccess(int requestCode, Object object) {
            switch (requestCode) {
                case 400:
                    // The parsed data object is passed whole to the view; refresh versus next-page
                    // handling is not decided here.
                    GoodsResult result = JsonUtils.fromJsonSafe(object.toString(), GoodsResult.class);
                    if (result != null && result.getData() != null) {
                        view.showGoodsResult(result.getData());
                    }
                    break;
                case 404:
                    NOptionsResult optionsResult = JsonUtils.fromJsonSafe(object.toString(), NOptionsResult.class);
                    if (optionsResult != null && optionsResult.getData()!=null) {
                        view.showOptionsDialog(optionsResult.getData());
                    }
                    break;
                case 406:
                    ScreeningItemResult screeningItemResult = JsonUtils.fromJsonSafe(object.toString(), ScreeningItemResult.class);
                    if (screeningItemResult != null && screeningItemResult.getData() !=null) {
                        view.showScreening(screeningItemResult.getData());
                    }
                    break;
                case 466:
                    if (object != null) {
                        // This parses the same promotion bean as the detail presenter's 466 branch
                        // but shows it through showPromotionMap.
                        OrgPromotionBean result_promotion = JsonUtils.fromJson(object.toString(), OrgPromotionBean.class);
                        if (result_promotion != null && result_promotion.getData() != null) {
                            view.showPromotionMap(result_promotion.getData());
                        }
                    }
                    break;
                case 424:
                    // The payload is parsed only to test that it is JSON; the result is discarded
                    // and a parse failure is just logged, so showLoading runs either way.
                    try {
                        new JSONObject(object.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    view.showLoading();
                    break;
            }
        }
    };
}
