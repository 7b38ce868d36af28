/*
 * Routes goods-detail screen requests to GoodsDetailModel, and to a new GoodsListModel for
 * promotions, then turns their responses into calls on the GoodsListView. Every load method passes
 * the same callback, which dispatches on the request code: 404 options, 405 detail, 426 related
 * goods, 2033 combinations, 458 share data, 460 chat account, 465 SKU share summary, 466
 * promotions, and 420 only dismisses loading. The detail data from 405 is kept in a field so that
 * a later share response can include its whole price. Failures reach the view only for code 405.
 */
package com.rs.dhb.goods.present;

import android.app.Activity;

import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.APPConfigResult;
import com.rs.dhb.goods.listener.GoodsListView;
import com.rs.dhb.goods.model.ChatInfoResult;
import com.rs.dhb.goods.model.CombinedGoodsDetailResult;
import com.rs.dhb.goods.model.GoodsDetailModel;
import com.rs.dhb.goods.model.GoodsListModel;
import com.rs.dhb.goods.model.GoodsResult;
import com.rs.dhb.goods.model.NGoodsDetailResult;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rs.dhb.goods.model.OrgPromotionBean;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsDetailPresenter {

   /**
    * Receives every parsed response; it is set once in the constructor and never replaced.
    */
   private GoodsListView view;

    private GoodsDetailModel goodsDetailModel;
    /**
     * Set only by a successful 405 response and null until then; the 458 share branch reads it to
     * fill org_price.
     */
    private NGoodsDetailResult.NGoodsDetailData goodsDetailData;

    /**
     * The model is created once per presenter, so all requests go through one model instance and
     * the single callback field.
     */
    public GoodsDetailPresenter(GoodsListView view) {
        this.view = view;
        goodsDetailModel = new GoodsDetailModel();
    }


    public void likeGoods(Activity activity, String goodsId){
        goodsDetailModel.likeGoods(activity, goodsId, callback);
    }


    public void loadRelationGoods(Activity activity, String goodsId){
        goodsDetailModel.loadRelationGoods(activity, goodsId, callback);
    }


    public void loadCombinedDetailData(Activity activity, String goodsId) {
        goodsDetailModel.loadCombinedDetailData(activity, goodsId, callback);
    }

    public void loadDetailData(Activity activity, String goodsId, String goodsSkuId) {
        goodsDetailModel.loadDetailData(activity, goodsId, goodsSkuId, callback);
    }

    /**
     * On a DHBActivity the chat-account request waits for storage permission and shows a toast
     * instead when permission is refused; any other Activity requests the account immediately.
     */
    public void loadImAccount(final Activity activity, final String sto_id) {
        if (activity instanceof DHBActivity) {
            ((DHBActivity) activity).requestStoragePermission(f -> {
                if (f) {
                    goodsDetailModel.getImAccount(activity, sto_id, callback);
                } else {
                    IntentUtils.showToastMessage("请在手机系统设置授予存储、录音和拍照权限");
                }
            });
        } else {
            goodsDetailModel.getImAccount(activity, sto_id, callback);
        }
    }

    public void loadOptionsData(Activity activity, String goods_id){
        goodsDetailModel.loadOptionsData(activity, goods_id, callback);
    }

    /**
     * A null goods id sends nothing, so no promotion response arrives and showPromotions is not
     * called.
     */
    public void loadPromotion(Activity activity,String goods_id){
        if (goods_id!=null){
            new GoodsListModel().loadPromotion(activity, goods_id, callback);
        }
    }

    public void loadShareData(Activity activity, String goods_id, String unit, String supplyId){

        goodsDetailModel.loadShareData(activity, goods_id, unit, supplyId, callback);
    }


    public void loadShareInfo(Activity activity, String skuId){
        goodsDetailModel.loadShareInfo(activity, skuId, callback);
    }

    /**
     * Only switches the view to its no-data state; no request is reloaded.
     */
    public void refresh() {
        view.showNoData();
    }


    /**
     * Shared by every request this presenter makes; the requestCode attached by the model call
     * identifies which response arrived, and codes absent from the switches are ignored.
     */
    private RequestCallback callback = new RequestCallback() {
        @Override
        public void permissionDenied(JSONObject require, int requestCode, String rsCode, String msg) {
            PermissionHelper2.showPermissionDeniedTip(this, require, requestCode, rsCode, msg);
        }

        @Override
        public void networkFailure(int requestCode, Object message) {
            // Only a failed detail request (405) reaches the view; errorMsg holds the message text
            // only when the message is a String, and the raw message object is always passed
            // alongside it.
            switch (requestCode){
                case 405:
                    String errorMsg ="";
                    if(message instanceof String) {
                        errorMsg = message.toString();
                    }
                    view.showDetailResponse(errorMsg,message);
                    break;
            }
        }

        @Override
        public void networkSuccess(int requestCode, Object object) {
            switch (requestCode) {
                /**
                 * 获取规格选项
                 */
                case 404:
                    // Both the parsed result and its data are null-checked, so a response that
                    // fails to parse or has no data leaves the view untouched; the 405, 426, 2033
                    // and 460 branches follow the same pattern.
                    NOptionsResult optionsResult = JsonUtils.fromJsonSafe(object.toString(), NOptionsResult.class);
                    if (optionsResult != null && optionsResult.getData()!=null) {
                        view.showOptions(optionsResult.getData());
                    }

                    break;
                /**
                 * 获取详情
                 */
                case 405:
                    NGoodsDetailResult goodsDetailResult = JsonUtils.fromJsonSafe(object.toString(), NGoodsDetailResult.class);
                    if (goodsDetailResult != null && goodsDetailResult.getData()!=null) {
                        // Cached before display so that the share branch (458) can later add this
                        // item's whole price to the share map.
                        goodsDetailData = goodsDetailResult.getData();
                        view.showGoodsDetail(goodsDetailData);
                    }
                    break;
                /**
                 * 获取关联商品
                 */
                case 426:
                    GoodsResult goodsRelationResult = JsonUtils.fromJsonSafe(object.toString(), GoodsResult.class);
                    if(goodsRelationResult!=null && goodsRelationResult.getData()!=null){
                        // Only the list inside the related-goods data is handed to the view; the
                        // rest of the result is dropped.
                        view.showGoodsList(goodsRelationResult.getData().getList());
                    }
                    break;
                // This branch parses nothing; the response's arrival only ends the loading
                // indicator.
                case 420:
                    view.dismissLoading();
                    break;
                /**
                 * 获取商品组合
                 */
                case 2033:
                    // The extra try/catch logs any exception thrown by parsing or by the view call
                    // and then drops the response.
                    try{
                        CombinedGoodsDetailResult goodsListResult = JsonUtils.fromJsonSafe(object.toString(), CombinedGoodsDetailResult.class);
                        if (goodsListResult != null && goodsListResult.getData()!=null){
                            CombinedGoodsDetailResult.CombinedGoodsDetailData combinedGoodsDetailData=goodsListResult.getData();
                            view.showPriceCombinations(combinedGoodsDetailData.getList());
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;
                case 458:
                    // Each share field is read separately from the data object, so every read
                    // parses the full response string again.
                    Object title = JsonUtils.getJsonValue(object.toString(), "data", "title");

                    Object content = JsonUtils.getJsonValue(object.toString(), "data", "subtitle");

                    Object url = JsonUtils.getJsonValue(object.toString(), "data", "share_link");

                    Object img = JsonUtils.getJsonValue(object.toString(), "data", "picture");

                    Object share_end_date = JsonUtils.getJsonValue(object.toString(), "data", "end_date");

                    Object share_store_name = JsonUtils.getJsonValue(object.toString(), "data", "store_name");

                    Object share_contact = JsonUtils.getJsonValue(object.toString(), "data", "contact");

                    Object share_phone = JsonUtils.getJsonValue(object.toString(), "data", "phone");

                    Object base_units = JsonUtils.getJsonValue(object.toString(), "data", "base_units");

                    Object share_price = JsonUtils.getJsonValue(object.toString(), "data", "price");

                    Map<String, String> unitsMap = new HashMap<>();
                    // Each null value is stored as an empty string, so the map always holds these
                    // ten share_ keys. For example, if title is "A" and subtitle is null,
                    // share_title is "A" and share_content is empty.
                    unitsMap.put("share_title", title != null ? title.toString() : "");
                    unitsMap.put("share_content", content != null ? content.toString() : "");
                    unitsMap.put("share_url", url != null ? url.toString() : "");
                    unitsMap.put("share_img", img != null ? img.toString() : "");
                    unitsMap.put("share_end_date", share_end_date != null ? share_end_date.toString() : "");
                    unitsMap.put("share_store_name", share_store_name != null ? share_store_name.toString() : "");
                    unitsMap.put("share_contact", share_contact != null ? share_contact.toString() : "");
                    unitsMap.put("share_phone", share_phone != null ? share_phone.toString() : "");
                    unitsMap.put("share_base_units", base_units != null ? base_units.toString() : "");
                    unitsMap.put("share_price", share_price != null ? share_price.toString() : "");
                    // Empty if the share response arrives before a detail response (405) has set
                    // goodsDetailData.
                    unitsMap.put("org_price", goodsDetailData != null ? goodsDetailData.getWhole_price() : "");
                    // org_title is added only when the app-wide config has been loaded and its
                    // company name is non-empty; otherwise the key is absent from the map.
                    APPConfigResult.APPConfigData appConfigData = DhbApplication.appConfigData;
                    if (appConfigData != null && !StringUtils.isEmpty(appConfigData.getCompany_name())) {
                        unitsMap.put("org_title", DhbApplication.appConfigData.getCompany_name());
                    }
                    view.showQuantities(unitsMap);
                    break;
                case 460:
                    ChatInfoResult chatInfoResult = JsonUtils.fromJsonSafe(object.toString(), ChatInfoResult.class);
                    if (chatInfoResult != null && chatInfoResult.data != null) {
                        // Passes the IM account, password and staff account from the response data
                        // to the view, in that order.
                        view.showSelectedOption(chatInfoResult.data.im_account, chatInfoResult.data.im_password, chatInfoResult.data.im_staff_account);
                    }
                    break;
                case 465:
                    String isDiy = JsonUtils.getJsonValue(object.toString(), "data", "is_diy").toString();
                 String share_title = JsonUtils.getJsonValue(object.toString(), "data", "share_title").toString();
                    String price = JsonUtils.getJsonValue(object.toString(), "data", "price").toString();

                    view.showSkuSummary(isDiy,share_title,price);

                    break;

                case 466:
                    if (object != null) {
                        // Checks the raw object, the parsed bean and its data before showing
                        // promotions; the list presenter's 466 branch parses the same bean.
                        OrgPromotionBean result_promotion = JsonUtils.fromJson(object.toString(), OrgPromotionBean.class);
                        if (result_promotion != null && result_promotion.getData() != null) {
                            view.showPromotions(result_promotion.getData());
                        }
                    }
                    break;
            }

        }
    };


}
