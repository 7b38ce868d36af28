/*
 * Runs a screen for editing one goods item's units: a base unit, an optional container unit and
 * middle unit, their barcodes, their conversion rates, the weight, the minimum order and two
 * on/off settings. On create it fills the form from a bean passed under "finish_data", or asks the
 * server for defaults (request 1030). Tapping a unit row records which slot is being edited in
 * unitSelectType, loads the unit list (request 2019) and shows it in a side-slip dialog, whose
 * pick comes back through unitCallback. Each set unit leaves a map tag with key "units" on its
 * TextView; those tags decide whether the order-unit button is enabled and which names the dialog
 * hides. The OK button validates the form and returns a new bean under "finish_data".
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.HwScanQRCodeActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import rs.dhb.manager.Utils.DecimalInputFormatter;
import rs.dhb.manager.goods.model.MUnitResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.SideSlipBean;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.view.CommonSideslipDialog;

/**
 * 添加单位
 */

public class MAddUnitActivity extends DHBActivity implements RequestCallback {

    /**
     * Mirrors the base unit name; setBaseUnit writes it together with mUnit and mChangeSamll.
     */
    @BindView(R.id.base_unit_s)
    TextView baseUnitSelectV;
    /**
     * The selected state of this image is the switch value; buildUnitResult writes it to
     * is_double_sell as "T" or "F", and fillFromUnitSet restores it.
     */
    @BindView(R.id.double_sale_switch)
    ImageView doubleSaleBtn;
    /**
     * Holds multi_unit_diff_price in its selected state, written and restored the same way as
     * doubleSaleBtn.
     */
    @BindView(R.id.diff_price_switch)
    ImageView diffPriceBtn;
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton        mBackBtn;
    @BindView(R.id.arw1)
    ImageView   mArw1;
    @BindView(R.id.arw2)
    ImageView   mArw2;
    @BindView(R.id.unit_layout5)
    RelativeLayout mUnitLayout5;
    @BindView(R.id.unit_layout4)
    RelativeLayout mUnitLayout4;
    @BindView(R.id.unit_layout3)
    RelativeLayout mUnitLayout3;
    @BindView(R.id.unit_layout2)
    RelativeLayout mUnitLayout2;
    @BindView(R.id.unit_layout)
    RelativeLayout mUnitLayout;
    @BindView(R.id.home_title)
    TextView   mTitleV;
    /**
     * Order-unit button. Its tag is one of the keys "base_units", "container_units" or
     * "middle_units"; onClick cycles it and buildUnitResult returns it as order_units.
     */
    @BindView(R.id.unit_btn)
    TextView   mUnitBtn;
    @BindView(R.id.big_unit_dlv)
    RelativeLayout mBigUnitDlv;
    @BindView(R.id.change_samll)
    TextView   mChangeSamll;

    // 商品重量
    @BindView(R.id.small_unit_edt)
    EditText   mSmallUnitEdt;

    // 包装单位条码
    @BindView(R.id.edt_code2)
    EditText   mEdtCode2;

    // 包装单位扫码按钮
    @BindView(R.id.code_btn2)
    ImageView  mCodeBtn2;

    // 基本单位条码
    @BindView(R.id.edt_code)
    EditText   mEdtCode;

    @BindView(R.id.code_btn)
    ImageView  mCodeBtn;
    @BindView(R.id.unit_p)
    EditText   mUnitP;

    @BindView(R.id.min_edt)
    EditText   mMinEdt;
    @BindView(R.id.info_layout1)
    RelativeLayout mInfoLayout1;
    @BindView(R.id.info_layout2)
    RelativeLayout mInfoLayout2;
    @BindView(R.id.line_w_b_line1)
    TextView   mLineWBLine1;
    @BindView(R.id.info_line1)
    TextView   infoLine1;
    @BindView(R.id.line_w_b_line2)
    TextView   mLineWBLine2;
    @BindView(R.id.event_layout)
    RelativeLayout mEventLayout;
    @BindView(R.id.ok_btn)
    Button     mOkBtn;
    @BindView(R.id.change_big)
    TextView   mChangeBig;
    /**
     * Base unit label. A non-null tag, a map set only by setBaseUnit, marks a base unit as chosen,
     * and updateUnitButton and removeExcludedUnits read that tag.
     */
    @BindView(R.id.unit)
    TextView   mUnit;
    /**
     * Container unit label, tagged by setContainerUnit in the same way as mUnit.
     */
    @BindView(R.id.unit2)
    TextView   mUnit2;
    @BindView(R.id.sale_info)
    TextView   saleInfoV;
    @BindView(R.id.middle_layout)
    LinearLayout middleUnitLayout;
    @BindView(R.id.big_layout)
    LinearLayout bigUnitLayout;
    @BindView(R.id.diff_layout)
    RelativeLayout diffPriceLayout;


    @BindView(R.id.middle_unit)
    TextView middleUnitV;       //中包装单位
    @BindView(R.id.middle_unit_s)
    TextView middleUnitSelV;    //中包装单位选择
    @BindView(R.id.middle_edt_code)
    EditText middleUnitEdtV;    //中包装单位条形码
    @BindView(R.id.middle_rate)
    EditText middleRateEdtV;    //基本单位与中包装的转换率
    @BindView(R.id.middle_code_btn)
    ImageView middleCodeBtn;    //中包装单位扫描按钮

    private String goodsId;
    /**
     * Set once in onCreate before initView runs, because updateLayoutVisibility reads it to show
     * or hide the multi-unit rows.
     */
    private boolean isDoubleGoodsUnits; // 是否启用多单位

    /**
     * {@link #unitSelectType} 1基本单位 2包装单位 3中包装单位
     */
    private int unitSelectType= 0;
    /**
     * The scan request codes. onActivityResult switches on them to pick which barcode field gets
     * the scanned code.
     */
    private static final int REQUEST_SCAN_BASE_CODE = 100;
    private static final int REQUEST_SCAN_CONTAINER_CODE = 200;
    private static final int REQUEST_SCAN_MIDDLE_CODE = 300;


    /**
     * Cached unit names, written only by the three setters when given a non-empty value. They stay
     * null until then, and updateUnitButton uses them for the button text and the conversion
     * labels.
     */
    private String baseUnitName;
    private String containerUnitName;
    private String middleUnitName;

    /**
     * Created in onCreate before initView. It truncates decimals when the form is filled and
     * applies the input filter on the middle-rate field.
     */
    private DecimalInputFormatter unitHelper;

    /**
     * Receives the side-slip dialog's result. Response code 1 carries a map whose "units" entry is
     * the picked name. The slot it goes to depends on unitSelectType, which was set before
     * requestUnitList.
     */
    private ResponseCallback unitCallback=new ResponseCallback() {
        @SuppressWarnings("unchecked")
        @Override
        public void callBack(int responseCode, Object data) {
            if (responseCode == 1) {
                Map<String, String> units = (Map<String, String>) data;
                String units2 = units.get("units");
                if (unitSelectType == 1) {
                    setBaseUnit(units2);
                    // false keeps the button's text and tag as they are and only refreshes its
                    // enabled state and the conversion labels for the new unit.
                    updateUnitButton("base_units", false);
                } else if (unitSelectType == 2) {
                    setContainerUnit(units2);
                    updateUnitButton("container_units", false);
                } else if(unitSelectType==3) {
                    setMiddleUnit(units2);
                    updateUnitButton("middle_units",false);
                }
            }
        }
    };

    @OnClick({R.id.code_btn, R.id.ok_btn, R.id.code_btn2,
            R.id.unit_layout, com.rs.hongfubaicao.com.R.id.ibtn_back, R.id.unit_btn, R.id.unit_layout3,
            R.id.double_sale_switch, R.id.diff_price_switch,R.id.middle_unit_layout,R.id.middle_code_btn})
    public void onClick(View v) {
        // Each scan button asks for camera permission before starting the scanner with its own
        // request code. Each unit row sets unitSelectType before loading the list, because the
        // reply handlers read it later.
        switch (v.getId()) {
            case R.id.code_btn: // 扫描商品条码
                requestCameraPermission(granted -> startScanActivity(REQUEST_SCAN_BASE_CODE));
                break;
            case R.id.ok_btn: // 完成
                // Checks run in order and stop at the first failure. A base unit must be set, and
                // it may not be R.string.weishezhi_sqx.
                if (StringUtils.isEmpty(mUnit.getText().toString())
                        || getString(R.string.weishezhi_sqx).equals(mUnit.getText().toString())) {
                    IntentUtils.showToast(this, getString(R.string.qingxuanze_rwf));
                    return;
                }

                // The container rate is checked only when a container unit is set. For example,
                // container "box" with an empty rate stops here; no container unit skips the
                // check.
                if (!StringUtils.isEmpty(mUnit2.getText().toString())
                        && !getString(R.string.weishezhi_sqx).equals(mUnit2.getText().toString())) {
                    if (!StringUtils.isNumeric(mUnitP.getText().toString())) {
                        IntentUtils.showToast(this, getString(R.string.daxiaodan_oe7));
                        return;
                    }
                }

                // The middle rate gets the same check, applied only when a middle unit is set.
                if (!StringUtils.isEmpty(middleUnitV.getText().toString())
                        && !getString(R.string.weishezhi_sqx).equals(middleUnitV.getText().toString())) {
                    if (!StringUtils.isNumeric(middleRateEdtV.getText().toString())) {
                        IntentUtils.showToast(this, getString(R.string.zxiaodan_oe7));
                        return;
                    }
                }


                // A barcode may be empty, but a non-empty one needs at least 3 characters: "12" is
                // rejected and "123" passes. The same rule repeats for the container and middle
                // barcodes.
                if (!StringUtils.isEmpty(mEdtCode.getText().toString())) {
                    if (mEdtCode.getText().toString().length() < 3) {
                        IntentUtils.showToast(this, getString(R.string.barcode_tips));
                        return;
                    }
                }

                if (!StringUtils.isEmpty(mEdtCode2.getText().toString())) {
                    if (mEdtCode2.getText().toString().length() < 3) {
                        IntentUtils.showToast(this, getString(R.string.barcode_tips));
                        return;
                    }
                }

                if (!StringUtils.isEmpty(middleUnitEdtV.getText().toString())) {
                    if (middleUnitEdtV.getText().toString().length() < 3) {
                        IntentUtils.showToast(this, getString(R.string.barcode_tips));
                        return;
                    }
                }

                // Returns the bean under the same "finish_data" key that onCreate reads, so a
                // caller can pass it back later to reopen the form with these values.
                Intent intent = new Intent();
                intent.putExtra("finish_data", buildUnitResult());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.code_btn2: // 扫描包装单位条码
                requestCameraPermission(granted -> startScanActivity(REQUEST_SCAN_CONTAINER_CODE));
                break;
            case R.id.unit_layout: // 选择基本单位
                // Must be set before requestUnitList, since networkSuccess and unitCallback route
                // the reply by this value.
                unitSelectType = 1;
                requestUnitList();
                break;
            case R.id.unit_layout3: // 选择包装单位
                unitSelectType = 2;
                requestUnitList();
                break;
            case R.id.unit_btn:
                // Cycles the order unit. Base goes to middle if a middle name is cached, otherwise
                // to container. Middle goes to container if a container name is cached, otherwise
                // to base. Any other tag goes to base. With all three units set: base, then
                // middle, then container, then base. With base and container only: base,
                // container, base.
                Object object = mUnitBtn.getTag();
                String unitKey = "base_units".equals(object) ? (!StringUtils.isEmpty(middleUnitName) ? "middle_units" : "container_units")
                        : "middle_units".equals(object) ? (!StringUtils.isEmpty(containerUnitName) ? "container_units" : "base_units") : "base_units";
                // true updates the button text and tag to the new key.
                updateUnitButton(unitKey, true);
                break;
            case R.id.double_sale_switch:
                // The switch state lives only in the view's selected flag.
                doubleSaleBtn.setSelected(!doubleSaleBtn.isSelected());
                break;
            case R.id.diff_price_switch:
                diffPriceBtn.setSelected(!diffPriceBtn.isSelected());
                break;
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                finish();
                break;
            case R.id.middle_unit_layout:
                unitSelectType=3;
                requestUnitList();
                break;
            case R.id.middle_code_btn:
                requestCameraPermission(granted -> startScanActivity(REQUEST_SCAN_MIDDLE_CODE));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unit_layout);
        ButterKnife.bind(this);
        // Must be created before initView, because initInputFilters calls applyQuantityFilter on
        // it.
        unitHelper = new DecimalInputFormatter();
        // systemInfo is null-checked here, as in initInputFilters. When it is not loaded,
        // multi-unit is treated as off.
        isDoubleGoodsUnits = MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && "T".equals(MHomeActivity.systemInfo.getGoods_set().getDouble_goods_units());
        // Runs after isDoubleGoodsUnits is set, since the layout visibility depends on it.
        initView();
        // A non-null bean means units were already set for this item; the form is filled locally
        // with no request.
        MUnitSetResult.DataBean dataBean = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("finish_data");
        goodsId = getIntent().getStringExtra("goods_id");
        // 不为空则表示已有添加有单位
        if (dataBean != null) {
            fillFromUnitSet(dataBean);
        } else {
            // Otherwise defaults come from the server. goodsId may be null, and
            // requestDefaultUnits then leaves out goods_id.
            requestDefaultUnits(goodsId);
        }
    }

    private void initView() {
        mTitleV.setText(getString(R.string.danweishezhi_bdz));
        initInputFilters();
        updateLayoutVisibility();
    }

    /**
     * Posts GoodsManager.getGoodsUnitsDefault with the session skey. The reply arrives in
     * networkSuccess as request 1030.
     */
    private void requestDefaultUnits(String goodsId) {
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        if (!StringUtils.isEmpty(goodsId)) {
            params.put("goods_id", goodsId);
        }
        Map<String, String> map = new HashMap<>();
        map.put("c", "GoodsManager");
        map.put("a", "getGoodsUnitsDefault");
        map.put("val", JsonUtils.mapToJsonObjectString(params));
        // The activity serves as both the context and the RequestCallback for the reply.
        ZenviDexNet.doPost(this, this, C.BaseUrl, 1030, map);
    }

    /**
     * Posts GoodsManager.getGoodsUnits. The reply arrives in networkSuccess as request 2019 and
     * opens the picker.
     */
    private void requestUnitList() {
        LoadingDialog.show(this, "加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        Map<String, String> map = new HashMap<>();
        map.put("c", "GoodsManager");
        map.put("a", "getGoodsUnits");
        map.put("val", JsonUtils.mapToJsonObjectString(params));
        ZenviDexNet.doPost(this, this, C.BaseUrl, 2019, map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void networkSuccess(int what, Object obj) {
        // Request 2019 turns the unit list into SideSlipBeans, keeping each item's id, name and
        // selected flag.
        if (what == 2019) {
            List<SideSlipBean> units = new ArrayList<>();
            MUnitResult mUnitResult = JsonUtils.fromJson(obj.toString(), MUnitResult.class);
            if (mUnitResult != null && mUnitResult.getData() != null) {
                List<MUnitResult.MUnitItem> unitList = mUnitResult.getData().getUnits_list();
                for (MUnitResult.MUnitItem unit : unitList) {
                    units.add(new SideSlipBean(unit.getUnits_id(), unit.getUnits_name(), unit.isSelected()));
                }
                // The current unit map for the slot being edited: the mUnit2 tag for 2, the
                // middleUnitV tag for 3, and the mUnit tag otherwise. It is passed to the dialog
                // as its params.
                Map<String, String> selectedUnit = (Map<String, String>) (unitSelectType == 2 ? mUnit2.getTag() : unitSelectType == 3 ? middleUnitV.getTag() : mUnit.getTag());
                // Removes names held by the other two slots, so one name can't fill two slots. The
                // edited slot's own name stays in the list.
                removeExcludedUnits(units);
                new CommonSideslipDialog.Builder(this).withTitle(getString(R.string.xuanzexin_l6v)).withCallback(unitCallback).withParams(selectedUnit).withData(units)
                        .withDialogType(CommonSideslipDialog.SideslipDialogType.ADD_NEW_UNIT).build().show();
            }
        } else if (what == 1030) {
            // Request 1030 fills the form with the server defaults through the same path as a
            // passed-in bean.
            MUnitSetResult mUnitSetResult = JsonUtils.fromJson(obj.toString(), MUnitSetResult.class);
            if (mUnitSetResult != null && mUnitSetResult.getData() != null) {
                MUnitSetResult.DataBean unitsBean = mUnitSetResult.getData();
                fillFromUnitSet(unitsBean);
            }
        }
    }

    @Override
    public void networkFailure(int what, Object obj) {

    }

    /**
     * 从单位设置更新界面上的单位相关属性
     *
     * @param unitsBean 单位设置
     */
    private void fillFromUnitSet(MUnitSetResult.DataBean unitsBean) {
        // The setters ignore empty values, so a missing unit leaves its label and cached name
        // unchanged.
        setBaseUnit(unitsBean.getBase_units());
        setContainerUnit(unitsBean.getContainer_units());
        setMiddleUnit(unitsBean.getMiddle_units());

        // An empty order_units falls back to "base_units".
        String activeUnitKey = StringUtils.isEmpty(unitsBean.getOrder_units()) ? "base_units" : unitsBean.getOrder_units();
        // true sets the button text from the names the three setters just cached.
        updateUnitButton(activeUnitKey, true);  // 按钮上显示下单单位

        // Passes "container,middle" to the combined label mode. For example, "box,pack" sets
        // mChangeBig to "1box=" and middleUnitSelV to "1pack=", replacing the labels that
        // updateUnitButton just set.
        updateUnitLabels(1, unitsBean.getContainer_units() + "," + unitsBean.getMiddle_units());

        mEdtCode.setText(unitsBean.getBase_barcode());
        mSmallUnitEdt.setText(unitsBean.getGoods_weight());
        mEdtCode2.setText(unitsBean.getConversion_barcode());

        // 包装单位转换率：大小包装单位比例
        mUnitP.setText(unitHelper.truncateDecimals(unitsBean.getConversion_number()));

        // 最小起订量
        mMinEdt.setText(unitHelper.truncateDecimals(unitsBean.getMin_order()));

        //中包装单位条码
        middleUnitEdtV.setText(unitsBean.getMiddle_barcode());

        //基本单位与中包装的转换率
        middleRateEdtV.setText(unitHelper.truncateDecimals(unitsBean.getBase2middle_unit_rate()));

        // 双单位销售
        doubleSaleBtn.setSelected("T".equals(unitsBean.getIs_double_sell()));

        // 多单位差异价
        diffPriceBtn.setSelected("T".equals(unitsBean.getMulti_unit_diff_price()));
    }

    /**
     * 根据不同的类型更新换算标签
     *
     * @param unitSelectType 1 同时更新包装与中包装标签（格式"包装单位,中包装单位"） 2 中包装标签 3 包装标签 其他 两者用同一单位
     * @param units          单位
     */
    private void updateUnitLabels(int unitSelectType, String units) {
        // bigUnits starts as the whole string, but only the combined branches below use it.
        String bigUnits = units;
        String smallUnits = "";
        // Mode 2 touches only the middle label and mode 3 only the big label; every other mode
        // sets both.
        if (unitSelectType == 2) {  //middle 选择
            if (StringUtils.isEmpty(units))
                middleUnitSelV.setText("1" + "=");
            else
                middleUnitSelV.setText("1" + units + "=");
        } else if (unitSelectType == 3) { //big 选择
            if (StringUtils.isEmpty(units))
                mChangeBig.setText("1" + "=");
            else
                mChangeBig.setText("1" + units + "=");
        } else {
            // Mode 1 splits "container,middle" around the comma. "," empties both; ",pack" gives
            // big "" and small "pack"; "box," gives big "box" and small ""; "box,pack" gives both.
            if (unitSelectType == 1) {
                // 只有分隔符，两者皆空
                if (units.length() == 1) {
                    smallUnits = "";
                    bigUnits = "";
                } else {
                    if (units.indexOf(",") == 0) {      // 包装单位为空，中包装不为空
                        bigUnits = "";
                        smallUnits = units.substring(1, units.length());
                    } else if (units.indexOf(",") == units.length() - 1) {//中包装为空，包装单位不为空
                        smallUnits = "";
                        bigUnits = units.substring(0, units.length() - 1);
                    } else {    //中包装和大包装都不为空
                        smallUnits = units.split(",")[1];
                        bigUnits = units.split(",")[0];
                    }
                }
            } else {
                // Any other mode, such as 0 from updateUnitButton with "", puts the text in the
                // small label and leaves the big label empty, so both read "1=".
                smallUnits = units;
            }

            // Each label reads "1" + unit + "=", for example "1box=", or just "1=" when the unit
            // is empty.
            if (StringUtils.isEmpty(bigUnits))
                mChangeBig.setText("1" + "=");
            else
                mChangeBig.setText("1" + bigUnits + "=");

            if (StringUtils.isEmpty(smallUnits))
                middleUnitSelV.setText("1" + "=");
            else
                middleUnitSelV.setText("1" + smallUnits + "=");
        }
    }

    /**
     * 初始化输入限制过滤器
     */
    private void initInputFilters() {
        // Reads the precision settings from MHomeActivity's static systemInfo. A missing object,
        // goods_set or value keeps the default of 0.
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        int priceAccuracy = 0;
        if (systemInfo != null && systemInfo.getGoods_set() != null && !StringUtils.isEmpty(systemInfo.getGoods_set().getPrice_accuracy()))
            priceAccuracy = Integer.parseInt(systemInfo.getGoods_set().getPrice_accuracy());

        int quantitativeAccuracy = 0;
        if (systemInfo != null && systemInfo.getGoods_set() != null && !StringUtils.isEmpty(systemInfo.getGoods_set().getQuantitative_accuracy()))
            quantitativeAccuracy = Integer.parseInt(systemInfo.getGoods_set().getQuantitative_accuracy());

        // Quantity precision 0 allows only whole numbers of up to 7 characters in the container
        // rate and the minimum order. Otherwise DecimalInputFilter limits decimals to that
        // precision.
        if (quantitativeAccuracy == 0) {
            mUnitP.setInputType(InputType.TYPE_CLASS_NUMBER);
            mUnitP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mMinEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMinEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            mUnitP.setFilters(new InputFilter[]{new DecimalInputFilter(quantitativeAccuracy)});
            mMinEdt.setFilters(new InputFilter[]{new DecimalInputFilter(quantitativeAccuracy)});
        }

        // The middle rate gets its filter from unitHelper, whatever quantitativeAccuracy is.
        unitHelper.applyQuantityFilter(middleRateEdtV);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each scan code writes to its own barcode field. A null or empty parsed code, for example
        // an Intent with no extras, leaves the field unchanged.
        switch (requestCode) {
            case REQUEST_SCAN_BASE_CODE:    // 基本单位扫描
                String baseCode = extractScanResult(data);
                if (!StringUtils.isEmpty(baseCode)) {
                    mEdtCode.setText(baseCode);
                }
                break;
            case REQUEST_SCAN_CONTAINER_CODE:   // 大单位扫描
                String containerCode = extractScanResult(data);
                if (!StringUtils.isEmpty(containerCode)) {
                    mEdtCode2.setText(containerCode);
                }
                break;
            case REQUEST_SCAN_MIDDLE_CODE:     // 中包装扫描
                String middleCode = extractScanResult(data);
                if (!StringUtils.isEmpty(middleCode)) {
                    middleUnitEdtV.setText(middleCode);
                }
                break;
        }
    }

    /**
     * 从Intent中提取扫码结果
     *
     * @param data Intent数据
     * @return 提取到的条码字符串，可能为空或null
     */
    private String extractScanResult(Intent data) {
        // A bundle under "ewm" with "erweima" is read. With a colon, the text after the first
        // colon is returned. Otherwise the first seven characters are dropped; a shorter string
        // is returned whole.
        if (data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            Bundle bundle = extras.getBundle("ewm");
            if (bundle != null) {
                String string = bundle.getString("erweima");
                // Takes the part after the first colon: "abc:123" gives "123", and "a:b:c" gives
                // "b".
                if (string.contains(":")) {
                    String[] split = string.split(":", -1);
                    return split[1];
                } else {
                    // Drops the first 7 characters: "ABCDEFG12345" gives "12345", and a
                    // 5-character "12345" is returned as is.
                    return string.length() < 7 ? string : string.substring(7, string.length());
                }
            }
        }
        return null;
    }

    /**
     * 更新下单单位按钮的显示与可用状态，以及换算标签
     *
     * @param unitTag 下单单位键
     * @param useOrderUnit 是否同时设置按钮上的文字和tag
     */
    private void updateUnitButton(String unitTag, boolean useOrderUnit) {
        // 根据更新标志，设置 UnitBtn 上的显示字符串
        if (useOrderUnit) {
            // Any key other than base_units or container_units shows middleUnitName.
            String unitText = "base_units".equals(unitTag) ? baseUnitName
                    : "container_units".equals(unitTag) ? containerUnitName
                    : middleUnitName;
            mUnitBtn.setText(unitText);
            mUnitBtn.setTag(unitTag);
        }

        // 获取向下的箭头图片，并设定图片大小
        Drawable downArrow = getResources().getDrawable(R.drawable.zk);
        // Bounds must be set because setCompoundDrawables, unlike
        // setCompoundDrawablesWithIntrinsicBounds, draws with the drawable's existing bounds.
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());

        // The button works only when a base unit plus a container or middle unit is tagged. A
        // container unit takes priority, so with all three set only the big label is refreshed
        // here.
        if (mUnit.getTag() != null && mUnit2.getTag() != null) { // 基本单位+包装单位
            mUnitBtn.setBackgroundResource(R.drawable.btn_rect_circle_line_bg);
            mUnitBtn.setCompoundDrawables(null, null, downArrow, null);
            mUnitBtn.setEnabled(true);
            updateUnitLabels(3, containerUnitName);
        } else if(mUnit.getTag()!=null && middleUnitV.getTag()!=null){ //基本单位+中包装
            mUnitBtn.setBackgroundResource(R.drawable.btn_rect_circle_line_bg);
            mUnitBtn.setCompoundDrawables(null, null, downArrow, null);
            mUnitBtn.setEnabled(true);
            updateUnitLabels(2, middleUnitName);
        }else { // 单包
            // With a base unit only, or none, the button looks plain, is disabled, and both
            // conversion labels reset to "1=".
            mUnitBtn.setBackgroundResource(R.color.transparent);
            mUnitBtn.setCompoundDrawables(null, null, null, null);
            mUnitBtn.setEnabled(false);
            updateUnitLabels(0, "");
        }
    }

    /**
     * 设置基本单位
     *
     * @param base_units 基本单位名称
     */
    private void setBaseUnit(String base_units) {
        // An empty name returns at once, so a base unit that is already set can't be cleared
        // through this method.
        if (StringUtils.isEmpty(base_units)) {
            return;
        }
        // The tag map's "units" entry is what getUnitsTag reads and what networkSuccess passes to
        // the dialog as the current pick.
        Map<String, String> baseUnitsTag = new HashMap<>();
        baseUnitsTag.put("units", base_units);
        mUnit.setTag(baseUnitsTag);
        mUnit.setText(base_units);
        // The base name also fills the base-unit side of the conversion rows.
        mChangeSamll.setText(base_units);
        baseUnitSelectV.setText(base_units);
        baseUnitName = base_units;
    }

    /**
     * 设置包装单位
     *
     * @param container_units 包装单位
     */
    private void setContainerUnit(String container_units) {
        if (StringUtils.isEmpty(container_units)) {
            return;
        }
        Map<String, String> containerUnitsTag = new HashMap<String, String>();
        containerUnitsTag.put("units", container_units);
        mUnit2.setTag(containerUnitsTag);
        mUnit2.setText(container_units);
        containerUnitName = container_units;
    }

    /**
     * 设置中包装单位
     *
     * @param middle_units 中包装单位
     */
    private void setMiddleUnit(String middle_units) {
        if (StringUtils.isEmpty(middle_units)) {
            return;
        }
        Map<String, String> middleUnitsTag = new HashMap<String, String>();
        middleUnitsTag.put("units", middle_units);
        middleUnitV.setTag(middleUnitsTag);
        middleUnitV.setText(middle_units);
        middleUnitName = middle_units;
    }

    /**
     * 根据单位类型，从待添加的单位集合中去除已经在基本单位，中包装或包装单位中存在的单位
     *
     * @param units 需要添加的单位集合
     */
    private void removeExcludedUnits(List<SideSlipBean> units) {
        // Names are read from the view tags, not the text, so untagged slots give null.
        String baseUnit = getUnitsTag(mUnit);
        String middleUnit = getUnitsTag(middleUnitV);
        String containerUnit = getUnitsTag(mUnit2);

        // 根据单位类型来决定哪些单位字段需要被包含
        Set<String> currentUnitSet = new HashSet<>();
        addExcludedUnits(currentUnitSet, baseUnit, middleUnit, containerUnit);

        // 移除单位集中存在于 currentUnitSet 中的单位
        for (int i = units.size() - 1; i >= 0; i--) {
            if (currentUnitSet.contains(units.get(i).getName())) {
                units.remove(i);
            }
        }
    }

    /**
     * 根据单位类型，添加单位
     *
     * @param unitSet 单位集合
     * @param baseUnit 基本单位
     * @param middleUnit 中包装单位
     * @param containerUnit 包装单位
     */
    private void addExcludedUnits(Set<String> unitSet, String baseUnit, String middleUnit, String containerUnit) {
        // Collects the names of the two slots other than the one being edited. Any unitSelectType
        // other than 1, 2 or 3 collects nothing, so nothing is removed.
        switch (unitSelectType){
            case 1:
                addIfNotNull(unitSet, middleUnit);
                addIfNotNull(unitSet, containerUnit);
                break;
            case 2:
                addIfNotNull(unitSet, baseUnit);
                addIfNotNull(unitSet, middleUnit);
                break;
            case 3:
                addIfNotNull(unitSet, baseUnit);
                addIfNotNull(unitSet, containerUnit);
                break;
        }
    }

    /**
     * 单位不为 null 时加入集合
     *
     * @param unitSet 单位集合
     * @param unit    单位
     */
    private void addIfNotNull(Set<String> unitSet, String unit) {
        // Null means the slot has no unit set.
        if (unit != null) {
            unitSet.add(unit);
        }
    }

    /**
     * 获取 unit 控件中保存的 "units" 元素值
     *
     * @param unit 单位控件
     * @return "units" 元素值，可能为 null
     */
    @SuppressWarnings("unchecked")
    private String getUnitsTag(View unit) {
        String tag = null;
        if (unit != null) {
            // Tags are set only by the three unit setters, always as a map with a "units" entry.
            Map<String, String> unitsTag = (Map<String, String>) unit.getTag();
            if (unitsTag != null) {
                tag = unitsTag.get("units");
            }
        }
        return tag;
    }

    /**
     * 构建一个单位结果对象，包含了用户在界面上设置的单位信息。
     *
     * @return 构建后的 MUnitSetResult.DataBean 对象
     */
    private MUnitSetResult.DataBean buildUnitResult() {
        // Unit names equal to R.string.weishezhi_sqx, or empty, are saved as "".
        MUnitSetResult.DataBean dataBean = new MUnitSetResult.DataBean();

        // 小单位信息
        dataBean.setBase_units(
                StringUtils.isEmpty(mUnit.getText().toString()) || mUnit.getText().toString().equals(getString(R.string.weishezhi_sqx))
                        ? ""
                        : mUnit.getText().toString());
        dataBean.setBase_barcode(mEdtCode.getText().toString());
        dataBean.setGoods_weight(mSmallUnitEdt.getText().toString());

        // 大单位信息
        dataBean.setContainer_units(
                (StringUtils.isEmpty(mUnit2.getText().toString()) || mUnit2.getText().toString().equals(getString(R.string.weishezhi_sqx)))
                        ? ""
                        : mUnit2.getText().toString());
        dataBean.setConversion_barcode(mEdtCode2.getText().toString());
        // The conversion number is stored as raw text. Below, min_order becomes "1" when
        // StringUtils.isNumeric rejects the field, for example when it is empty, and order_units
        // is the button tag's string, or "base_units" when the tag is null.
        dataBean.setConversion_number(mUnitP.getText().toString());

        // 最小起订量，可能需要处理默认值
        dataBean.setMin_order(
                StringUtils.isNumeric(mMinEdt.getText().toString())
                        ? mMinEdt.getText().toString()
                        : "1");

        // 下单单位
        dataBean.setOrder_units(mUnitBtn.getTag() == null ? "base_units" : mUnitBtn.getTag().toString());

        //中包装单位信息
        dataBean.setMiddle_units(
                (StringUtils.isEmpty(middleUnitV.getText().toString()) || middleUnitV.getText().toString().equals(getString(R.string.weishezhi_sqx)))
                        ? ""
                        : middleUnitV.getText().toString()
        );
        // The middle barcode and rate are copied as raw text; onClick has already checked them.
        dataBean.setMiddle_barcode(middleUnitEdtV.getText().toString());

        //中包装与基本单位转换率
        dataBean.setBase2middle_unit_rate(middleRateEdtV.getText().toString());

        // 其他配置
        dataBean.setIs_double_sell(doubleSaleBtn.isSelected() ? "T" : "F");
        // The switches are stored as "T" or "F", matching what fillFromUnitSet compares against.
        dataBean.setMulti_unit_diff_price(diffPriceBtn.isSelected() ? "T" : "F");

        // 生成单位文本描述
        StringBuilder unitText = new StringBuilder(dataBean.getBase_units());
        // Builds units_text starting from the base name. With base "pc" and middle "pack" at rate
        // "6", it becomes "pc(pack=6pc", and the bracket closes here only when no container unit
        // follows, giving "pc(pack=6pc)".
        if(!StringUtils.isEmpty(dataBean.getMiddle_units())){
            unitText.append("(" + dataBean.getMiddle_units() + "=" + dataBean.getBase2middle_unit_rate() + dataBean.getBase_units());
            if(StringUtils.isEmpty(dataBean.getContainer_units())){
                unitText.append(")");
            }
        }
        if (!StringUtils.isEmpty(dataBean.getContainer_units())) {
            // An opening bracket is added only when the middle part hasn't already added one.
            if(unitText.indexOf("(")>=0){
                if(unitText.indexOf("，")>=0){

                }else{
                }
            }else{
                unitText.append("(");
            }
            // Appends the container part and closes the bracket. Base "pc" with container "box" at
            // "24" gives "pc(box=24pc)". Adding middle "pack" at "6" gives "pc(pack=6pcbox=24pc)".
            // With neither, the text is just "pc".
            unitText.append(dataBean.getContainer_units()).append("=").append(dataBean.getConversion_number()).append(dataBean.getBase_units()).append(")");
        }
        dataBean.setUnits_text(unitText.toString());

        return dataBean;
    }

    /**
     * 根据多单位设置和权限更新界面布局的可见性。
     */
    private void updateLayoutVisibility() {
        // With multi-unit off, the container rows, the middle and big layouts, the diff-price row
        // and the sale info text are hidden or cleared.
        if (!isDoubleGoodsUnits) {
            // 隐藏相关布局
            mUnitLayout3.setVisibility(View.GONE);
            mUnitLayout4.setVisibility(View.GONE);
            mBigUnitDlv.setVisibility(View.GONE);
            mInfoLayout1.setVisibility(View.GONE);
            infoLine1.setVisibility(View.GONE);
            mEventLayout.setVisibility(View.GONE);
            saleInfoV.setText("");

            middleUnitLayout.setVisibility(View.GONE);
            bigUnitLayout.setVisibility(View.GONE);
            diffPriceLayout.setVisibility(View.GONE);
        }else{
            middleUnitLayout.setVisibility(View.VISIBLE);
            bigUnitLayout.setVisibility(View.VISIBLE);
            diffPriceLayout.setVisibility(View.VISIBLE);
        }

        // 检查权限
        if (!JsonUtils.hasRight(this, "root", "goods", "edit", "units_diff_price")) {
            diffPriceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void permissionDenied(JSONObject params, int requestCode, String permission, String message) {
        // The permission-denied tip is left to PermissionHelper2.
        PermissionHelper2.showPermissionDeniedTip(this, params, requestCode, permission, message);
    }

    /**
     * 启动扫描活动并等待结果
     *
     * @param requestCode 请求码，用于标识请求 本函数会根据传入的 requestCode 启动 HwScanQRCodeActivity 并等待返回结果，用户可以进行扫码操作。
     */
    private void startScanActivity(int requestCode) {
        Intent intent = new Intent(this, HwScanQRCodeActivity.class);
        // Opens the scanner for a result. onActivityResult receives it under the same request
        // code.
        AppUtils.startActivityForResultWithAnim(intent, this, requestCode);
    }
}
