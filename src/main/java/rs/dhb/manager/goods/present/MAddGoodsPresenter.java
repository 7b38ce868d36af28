/*
 * Runs the add/edit goods screen, where the activity is both host and view. Requests go out
 * through the model, and their successful responses come back to networkSuccess, which branches on
 * the request code. Unit data and single-price data are cached in fields. When units are missing,
 * the jumps to the price screen and the options screen first fetch default units (codes 1010 and
 * 1030), and the matching success branch calls the jump again. Picker choices return through
 * mCallBack. submit validates the input, fills in tier-price starts and builds a GoodsSubmitBean
 * for the model.
 */
package rs.dhb.manager.goods.present;

import android.content.Intent;
import android.view.View;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.categry.model.CategoryResult;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.goods.activity.MAddGoodsActivity;
import rs.dhb.manager.goods.activity.MAddUnitActivity;
import rs.dhb.manager.goods.activity.MOptionsPriceAddActivity;
import rs.dhb.manager.goods.activity.MSinglePriceAddActivity;
import rs.dhb.manager.goods.model.GoodsSubmitBean;
import rs.dhb.manager.goods.model.MAddGoodsModel;
import rs.dhb.manager.goods.model.MAddGoodsResult;
import rs.dhb.manager.goods.model.MBrandResult;
import rs.dhb.manager.goods.model.MGoodsImage;
import rs.dhb.manager.goods.model.MPictureResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MSplitTypeResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.SideSlipBean;
import rs.dhb.manager.goods.view.MAddGoodsView;

public class MAddGoodsPresenter implements RequestCallback {
    private MAddGoodsActivity mActivity;
    private MAddGoodsView mView;
    private MAddGoodsModel mModel;
    /**
     * Null until setPictureDatas runs. Handed to the view on any image click and put as-is into
     * the submit bean.
     */
    private List<MPictureResult.MPictureData> mPictureDatas;
    /**
     * Empty for a new goods, which makes emptyCheck demand a price. jump2OptionsSet replaces it
     * with the id it opens the options screen for.
     */
    private String mGoodsId;
    /**
     * Keeps the last arguments of jump2OptionsSet so the 1030 response can replay that call once
     * units have loaded.
     */
    private Map<String, String> goodsMap = new HashMap<>();
    /**
     * Null until a 1010/1030 response or setUnitBean fills it. While null, both jumps fetch
     * default units instead of opening their screen.
     */
    private MUnitSetResult.DataBean mUnitBean;
    /**
     * Kept across the async 1010 request so jump2SetSinglePrice can be re-entered with the same
     * value.
     */
    private boolean isMulti;
    private MSinglePriceResult.MSinglePriceData mSinglePriceData;
    private boolean isEdit;
    /**
     * Stored by submit so the 1031 response can hand it to addSingleOK.
     */
    private boolean justSave;

    /*** 图片点击回调 */
    private AdapterListener mCallback = new AdapterListener() {

        @Override
        public void valueChange(int index, Object values) {
        }

        @Override
        public void adapterViewClicked(int index, View v, Object obj) {
            // Any image click, whatever the index, passes the whole picture list and the goods id
            // to the view.
            mView.addAndChangeImgs(mPictureDatas, mGoodsId);
        }
    };

    public MAddGoodsPresenter(MAddGoodsActivity activity, String goodsId,boolean isEdit) {
        this.mView = activity;
        this.mActivity = activity;
        this.mGoodsId = goodsId;
        this.isEdit = isEdit;
        mModel = new MAddGoodsModel();
    }

    /**提交前的检查*/
    private boolean emptyCheck(String name, String num, String cate,int is_limited) {
        // Returns true at the first failing field, so only one error is shown. The order is name,
        // number, category, limited flag, price. A name longer than 80 characters also fails.
        if (StringUtils.isEmpty(name) || name.length() > 80) {
            mView.showNameError(true);
            return true;
        }
        if (StringUtils.isEmpty(num)) {
            mView.showNumError(true);
            return true;
        }
        if (StringUtils.isEmpty(cate)) {
            mView.showCategoryError(true);
            return true;
        }
        // submit passes is_translation here. 0 is rejected and any other value passes.
        if (is_limited == 0){
            mView.showLimitedError(true);
            return true;
        }

        // Price is required only for a new goods. With an empty id, missing price data or a
        // non-numeric whole price fails. When editing, a missing price passes.
        if ((mSinglePriceData == null || !StringUtils.isNumeric(mSinglePriceData.getWhole_price()))
                && StringUtils.isEmpty(this.mGoodsId)) {
            mView.showPriceError(true);
            return true;
        }
        return false;
    }

    public void setImgs(List<String> imgs) {
        List<MGoodsImage> imgBeans = new ArrayList<>();
        for (String img : imgs) {
            imgBeans.add(new MGoodsImage(img, null));
        }
        mView.showImgs(imgBeans, mCallback);
    }

    /**
     * Opens the single-price editor with request code 100's sibling code 200, passing the cached
     * price, the units and the flags. If units are not loaded yet, it requests defaults under 1010
     * and returns, and the 1010 branch calls this method again.
     */
    public void jump2SetSinglePrice(boolean isMulti) {
        this.isMulti = isMulti;
        if (mUnitBean == null) {//加载默认数据
            mModel.loadDefaultUnitData(mActivity, mGoodsId, this, 1010);
            return;
        }
        Intent intent = new Intent(mActivity, MSinglePriceAddActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("finish_data", mSinglePriceData);
        intent.putExtra("is_multi", isMulti);
        intent.putExtra("unit_data",mUnitBean);
        intent.putExtra("is_edit", isEdit);
        AppUtils.startActivityForResultWithAnim(intent,mActivity,200);

    }

    /**
     * Null tier collections become empty ones so later loops need no null checks. Null data is
     * stored as null.
     */
    public void setSinglePriceData(MSinglePriceResult.MSinglePriceData data) {
        if (data != null) {
            if (data.getApp_type_price() == null) {
                data.setApp_type_price(new HashMap<>());
            }
            if (data.getNumber_price() == null) {
                data.setNumber_price(new ArrayList<>());
            }
        }
        mSinglePriceData = data;
    }

    public void loadSplitType() {
        mModel.SplitType(mActivity, this);
    }

    /**
     * Turns each brand into an unselected SideSlipBean keyed by brand id. brandList must be
     * non-null.
     */
    private List<SideSlipBean> setBrandData(List<MBrandResult.MBrandBean> brandList) {
        List<SideSlipBean> brandsList = new ArrayList<>();
        for (MBrandResult.MBrandBean bean : brandList) {
            SideSlipBean sideSlipBean = new SideSlipBean(bean.getBrand_id(), bean.getBrand_name(), false);
            brandsList.add(sideSlipBean);
        }
        return brandsList;
    }

    public void loadBrand() {
        mModel.getBrandData(mActivity, this);
    }

    public void loadCategoryData() {
        mModel.getCategoryData(mActivity, this);
    }

    /**
     * Receives picker choices. Type 5 unpacks a category map into four values, 6 and 7 pass the
     * whole map to the view, and other types are ignored.
     */
    private ResponseCallback mCallBack = new ResponseCallback() {
        @Override
        public void callBack(int type, Object value) {
            if (type == 5) {
                Map<String, String> map = (Map<String, String>) value;
                mView.setCategory(
                        map.get("category_id"),
                        map.get("category"),
                        map.get("parent_id"),
                        map.get("level_num")
                );
            }else if (type==6){
                mView.setBrand((Map<String, String>) value);
            }else if (type==7){
                mView.setSplitType((Map<String, String>) value);
            }
        }
    };

    @Override
    public void networkSuccess(int requestCode, Object data) {
        // Each branch parses the body as the type it expects. A failed parse or a missing data
        // field leaves the view unchanged.
        if (requestCode == 303) {
            CategoryResult result = JsonUtils.fromJsonSafe(data.toString(), CategoryResult.class);
            if (result != null && result.data != null) {
                mView.showCategory(result.data, mCallBack);
            }
        }else if (requestCode== 1026){
            MAddGoodsResult result = JsonUtils.fromJsonSafe(data.toString(), MAddGoodsResult.class);
            if (result != null && result.getData() != null) {
                mView.showDefault(result.getData());
                List<String> imgs = new ArrayList<>();
                // With pictures present, setImgs runs twice, once inside setPictureDatas and once
                // below. Without them, the call below still refreshes the view with an empty list.
                if (!ListUtils.isNullOrEmpty(result.getData().getPicture())) {
                    for (MPictureResult.MPictureData pic : result.getData().getPicture()) {
                        imgs.add(pic.getFile_url());
                    }
                    setPictureDatas(result.getData().getPicture());
                }
                setImgs(imgs);
            }
        }else if (requestCode==2030){
            MBrandResult result = JsonUtils.fromJsonSafe(data.toString(), MBrandResult.class);
            if (result != null && result.getData() != null) {
                mView.showBrandDialog(setBrandData(result.getData().getBrand_list()), mCallBack);
            }

        }else if (requestCode==2032){
            MSplitTypeResult result = JsonUtils.fromJsonSafe(data.toString(), MSplitTypeResult.class);
            if (result != null && result.getData() != null) {
                mView.showSplitTypeDialog(result.getData().getSplit_type(), mCallBack);
            }
        }else if (requestCode==1031){
            if (JsonUtils.isSuccess(data.toString())){
                // On a success response, data.goods_id is read from the body and passed on with
                // justSave. Any other response shows a toast.
                mView.addSingleOK(JsonUtils.getJsonValue(data.toString(), "data", "goods_id").toString(),justSave);
            }else {
                IntentUtils.showToast(mActivity, AppUtils.appContext.getString(R.string.xinzengshang_eej));
            }

        }else if (requestCode == 1010) {
            MUnitSetResult result = JsonUtils.fromJsonSafe(data.toString(), MUnitSetResult.class);
            if (result != null && result.getData() != null) {
                // Caches the units, then re-enters the jump, so the price screen opens with the
                // same isMulti.
                mUnitBean = result.getData();
                jump2SetSinglePrice(isMulti);
            }
        }else if (requestCode == 2031){
            MSinglePriceResult result = JsonUtils.fromJsonSafe(data.toString(), MSinglePriceResult.class);
            // Starts from an empty price object so the view always gets a non-null value.
            MSinglePriceResult.MSinglePriceData priceData = new MSinglePriceResult.MSinglePriceData();
            if (result != null && result.getData() != null) {
                priceData = result.getData();
            }
            //将默认价格回调给view，无数据时传空价格
            mView.getSinglePriceOK(priceData);
        }else if (requestCode == 1030){
            MUnitSetResult result = JsonUtils.fromJsonSafe(data.toString(), MUnitSetResult.class);
            if (result != null && result.getData() != null) {
                mUnitBean = result.getData();
                if (goodsMap != null) {
                    // mUnitBean is now set, so replaying the saved call goes on to open the
                    // options screen.
                    jump2OptionsSet(goodsMap.get("goods_name"), goodsMap.get("goods_num"), goodsMap.get("goods_id"));
                }
            }
        }

    }

    @Override
    public void networkFailure(int requestCode, Object data) {

    }

    @Override
    public void permissionDenied(JSONObject json, int requestCode, String message, String tip_colse) {
        // Only a denied default-data request closes the page. Other denials are not handled here.
        if (requestCode == 1026) {//无权限
            mView.finishPage();
        }
    }


    /**
     * 页面默认数据获取
     */
    public void getDefaultData() {
        mModel.getDefaultData(mActivity, mGoodsId, this);
    }


    public void loadDefaultPrice() {
        mModel.loadDefaultPrice(mActivity, mGoodsId, null, this);
    }

    /**
     * bean must be non-null. The unit text is shown only when it is non-empty.
     */
    public void setUnitBean(MUnitSetResult.DataBean bean) {
        this.mUnitBean = bean;
        if (!StringUtils.isEmpty(bean.getUnits_text())) {
            mView.showUnittext(bean.getUnits_text());
        }
    }

    public void jump2SetUnit() {
        Intent intent = new Intent(mActivity, MAddUnitActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("finish_data", mUnitBean);
        // Request code 100. The cached units, possibly null, are passed as the starting data.
        AppUtils.startActivityForResultWithAnim(intent,mActivity,100);
    }

    public void jump2OptionsSet(String goods_name, String goods_num, String goods_id) {
        // The arguments are saved before the unit check so the 1030 branch can replay them.
        // mGoodsId changes only when the screen actually opens, with request code 400.
        goodsMap.put("goods_name", goods_name);
        goodsMap.put("goods_num", goods_num);
        goodsMap.put("goods_id", goods_id);
        if (mUnitBean == null) {//加载默认数据
            mModel.loadDefaultUnitData(mActivity, mGoodsId, this, 1030);
            return;
        }
        mGoodsId = goods_id;
        Intent intent = new Intent(mActivity, MOptionsPriceAddActivity.class);
        intent.putExtra("goods_id", mGoodsId);
        intent.putExtra("goods_num", goods_num);
        intent.putExtra("goods_name", goods_name);
        intent.putExtra("unit_data", mUnitBean);
        intent.putExtra("is_edit", isEdit);
        AppUtils.startActivityForResultWithAnim(intent,mActivity,400);
    }

    /**
     * pictureDatas must be non-null because it is iterated.
     */
    public void setPictureDatas(List<MPictureResult.MPictureData> pictureDatas) {
        this.mPictureDatas = pictureDatas;
        List<String> imgs = new ArrayList<>();
        for (MPictureResult.MPictureData pic : mPictureDatas) {
            imgs.add(pic.getFile_url());
        }
        setImgs(imgs);
    }

    public void submit(boolean justSave, String goods_name, String goods_num
            , String category_id, String brand_id, String split_type, String cargo_number
            , String goods_type, int is_translation, String status, String is_options, String keywords, String content) {
        if (emptyCheck(goods_name,goods_num,category_id,is_translation)) {
            return;
        }
        this.justSave = justSave;
        // Each tier entry with an empty start takes its level as the start, for example level "10"
        // with start "" becomes start "10". This edits the cached price data in place.
        if (mSinglePriceData != null) {
            List<MSinglePriceResult.MSingleNumberPrice> numberPrices = mSinglePriceData.getNumber_price();
            if (!ListUtils.isNullOrEmpty(numberPrices)) {
                for (MSinglePriceResult.MSingleNumberPrice item : numberPrices) {
                    if (StringUtils.isEmpty(item.getStart())) {
                        item.setStart(item.getLevel());
                    }
                }
            }
        }

        GoodsSubmitBean submitBean = new GoodsSubmitBean();
        submitBean.skey = AppUtils.skey;
        submitBean.goods_id = mGoodsId;
        submitBean.goods_name = goods_name; //商品名称
        submitBean.goods_num = goods_num;
        submitBean.picture = mPictureDatas; //图片信息
        submitBean.category_id = category_id;//商品分类id
        submitBean.brand_id = brand_id;//商品品牌id
        submitBean.split_type = split_type;//商品拆零分类
        submitBean.goods_model = cargo_number;//商品货号编码
        submitBean.goods_type = goods_type;
        submitBean.translation = String.valueOf(is_translation);//限时购
        submitBean.putaway = status;//商品上下架
        submitBean.options = is_options;//是否规格列表
        submitBean.keywords = keywords;//商品关键字
        submitBean.content = content;//商品详情
        submitBean.units = mUnitBean;//商品单位信息
        submitBean.price = mSinglePriceData;//商品价格信息
        // "T" only when justSave is false and is_options equals "T". For example, justSave false
        // with "T" gives "T", and justSave true gives "F". is_options must be non-null.
        submitBean.ignore_backend_service_message = ((justSave)|| (!is_options.equals("T"))) ? "F" : "T";
        // The enable flags are copied only when present, otherwise the bean keeps its own
        // defaults.
        if (mSinglePriceData != null && mSinglePriceData.getEnable_number_price() != null) {
            submitBean.enable_number_price = mSinglePriceData.getEnable_number_price();
        }
        if (mSinglePriceData != null && mSinglePriceData.getEnable_type_price() != null) {
            submitBean.enable_type_price = mSinglePriceData.getEnable_type_price();
        }

        mModel.submit(mActivity, this, submitBean);
    }


}
