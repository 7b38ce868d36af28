/*
 * Lets the user publish a goods item to a partner company or withdraw it, with a category and
 * prices. onCreate reads goods_id and requests the item's details; networkSuccess routes responses
 * by request code, 2019 for details and 2018 for save. fillGoodsDetail copies the response into
 * the form. The company and category are picked in child screens, and their results arrive in
 * onActivityResult. The action field is shared state: the publish switch toggles it, and the save
 * button sends it as the request's action, so saving after toggling either publishes with the
 * entered prices or cancels.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.goods.model.MUnionPublishGoodsInfoBean;
import rs.dhb.manager.goods.model.MUnionPublishResult;
import rs.dhb.manager.home.activity.MChooseCompanyActivity;

public class MUnionPublishActivity extends DHBActivity implements RequestCallback {
    /**
     * Only WHOLE_PRICE_ON is tested; any other status, including null, is treated as off.
     */
    public static final String WHOLE_PRICE_ON = "1";
    public static final String WHOLE_PRICE_OFF = "0";
    @BindView(R.id.goodsdetail_back)
    ImageButton mGoodsdetailBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_tip_publish)
    TextView mTvTipPublish;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.tv_tip_status)
    TextView mTvTipStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_tips_category)
    TextView mTvTipsCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.tv_price_clear)
    TextView mTvPriceClear;
    @BindView(R.id.et_price_clear)
    EditText mEtPriceClear;
    @BindView(R.id.tv_price_order)
    TextView mTvPriceOrder;
    @BindView(R.id.et_price_order)
    EditText mEtPriceOrder;
    @BindView(R.id.tv_price_common)
    TextView mTvPriceCommon;
    @BindView(R.id.et_price_common)
    EditText mEtPriceCommon;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;

    /**
     * companyId comes from a single-company detail response or the company chooser; categoryId
     * comes from the details or the category chooser; both stay null until then.
     */
    private String companyId, categoryId, goodsId;
    /**
     * Null until the first detail response parses with data; the category click checks for this.
     */
    private MUnionPublishGoodsInfoBean.DataBean goodsData;
    /**
     * Starts in the cancelled state. fillGoodsDetail overwrites it once details arrive.
     */
    private String action = "cancelCollaborateGoods";
    /**
     * "1":协作状态需要录入展示售价和订货价
     */
    private String wholePriceStatus;

    /**
     * The constant is on the left, so a null status yields false instead of throwing.
     */
    private boolean isWholePriceEnabled() {
        return WHOLE_PRICE_ON.equals(wholePriceStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munion_publish);
        ButterKnife.bind(this);
        goodsId = getIntent().getStringExtra("goods_id");
        // This first detail request is sent while companyId is still null.
        sendGoodsRequest("getCollaborateGoodsDetail");
    }

    /**
     * Checks run only for a publish, and in this order: company, then order price (only when whole
     * prices are on), then category. The first failure shows a toast and nothing is sent. Cancel
     * and detail requests skip all checks. The request fields are serialised to JSON under "val",
     * next to the controller and action names.
     */
    private void sendGoodsRequest(String action) {
        String baseUrl = C.BaseUrl;
        Map<String, String> requestObj = new HashMap<>();
        if ("publishCollaborateGoods".equals(action)) {
            if (companyId == null) {
                IntentUtils.showToast(MUnionPublishActivity.this, getString(R.string.qingxuanze_bdp));
                return;
            }
            // Only the order price must be numeric; the settle and selling prices are sent as
            // typed, even when empty.
            if (isWholePriceEnabled() && !StringUtils.isNumeric(mEtPriceOrder.getText().toString().trim())) {
                IntentUtils.showToast(MUnionPublishActivity.this, getString(R.string.qingtianxie_qdk));
                return;
            }
            if (categoryId == null) {
                IntentUtils.showToast(MUnionPublishActivity.this, getString(R.string.qingxuanze_etu));
                return;
            }
            requestObj.put("settle_price", mEtPriceClear.getText().toString().trim());
            if (isWholePriceEnabled()) {
                requestObj.put("whole_price", mEtPriceOrder.getText().toString().trim());
                requestObj.put("selling_price", mEtPriceCommon.getText().toString().trim());
            }
            requestObj.put("category_id", categoryId);
            // The stock id always comes from the first stock entry of the loaded details.
            requestObj.put("stock_id", goodsData.getStock_list().get(0).getStock_id());
        }
        // The loading dialog is shown only after validation, so an early return leaves no dialog
        // open.
        LoadingDialog.show(MUnionPublishActivity.this, "");
        requestObj.put("skey", AppUtils.skey);
        requestObj.put("goods_id", goodsId);
        requestObj.put("company_id", companyId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "GoodsManager");
        params.put("a", action);
        params.put("val", JsonUtils.mapToJsonObjectString(requestObj));
        // Example: "getCollaborateGoodsDetail" uses 2019, while both "publishCollaborateGoods" and
        // "cancelCollaborateGoods" use 2018 and share one response branch.
        int requestCode = "getCollaborateGoodsDetail".equals(action) ? 2019 : 2018;
        ZenviDexNet.doPostWithHandleError(MUnionPublishActivity.this, baseUrl, requestCode, params);
    }

    /**
     * A published item puts the switch on with editable prices, so a save re-sends publish; an
     * unpublished item puts it off with locked prices, so a save sends cancel.
     */
    private void fillGoodsDetail() {
        if (goodsData.getIs_published()) {
            action = "publishCollaborateGoods";
            mIvPublish.setImageDrawable(CommonUtil.getDrawable(R.drawable.on));
            setPriceInputsEnabled(true);
        } else {
            action = "cancelCollaborateGoods";
            mIvPublish.setImageDrawable(CommonUtil.getDrawable(R.drawable.off));
            setPriceInputsEnabled(false);
        }
        MUnionPublishGoodsInfoBean.DataBean.GoodsBean goods = goodsData.getGoods();
        if (goods != null) {
            mTvStatus.setText(goods.getStatus());
            // Each price is written only when the server sends one, so a null price leaves
            // whatever the field already holds.
            if (goods.getSettle_price() != null) {
                mEtPriceClear.setText(goods.getSettle_price());
            }
            if (goods.getSelling_price() != null) {
                mEtPriceCommon.setText(goods.getSelling_price());
            }
            if (goods.getWhole_price() != null) {
                mEtPriceOrder.setText(goods.getWhole_price());
            }
            if (goods.getCategory_id() != null) {
                categoryId = goods.getCategory_id();
                mTvCategory.setText(goods.getCategory_name());
            } else {
                categoryId = null;
                mTvCategory.setText(null);
            }
        } else {
            mTvStatus.setText(null);
            mEtPriceClear.setText(null);
            mEtPriceCommon.setText(null);
            mEtPriceOrder.setText(null);
            mTvCategory.setText(null);
            categoryId = null;
        }
        List<MUnionPublishGoodsInfoBean.DataBean.CompanyInfo> company_list = goodsData.getCompany_list();
        // The company is chosen automatically only when exactly one is offered; with none or
        // several, the name, companyId and status keep their previous values and the user must
        // pick one.
        if (company_list != null && company_list.size() == 1) {
            mTvName.setText(company_list.get(0).getCompany_name());
            companyId = company_list.get(0).getCompany_id();
            wholePriceStatus = company_list.get(0).getWhole_price_status();
            updatePriceViewsVisibility();
        }
    }

    /**
     * The settle price is locked together with the other two, so a withdrawn item cannot be
     * edited.
     */
    private void setPriceInputsEnabled(boolean enabled) {
        mEtPriceOrder.setEnabled(enabled);
        mEtPriceCommon.setEnabled(enabled);
        mEtPriceClear.setEnabled(enabled);
    }

    /**
     * The settle price row stays visible in both cases; only the order and common price rows and
     * their two divider lines are shown or hidden.
     */
    private void updatePriceViewsVisibility() {
        if (isWholePriceEnabled()) {
            mTvPriceCommon.setVisibility(View.VISIBLE);
            mEtPriceCommon.setVisibility(View.VISIBLE);
            mTvPriceOrder.setVisibility(View.VISIBLE);
            mEtPriceOrder.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
        } else {
            mTvPriceCommon.setVisibility(View.GONE);
            mEtPriceCommon.setVisibility(View.GONE);
            mTvPriceOrder.setVisibility(View.GONE);
            mEtPriceOrder.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object successObject) {
        Gson gson = new Gson();
        // A JSON error shows a toast and leaves bean null, so this branch then returns without
        // changing the form; a response without data is ignored the same way.
        if (requestCode == 2019) {
            MUnionPublishGoodsInfoBean bean = null;
            try {
                bean = gson.fromJson(successObject.toString(), MUnionPublishGoodsInfoBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                IntentUtils.showToast(this, getString(R.string.shujuyichang_n16));
            }
            if (bean == null) {
                return;
            }
            if (bean.getData() == null) {
                return;
            }
            goodsData = bean.getData();
            fillGoodsDetail();
        } else {
            // Every code other than 2019 lands here, in practice the 2018 save response for either
            // publish or cancel.
            MUnionPublishResult result;
            try {
                result = gson.fromJson(successObject.toString(), MUnionPublishResult.class);
                IntentUtils.showToast(MUnionPublishActivity.this, result.getMessage());
                // The server message is shown in every case, but the screen closes only when the
                // code is the string "100".
                if ("100".equals(result.getCode())) {
                    finish();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                IntentUtils.showToast(this, getString(R.string.shujuyichang_n16));
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object failureObject) {
    }


    @Override
    public void permissionDenied(JSONObject jsonObject, int requestCode, String superValue, String nextValue) {
        PermissionHelper2.showPermissionDeniedTip(this, jsonObject, requestCode, superValue, nextValue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // After a company is picked, its whole-price status updates the price rows at once,
            // and the details are reloaded for that company so the form reflects it.
            if (requestCode == 200) {
                mTvName.setText(data.getStringExtra("company_name"));
                companyId = data.getStringExtra("company_id");
                wholePriceStatus = data.getStringExtra("whole_price_status");
                updatePriceViewsVisibility();
                sendGoodsRequest("getCollaborateGoodsDetail");
            } else if (requestCode == 100) {
                // The category's name and id come from the extras that
                // MUnionCategoryChooseActivity puts on its OK result.
                mTvCategory.setText(data.getStringExtra("category"));
                categoryId = data.getStringExtra("category_id");
            }
        }
    }


    @OnClick({R.id.goodsdetail_back, R.id.tv_name, R.id.iv_publish, R.id.tv_category, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goodsdetail_back:
                finish();
                break;
            case R.id.tv_name:
                Intent intent = new Intent(MUnionPublishActivity.this, MChooseCompanyActivity.class);
                // The current companyId is passed along and may still be null.
                intent.putExtra("company_id", companyId);
                startActivityForResult(intent, 200);
                break;
            // Tapping the switch only flips local state and the image; nothing is sent until save.
            // A company must be chosen first.
            case R.id.iv_publish:
                if (companyId == null) {
                    IntentUtils.showToast(MUnionPublishActivity.this, getString(R.string.qingxuanze_bdp));
                    break;
                }
                if ("publishCollaborateGoods".equals(action)) {
                    mIvPublish.setImageDrawable(CommonUtil.getDrawable(R.drawable.off));
                    action = "cancelCollaborateGoods";
                    setPriceInputsEnabled(false);
                } else {
                    mIvPublish.setImageDrawable(CommonUtil.getDrawable(R.drawable.on));
                    action = "publishCollaborateGoods";
                    setPriceInputsEnabled(true);
                }
                break;
            case R.id.tv_category:
                // Without loaded details there is no category list to show, so the tap is ignored;
                // the chooser opens only while the switch is in the publish state.
                if (goodsData == null || goodsData.getCategory_list() == null) {
                    return;
                }
                if ("publishCollaborateGoods".equals(action)) {
                    Intent intent1 = new Intent(MUnionPublishActivity.this, MUnionCategoryChooseActivity.class);
                    intent1.putExtra("category_list", goodsData.getCategory_list());
                    startActivityForResult(intent1, 100);
                }
                break;
            case R.id.tv_save:
                // Save sends whatever action the switch currently holds; cancel goes out without
                // any checks.
                sendGoodsRequest(action);
                break;
        }
    }
}
