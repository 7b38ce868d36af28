/*
 * Edits the prices of one goods item: the whole price for the base, middle and big units, the
 * market price, the cost price, and optional stage (quantity) and level (client type) prices.
 * onCreate reads the goods id, the is_edit and is_multi flags and optional finish_data and
 * unit_data extras. Without finish_data it posts getGoodsPrice with request code 2031 and fills
 * the form in networkSuccess. priceData is the shared state: fillPriceData copies it into the
 * views, the child screens (request codes 100 and 200) and the switches write into it, and
 * saveAndFinish writes the fields back and returns it as "finish_data" with RESULT_OK.
 */
package rs.dhb.manager.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.OrderPolicyKt;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * Implements RequestCallback so that ZenviDexNet.doPost can report the price request back through
 * networkSuccess, networkFailure and permissionDenied.
 */
public class MSinglePriceAddActivity extends DHBActivity implements RequestCallback {

    @BindView(R.id.home_title)          TextView mHomeTitle;
    /**
     * These divider views are bound only so initView can hide them; line1 and line3 come from
     * com.lihang's R, not the app's.
     */
    @BindView(R.id.line_bg1)            TextView line0;
    @BindView(com.lihang.R.id.line1)    TextView line1;
    @BindView(R.id.line2)               TextView line2;
    @BindView(com.lihang.R.id.line3)    TextView line3;

    /**
     * Base unit whole price. saveAndFinish accepts the form only when this text is numeric, and
     * when unit prices are linked its watcher recomputes the middle and big prices.
     */
    @BindView(R.id.edt_order_price)     EditText mEdtOrderPrice;
    //多单位价格
    @BindView(R.id.price_layout2)       LinearLayout middlePriceLayout;
    /**
     * Shown only when the unit data has middle units, and disabled when multi_unit_diff_price is
     * "F" because the order-price watcher fills it.
     */
    @BindView(R.id.edt_middle_order_price)     EditText middlePriceEdtV;
    @BindView(R.id.price_layout3)       LinearLayout bigPriceLayout;
    @BindView(R.id.edt_big_order_price)     EditText bigPriceEdtV;
    @BindView(R.id.edt_mark_price)      EditText mEdtMarkPrice;
    @BindView(R.id.edt_get_price)       EditText mEdtGetPrice;
    /**
     * Wraps the cost price field and is shown only when OrderPolicyKt.isShowCostPrice() is true.
     */
    @BindView(R.id.costPriceView)       View costPriceView;//获取成本价的view
    @BindView(R.id.btn_ok)              Button mBtnOk;
    //price_layout是折扣计算的布局
    @BindView(R.id.price_layout)        RelativeLayout mCalcuLayout;
    /**
     * Hidden by initView, yet fillPriceData still gives it an adapter and a header when type_price
     * has entries.
     */
    @BindView(R.id.price_lv)            RealHeightListView mPriceLv;
    //额外的价格设置：区间价和级别
    @BindView(R.id.extra_price_layout)              LinearLayout extraPriceLayout;
    @BindView(R.id.stage_price_layout)              RelativeLayout stagePriceLayout;
    /**
     * Its selected state is the on/off value; saveAndFinish drops number_price when it is not
     * selected.
     */
    @BindView(R.id.stage_price_switch)              TextView stagePriceSwitch;
    @BindView(R.id.stage_price_status)              TextView stagePriceStatus;
    @BindView(R.id.level_price_layout)              RelativeLayout levelPriceLayout;
    @BindView(R.id.level_price_switch)              TextView levelPriceSwitch;
    @BindView(R.id.level_price_status)              TextView levelPriceStatus;
    //是否多单位价格
    private boolean isMulti;
    /**
     * The stage and level price section appears only when isEdit is true and isMulti is false.
     */
    private boolean isEdit;
    //所需数据：商品id，全价、市场价、级别价格
    private String goodsId;
    /**
     * Comes from the finish_data extra or from the 2031 response. It stays null until that
     * response arrives and is replaced by an empty object when the response has no data.
     */
    private MSinglePriceResult.MSinglePriceData priceData;
    private MModifyLevelAdapter levelAdapter;
    //单位数据
    private MUnitSetResult.DataBean unitData;
    @BindView(R.id.price_base_unit)     TextView wpBaseUnitV;
    @BindView(R.id.price_middle_unit)   TextView wpMiddleUnitV;
    @BindView(R.id.price_big_unit)      TextView wpContainerUnitV;
    @BindView(R.id.mark_price_unit)     TextView markUnitV;
    @BindView(R.id.in_price_unit)       TextView inPriceUnitV;


    /**
     * Holds the current confirm dialog so its own callback can dismiss it; each call to
     * showClearConfirmDialog replaces it.
     */
    private ConfirmDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the extras are read, and initView runs before fillPriceData. This
        // order lets fillPriceData write into bound views with the order-price watcher already
        // attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_singleprice_layout);
        ButterKnife.bind(this);
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        goodsId = getIntent().getStringExtra("goods_id");
		isMulti = getIntent().getBooleanExtra("is_multi", false);
		priceData = (MSinglePriceResult.MSinglePriceData) getIntent().getSerializableExtra("finish_data");
        if (getIntent().getSerializableExtra("unit_data") != null) {
            unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
        }
        initView();
        // A caller that passes finish_data skips the network load entirely.
        if (priceData != null) {
            fillPriceData();
        } else {
            loadGoodsPrice(goodsId, null);
        }
    }

    private void initView() {
        mHomeTitle.setText(getString(R.string.shangpinjiage_b7e));
        line0.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
        mPriceLv.setVisibility(View.GONE);
        mCalcuLayout.setVisibility(View.GONE);
        //根据设置里的价格精度设置输入精度
        int accuracy = 0;
        if (MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
                && !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy())) {
            accuracy = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
        }
        // For whole-number prices, each field takes digits only and is capped at 7 characters.
        // Otherwise each field gets a DecimalInputFilter built from the accuracy, and its input
        // type is left as is.
        if (accuracy == 0) {
            mEdtOrderPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEdtOrderPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mEdtMarkPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEdtMarkPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            mEdtGetPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
            mEdtGetPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

            middlePriceEdtV.setInputType(InputType.TYPE_CLASS_NUMBER);
            middlePriceEdtV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            bigPriceEdtV.setInputType(InputType.TYPE_CLASS_NUMBER);
            bigPriceEdtV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        } else {
            mEdtOrderPrice.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            mEdtMarkPrice.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            mEdtGetPrice.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            middlePriceEdtV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
            bigPriceEdtV.setFilters(new InputFilter[]{new DecimalInputFilter(accuracy)});
        }
        if (unitData != null) {
            if (!StringUtils.isEmpty(unitData.getBase_units())) {
                // The unit label is "元/" followed by the unit name, so a base unit "kg" shows
                // "元/kg".
                wpBaseUnitV.setText("元/"+unitData.getBase_units());
                markUnitV.setText("元/"+unitData.getBase_units());
                inPriceUnitV.setText("元/"+unitData.getBase_units());
            }
            if (!StringUtils.isEmpty(unitData.getMiddle_units())) {
                middlePriceLayout.setVisibility(View.VISIBLE);
                wpMiddleUnitV.setText("元/"+unitData.getMiddle_units());
                // "F" means the unit prices are linked, so this field is filled from the base
                // price rather than typed.
                if ("F".equals(unitData.getMulti_unit_diff_price())) {
                    middlePriceEdtV.setEnabled(false);
                }
            }
            if (!StringUtils.isEmpty(unitData.getContainer_units())) {
                bigPriceLayout.setVisibility(View.VISIBLE);
                wpContainerUnitV.setText("元/"+unitData.getContainer_units());
                if ("F".equals(unitData.getMulti_unit_diff_price())) {
                    bigPriceEdtV.setEnabled(false);
                }
            }
            // Extra price settings are offered only when an existing single-spec item is edited.
            // The stage and level click handlers are attached only in this case.
            if (isEdit && !isMulti) {
                //显示额外价格设置
                updatePriceStatusTexts();
                extraPriceLayout.setVisibility(View.VISIBLE);
                // The level price row is visible only when ConfigHelper.setTypePrice() returns
                // true.
                levelPriceLayout.setVisibility(ConfigHelper.setTypePrice() ? View.VISIBLE : View.GONE);
                stagePriceStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stage setting screen opens only while the switch is on. It receives
                        // the current number_price and the base unit, and its result returns under
                        // request code 200.
                        if (stagePriceSwitch.isSelected()) {
                            Intent stageIntent = new Intent(MSinglePriceAddActivity.this, MStagePriceSettingActivity.class);
                            if (priceData.getNumber_price() != null) {
                                stageIntent.putExtra("number_price", (Serializable) priceData.getNumber_price());
                            }
                            stageIntent.putExtra("base_unit", unitData.getBase_units());
                            AppUtils.startActivityForResultWithAnim(stageIntent, MSinglePriceAddActivity.this, 200);
                        }
                    }
                });

                levelPriceStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the level price screen with request code 100. The client types,
                        // existing client prices and unit data are passed only when
                        // list_client_type is present.
                        if (levelPriceSwitch.isSelected()) {
                            Intent intent = new Intent(MSinglePriceAddActivity.this, MLevelPriceActivity.class);
                            if (priceData != null && priceData.getList_client_type() != null) {
                                intent.putExtra("list_client_type", (Serializable) priceData.getList_client_type());
                                if (priceData.getApp_type_price() != null) {
                                    intent.putExtra("client_price", (Serializable) priceData.getApp_type_price());
                                }
                                if (unitData != null) {
                                    intent.putExtra("unit_data", unitData);
                                }
                            }
                            AppUtils.startActivityForResultWithAnim(intent, MSinglePriceAddActivity.this, 100);
                        }
                    }
                });
            }
        }
        //全价变化监听
        mEdtOrderPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every change, including the setText calls in fillPriceData, and only
                // recomputes when unit prices are linked ("F").
                if ("F".equals(unitData.getMulti_unit_diff_price())) {
                    if (!StringUtils.isEmpty(unitData.getMiddle_units())) {
                        // With linked unit prices ("F"), the middle price is the base price times
                        // the base-to-middle rate, e.g. base 2.5 with rate 12 gives 30, rounded to
                        // price_accuracy places.
                        double middlePrice = NumberUtils.parseDouble(unitData.getBase2middle_unit_rate())
                                *NumberUtils.parseDouble(editable.toString());
                        // Decimal places are parsed again from price_accuracy on each change, so
                        // the computed price matches the configured precision.
                        int endNumber = NumberUtils.parseDouble(MHomeActivity.systemInfo.getGoods_set()
                                .getPrice_accuracy()).intValue();
                        middlePriceEdtV.setText(NumberUtils.formatFixed(middlePrice, endNumber));
                    }
                    if (!StringUtils.isEmpty(unitData.getContainer_units())) {
                        // Big price is conversion_number times the base price, e.g. base 2 with
                        // conversion number 24 gives 48.
                        double bigPrice = NumberUtils.parseDouble(unitData.getConversion_number())
                                *NumberUtils.parseDouble(editable.toString());
                        int endNumber = NumberUtils.parseDouble(MHomeActivity.systemInfo.getGoods_set()
                                .getPrice_accuracy()).intValue();
                        bigPriceEdtV.setText(NumberUtils.formatFixed(bigPrice, endNumber));
                    }
                }
            }
        });
        //区间价切换
        stagePriceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning a selected (on) switch off needs confirmation because it discards data;
                // turning it on takes effect at once.
                if (v.isSelected()) {//如果关闭，有清空提示
                    showClearConfirmDialog(1);
                } else {
                    setStagePriceEnabled(true);
                }
            }
        });
        levelPriceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    showClearConfirmDialog(2);
                } else {
                    setLevelPriceEnabled(true);
                }
            }
        });
    }

	@Override
	public void networkSuccess(int requestCode, Object returnObj) {
		// 2031 is the request code that loadGoodsPrice posts with.
		if (requestCode == 2031) {
			MSinglePriceResult priceResult = JsonUtils.fromJsonSafe(returnObj.toString(), MSinglePriceResult.class);
			if (priceResult != null && priceResult.getData() != null) {
				priceData = priceResult.getData();
				fillPriceData();
			} else {
				// An empty object gives saveAndFinish and the switch handlers something to write
				// into; the fields stay empty because fillPriceData is not called.
				priceData = new MSinglePriceResult.MSinglePriceData();
			}
		}
	}
	
	@Override
	public void networkFailure(int requestCode, Object returnObj) {
		
	}
	
	@Override
	public void permissionDenied(JSONObject msg, int requestCode, String value, String returnCode) {
		PermissionHelper2.showPermissionDeniedTip(this, msg, requestCode, value, returnCode);
	}

	/**
	 * Status texts are set first, then the fields. The order price is written before the middle
	 * and big prices, so the stored values overwrite what the watcher just computed. For example,
	 * stored middle 28 survives even if base × rate would give 30.
	 */
	private void fillPriceData() {
	    updatePriceStatusTexts();
		mEdtOrderPrice.setText(priceData.getWhole_price());
        middlePriceEdtV.setText(priceData.getMiddle_unit_whole_price());
        bigPriceEdtV.setText(priceData.getBig_unit_whole_price());
		mEdtMarkPrice.setText(priceData.getSelling_price());
		// The cost price is filled only when the cost price row is shown.
		if(OrderPolicyKt.isShowCostPrice()) {
            costPriceView.setVisibility(View.VISIBLE);
            mEdtGetPrice.setText(priceData.getPurchase_price());
        } else {
            costPriceView.setVisibility(View.GONE);
        }
		// The level list gets an adapter and a header only when type_price has entries; otherwise
		// levelAdapter stays null.
		if (mPriceLv != null && !ListUtils.isNullOrEmpty(priceData.getType_price())) {

            levelAdapter = new MModifyLevelAdapter(priceData.getType_price());
            mPriceLv.setAdapter(levelAdapter);
            addPriceListHeader();
        }
	}

	/**
	 * Puts skey and any non-empty goods and options ids into a JSON "val" string, then posts it
	 * with c=GoodsManager and a=getGoodsPrice. The reply arrives in networkSuccess with code 2031.
	 */
	private void loadGoodsPrice(String goodsId, String optionsId) {
        LoadingDialog.show(this, "加载中...");
        String url = C.BaseUrl;
		Map<String, String> valMap = new HashMap<>();
		valMap.put("skey", AppUtils.skey);
		if(!StringUtils.isEmpty(goodsId)){
			valMap.put("goods_id", goodsId);
		}
        if(!StringUtils.isEmpty(optionsId)){
			valMap.put("options_id", optionsId);
        }
        Map<String, String> params = new HashMap<>();
		params.put("c", "GoodsManager");
		params.put("a", "getGoodsPrice");
		params.put("val", JsonUtils.mapToJsonObjectString(valMap));
        
		ZenviDexNet.doPost(this, this, url, 2031, params);
	}

	/**
	 * Back closes without a result, OK validates and returns priceData, and price_cal_auto derives
	 * the level prices from the percentages.
	 */
	@OnClick({R.id.ibtn_back, R.id.btn_ok, R.id.price_cal_auto})
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            case R.id.btn_ok:
                saveAndFinish();
                break;
            case R.id.price_cal_auto:
                applyTypePercentPrices();
                break;
            default:
		}
	}

	/**
	 * Each level's whole price is type_percent / 100 × the order price, so 80 and 50 give "40.0"
	 * through String.valueOf. Levels with a non-numeric percent keep their old price. A
	 * non-numeric order price shows a toast and changes nothing.
	 */
	private void applyTypePercentPrices() {
		String orderPrice = this.mEdtOrderPrice.getText().toString();
		if (StringUtils.isNumeric(orderPrice)) {
			List<MModifyResult.MPriceData> mpList = priceData.getType_price();
			for (int i = 0; i < mpList.size(); i++) {
				MModifyResult.MPriceData mpd = mpList.get(i);
				if (StringUtils.isNumeric(mpd.getType_percent())) {
					double price = Double.parseDouble(mpd.getType_percent()) / 100;
					price = price * Double.parseDouble(orderPrice);
                    priceData.getType_price().get(i).setWhole_price(String.valueOf(price));
				}
			}
			if (levelAdapter != null) {
				levelAdapter.notifyDataSetChanged();
			}
		} else {
			IntentUtils.showToast(this, getString(R.string.qingshuru_dx1));
		}
	}

	/**
	 * Only the order price is validated; the other fields are copied as typed, empty text
	 * included.
	 */
	private void saveAndFinish() {
		if (StringUtils.isNumeric(mEdtOrderPrice.getText().toString())) {
			String orderPrice = mEdtOrderPrice.getText().toString();
			String markPrice = mEdtMarkPrice.getText().toString();
			String getPrice = mEdtGetPrice.getText().toString();
			priceData.setWhole_price(orderPrice);
			priceData.setSelling_price(markPrice);
			priceData.setPurchase_price(getPrice);
			priceData.setMiddle_unit_whole_price(middlePriceEdtV.getText().toString());
			priceData.setBig_unit_whole_price(bigPriceEdtV.getText().toString());
			//clear prices whose switch is off
            if (!levelPriceSwitch.isSelected()) {
                priceData.setApp_type_price(null);
            }
            if (!stagePriceSwitch.isSelected()) {
                priceData.setNumber_price(null);
            }
            Intent resIntent = new Intent();
            // Uses the same "finish_data" key that onCreate reads, so the result can be passed
            // back into this screen.
            resIntent.putExtra("finish_data", priceData);
			setResult(Activity.RESULT_OK, resIntent);
			finish();
		} else {
			IntentUtils.showToast(this, getString(R.string.qingwanshan_ph6));
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100 and 200 match the level and stage launches in initView. Each setter is re-run
        // with the switch's current state so the status text reflects the new data.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 100) {
                if (data.getSerializableExtra("level_price_list") != null) {
                    priceData.setApp_type_price((Map) data.getSerializableExtra("level_price_list"));
                    setLevelPriceEnabled(levelPriceSwitch.isSelected());
                }
            } else if (requestCode == 200) {
                if (data.getSerializableExtra("stage_price_list") != null) {
                    priceData.setNumber_price((List) data.getSerializableExtra("stage_price_list"));
                    setStagePriceEnabled(stagePriceSwitch.isSelected());
                }
            }
        }
    }

    //给等级价列表加表头
    private void addPriceListHeader() {
        View v = LayoutInflater.from(this).inflate(R.layout.list_m_area_price_header_layout,
                mPriceLv, false);
        mPriceLv.addHeaderView(v);
    }

    /**
     * Keeps the switch and enable_type_price ("T" or "F") in step. The status reads "已设置" only
     * when the switch is on and at least one level price is non-null.
     */
    private void setLevelPriceEnabled(boolean enabled) {
        levelPriceSwitch.setSelected(enabled);
        priceData.setEnable_type_price(enabled?"T":"F");
        if (enabled) {
            if (isAppTypePriceEmpty()) {
                levelPriceStatus.setText("未设置");
            } else {
                levelPriceStatus.setText("已设置");
            }
        } else {
            levelPriceStatus.setText("未设置");
        }
    }

    /**
     * Same as the level setter, but for enable_number_price and the stage list.
     */
    private void setStagePriceEnabled(boolean enabled) {
        stagePriceSwitch.setSelected(enabled);
        priceData.setEnable_number_price(enabled?"T":"F");
        if (enabled) {
            if (ListUtils.isNullOrEmpty(priceData.getNumber_price())) {
                stagePriceStatus.setText("未设置");
            } else {
                stagePriceStatus.setText("已设置");
            }
        } else {
            stagePriceStatus.setText("未设置");
        }
    }

    /**
     * A map whose values are all null counts as empty, e.g. two client types both mapped to null
     * give true.
     */
    private boolean isAppTypePriceEmpty() {
        if (priceData == null) {
            return true;
        }
        boolean priceEmpty = true;
        if (priceData.getApp_type_price() != null && !priceData.getApp_type_price().isEmpty()) {
            Iterator<MGoodsDetailResult.OptionsPrice> iterator = priceData.getApp_type_price().values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() != null) {
                    priceEmpty = false;
                    break;
                }
            }
        }
        return priceEmpty;
    }

    /**
     * Only turns switches on, never off. The status texts here depend on whether data is present,
     * not on the switch state, and the level check tests only whether the map is empty, not its
     * values.
     */
    private void updatePriceStatusTexts() {
        if (priceData != null) {
            if ("T".equals(priceData.getEnable_number_price())) {
                stagePriceSwitch.setSelected(true);
            }
            if ("T".equals(priceData.getEnable_type_price())) {
                levelPriceSwitch.setSelected(true);
            }
            if (priceData.getApp_type_price() == null || priceData.getApp_type_price().isEmpty()) {
                levelPriceStatus.setText("未设置");
            } else {
                levelPriceStatus.setText("已设置");
            }
            if (!ListUtils.isNullOrEmpty(priceData.getNumber_price())) {
                stagePriceStatus.setText("已设置");
            } else {
                stagePriceStatus.setText("未设置");
            }
        }
    }

    /**
     * Type 1 is the stage price; any other value is the level price. Signal 1 is the confirm, and
     * the dialog is dismissed whichever button is pressed. The data itself is dropped only when
     * the form is saved.
     */
    private void showClearConfirmDialog(final int type) {
        dialog = new ConfirmDialog(MSinglePriceAddActivity.this, R.style.Translucent_NoTitle, new ResponseCallback() {
            @Override
            public void callBack(int signal, Object object) {
                if (signal == 1) {
                    if (type == 1) {//区间价
                        setStagePriceEnabled(false);
                    } else {//级别价
                        setLevelPriceEnabled(false);
                    }
                }
                dialog.dismiss();
            }
        }, getString(R.string.tishi_yvm), "关闭并保存后已设置的值将被清空，是否继续？", null, true);
        dialog.show();
    }

}
