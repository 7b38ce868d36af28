/*
 * Edits and saves the prices and barcodes of one goods specification. onCreate reads the goods and
 * options ids and optional unit data from the intent, posts a price query, and builds the form.
 * The reply fills both the fields and the shared singlePriceData. In edit mode, two switches turn
 * level prices (per client type) and stage prices (number_price) on or off, and their status rows
 * open editor screens whose results are written back into singlePriceData. Saving posts every
 * field plus the enabled extra price kinds, and a successful reply closes the screen with the
 * options id as its result.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.rs.dhb.config.ConfigHelper;
import com.rs.dhb.goods.activity.HwScanQRCodeActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.OrderPolicyKt;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.view.DecimalInputFilter;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.view.RealHeightListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MModifyLevelAdapter;
import rs.dhb.manager.goods.model.MGoodsDetailResult;
import rs.dhb.manager.goods.model.MModifyResult;
import rs.dhb.manager.goods.model.MSinglePriceResult;
import rs.dhb.manager.goods.model.MUnitSetResult;
import rs.dhb.manager.goods.model.OptionsSubmitBean;
import rs.dhb.manager.home.activity.MHomeActivity;

/**
 *@类说明：规格 价格设置
 */
public class MOptionPriceSetActivity extends DHBActivity implements RequestCallback{

	/**
	 * All view fields are bound by ButterKnife.bind in onCreate, which runs after setContentView,
	 * so they are null before that call.
	 */
	@BindView(R.id.name_text)
    TextView mNameText;
	@BindView(R.id.num__text)
	TextView mNumText;
	@BindView(R.id.options_text)
	TextView mOptionText;
	@BindView(R.id.edt_code)
	EditText mCodeEdt;
	@BindView(R.id.edt_middle_order_price)
	EditText middlePriceEdtV;
	@BindView(R.id.edt_code2)
	EditText mMiddleCodeEdt;
	@BindView(R.id.edt_big_order_price)
	EditText bigPriceEdtV;
	@BindView(R.id.edt_code3)
	EditText mContainerCodeEdt;
	@BindView(R.id.edt_get_price)
	EditText mPurPriceEdt;
	@BindView(R.id.edt_mark_price)
	EditText mSellingPriceEdt;
	@BindView(R.id.edt_order_price)
	EditText mWholePriceEdt;
	@BindView(R.id.home_title)
	TextView mHomeTitle;
	@BindView(R.id.single_layout)
	LinearLayout mSingleLayout;
	@BindView(R.id.price_layout3)
	LinearLayout bigPriceLayout;
	@BindView(R.id.price_layout2)
	LinearLayout middlePriceLayout;
	@BindView(R.id.price_type_layout)
	LinearLayout mPriceTypeLayout;
	@BindView(R.id.extra_price_layout)
    LinearLayout extraPriceLayout;
	@BindView(R.id.in_price_unit)
	TextView inPriceUnitV;
	@BindView(R.id.mark_price_unit)
	TextView markUnitV;
	@BindView(R.id.price_big_unit)
	TextView wpContainerUnitV;
	@BindView(R.id.price_middle_unit)
	TextView wpMiddleUnitV;
	@BindView(R.id.price_base_unit)
	TextView wpBaseUnitV;
	@BindView(R.id.price_lv)
	RealHeightListView mPriceLv;
	@BindView(R.id.code_layout2)
	RelativeLayout codeLayout2;
	@BindView(R.id.code_layout3)
	RelativeLayout codeLayout3;
	@BindView(R.id.costPriceView)
	View costPriceView;
	@BindView(R.id.level_price_switch)
	TextView levelPriceSwitch;
	@BindView(R.id.level_price_status)
	TextView levelPriceStatus;
	@BindView(R.id.level_price_layout)
	RelativeLayout levelPriceLayout;
	@BindView(R.id.stage_price_switch)
	TextView stagePriceSwitch;
	@BindView(R.id.stage_price_status)
	TextView stagePriceStatus;

	/**
	 * Price data of the current specification. It comes from the query reply, or is set to an
	 * empty object when the reply is unusable or the query fails. Editor results and switch states
	 * are written into it.
	 */
	private MSinglePriceResult.MSinglePriceData singlePriceData;
	/**
	 * Read from the "is_edit" extra. Only when true does initView show the extra price section and
	 * attach the switch and status listeners.
	 */
	private boolean isEdit;
	private String goodsId;
	private String optionsId;		// 就是规格ID
	/**
	 * Submitted as options_id only when optionsId is empty.
	 */
	private String optionIds;
	/**
	 * Created in fillData only when the type price list is non-empty, so calcTypePrices checks it
	 * for null before refreshing.
	 */
	private MModifyLevelAdapter levelAdapter;
	/**
	 * Kept in a field so the dialog's own callback can dismiss it.
	 */
	private ConfirmDialog tipDialog=null;
	private MUnitSetResult.DataBean unitData;
	/**
	 * Set true the first time the stage switch is tapped and never reset here. Together with the
	 * switch state, it decides in isPriceTypeEnabled whether stage fields are submitted.
	 */
	private boolean stagePriceEnabled;
	/**
	 * Set true the first time the level switch is tapped and never reset here. Together with the
	 * switch state, it decides in isPriceTypeEnabled whether level fields are submitted.
	 */
	private boolean levelPriceEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options_price_set_layout);
		ButterKnife.bind(this);

		isEdit = getIntent().getBooleanExtra("is_edit", false);
		goodsId = getIntent().getStringExtra("goods_id");
		String goodsName = getIntent().getStringExtra("goods_name");
		optionsId = getIntent().getStringExtra("options_id");
		optionIds = getIntent().getStringExtra("option_ids");
		String optionName = getIntent().getStringExtra("option_name");
		String optionNum = getIntent().getStringExtra("option_num");
		// unit_data is optional here, but the stage editor dereferences it.
		if(getIntent().getSerializableExtra("unit_data") != null) {
			unitData = (MUnitSetResult.DataBean) getIntent().getSerializableExtra("unit_data");
		}

		// The reply comes back through networkSuccess or networkFailure with request code 2031.
		requestPriceData(goodsId, optionsId);
		initView(goodsName, optionName, optionNum);
    }

    /**
     * The handler dispatches on the clicked view's id, and ids not matched in the switch are
     * ignored.
     */
    @OnClick({2131297943, 2131297026, 2131296781, 2131299750, 2131297027, 2131297028})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btn_ok:
			submitPrices();
			break;
		case R.id.ibtn_back:
			finish();
			break;
		case R.id.code_btn:
            // The scanner opens only inside the permission callback, and its result returns with
            // request code 100.
            requestCameraPermission(hasPermission -> {
                Intent intent1=new Intent(MOptionPriceSetActivity.this,HwScanQRCodeActivity.class);
                AppUtils.startActivityForResultWithAnim(intent1,this,100);
            });
			break;
			case R.id.price_cal_auto:
			calcTypePrices();
			break;

			default: break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Scan results are handled for request code 100 whatever the result code. parseScanCode
		// returns null for a missing intent or bundle, and the barcode field is then left
		// unchanged.
		if (requestCode == 100) {
			String code = parseScanCode(data);
			if(!StringUtils.isEmpty(code))
				mCodeEdt.setText(code);
		}

		// Editor results are applied only on RESULT_OK: code 300 is the level editor and code 200
		// the stage editor.
		if(resultCode == RESULT_OK) {
			if(requestCode == 300) {
				if (data.getSerializableExtra("level_price_list") != null) {
					// The returned map replaces the stored level prices. The switch is re-applied
					// with its current state so the status text follows the new data.
					singlePriceData.setApp_type_price((Map) data.getSerializableExtra("level_price_list"));
					updateLevelPriceSwitch(levelPriceSwitch.isSelected());
				}
			} else if(requestCode == 200) {
				if(data.getSerializableExtra("stage_price_list") != null) {
					singlePriceData.setNumber_price((List<MSinglePriceResult.MSingleNumberPrice>) data.getSerializableExtra("stage_price_list"));
					updateStagePriceSwitch(stagePriceSwitch.isSelected());
				}
			}
		}
	}

	@Override
	public void networkSuccess(int requestCode, Object dataObj) {
		// Code 2031 is the price query sent by requestPriceData, and 404 is the save sent by
		// submitPrices.
		switch (requestCode) {
			case 2031:
				MSinglePriceResult result = JsonUtils.fromJsonSafe(dataObj.toString(), MSinglePriceResult.class);
				// An unparsable reply, or one without data, gives an empty price object and leaves
				// the form as initView set it, so later uses of singlePriceData do not meet null.
				if(result == null || result.getData() == null) {
					singlePriceData = new MSinglePriceResult.MSinglePriceData();
				} else {
					singlePriceData = result.getData();
					fillData();
				}
				break;

			case 404:
				// On a failed save only a toast is shown, and the screen stays open for another
				// attempt.
				if (JsonUtils.isSuccess(dataObj.toString())) {
					IntentUtils.showToast(this, getString(R.string.baocunchenggong_r9r));
					finishWithResult();
				} else {
					IntentUtils.showToast(this, getString(R.string.ziguige_yuh));
				}
				break;
		}
	}

	@Override
	public void permissionDenied(JSONObject result, int type, String noNeverAskWithOperaId, String neverAskWithOperaId) {
		PermissionHelper2.showPermissionDeniedTip(this, result, type, noNeverAskWithOperaId, neverAskWithOperaId);
	}

	/**
	 * Sets each type price entry to percent / 100 × order price; for example, a percent of 50 and
	 * an order price of 80 give "40.0". Entries with a non-numeric percent keep their price, and
	 * nothing changes when there is no type price list.
	 */
	private void calcTypePrices() {
		// 根据订货价 按百分比计算
		String wholePriceStr = mWholePriceEdt.getText().toString();
		if(!StringUtils.isNumeric(wholePriceStr)) {
			IntentUtils.showToast(this, getString(R.string.qingshuru_dx1));
			return;
		}

		List<MModifyResult.MPriceData> list = singlePriceData.getType_price();
		if(list == null)
			return;
		for (int i = 0; i < list.size(); i++) {
			MModifyResult.MPriceData data = list.get(i);
			if(StringUtils.isNumeric(data.getType_percent())) {
				double rate = Double.parseDouble(data.getType_percent()) / 100d;
				double price = rate * Double.parseDouble(wholePriceStr);
				// The product is stored through String.valueOf of a double, so it carries no fixed
				// number of decimals.
				singlePriceData.getType_price().get(i).setWhole_price(String.valueOf(price));
			}
		}

		if(levelAdapter != null)
			levelAdapter.notifyDataSetChanged();
	}

	@Override
	public void networkFailure(int requestCode, Object dataObj) {
		// Only the price query is handled, and a failure still leaves an empty price object so the
		// form can be saved; a failed save changes nothing here.
		if(requestCode == 2031 && singlePriceData == null)
			singlePriceData = new MSinglePriceResult.MSinglePriceData();
	}

	private void finishWithResult () {
		// The OK result carrying the options id is set only when the order price is numeric;
		// otherwise the screen closes with no result set.
		if (StringUtils.isNumeric(mWholePriceEdt.getText().toString())) {
			Intent i = new Intent();
			i.putExtra("finish_data", optionsId);
			setResult(RESULT_OK, i);
		}
		finish();
	}

	private void fillData () {
		mWholePriceEdt.setText(singlePriceData.getWhole_price());
		mSellingPriceEdt.setText(singlePriceData.getSelling_price());
		// The cost price field is shown and filled only with the cost price permission. Otherwise
		// it is hidden, though submitPrices still sends its text.
		if(OrderPolicyKt.hasGoodsCostPricePermission()) {
			costPriceView.setVisibility(View.VISIBLE);
			mPurPriceEdt.setText(singlePriceData.getPurchase_price());
		} else {
			costPriceView.setVisibility(View.GONE);
		}
		mCodeEdt.setText(singlePriceData.getOptions_barcode());
		middlePriceEdtV.setText(singlePriceData.getMiddle_unit_whole_price());
		bigPriceEdtV.setText(singlePriceData.getBig_unit_whole_price());
		mMiddleCodeEdt.setText(singlePriceData.getOptions_middle_barcode());
		mContainerCodeEdt.setText(singlePriceData.getOptions_big_barcode());
		// The level list and its header are set up only when type prices exist.
		if (mPriceLv != null && !ListUtils.isNullOrEmpty(singlePriceData.getType_price())) {
			mPriceLv.setAdapter(levelAdapter = new MModifyLevelAdapter(singlePriceData.getType_price()));
			addPriceHeader();
		}
		// Runs after the fields are filled so the switches and status rows match the loaded data.
		refreshPriceStatus();
	}

	/**
	 * Type 1 means level prices and type 2 stage prices. A kind counts as enabled if its switch
	 * was tapped this session or is currently on, and any other type counts as enabled.
	 */
	private boolean isPriceTypeEnabled(int type) {
		if(type == 1) {
			if (!levelPriceEnabled && !levelPriceSwitch.isSelected())
				return false;
		} else if(type == 2) {
			if (!stagePriceEnabled && !stagePriceSwitch.isSelected())
				return false;
		}

		return true;
	}

	/**
	 * A map holding only null values also counts as empty. This differs from refreshPriceStatus,
	 * which checks only whether the map has entries.
	 */
	private boolean isLevelPriceEmpty() {
		if(singlePriceData == null)
			return true;

		boolean flag = true;
		if(singlePriceData.getApp_type_price() != null && !singlePriceData.getApp_type_price().isEmpty()) {
			for (MGoodsDetailResult.OptionsPrice value : singlePriceData.getApp_type_price().values()) {
				if(value != null) {
					flag = false;
					break;
				}
			}
		}

		return flag;
	}

	private String parseScanCode(Intent data) {
		// A missing intent, extras or "ewm" bundle yields null.
		if (data == null || data.getExtras() == null || data.getExtras().getBundle("ewm") == null) {
			return null;
		}

		String str = data.getExtras().getBundle("ewm").getString("erweima");
		// A scan result with a colon yields the text after the first colon, up to any second
		// colon; for example "abc:123" gives "123". Without a colon, the first 7 characters are
		// dropped, and a shorter string yields nothing.
		if(str.contains(":"))
			return str.split(":", -1)[1] ;
		else
			return str.length() < 7 ? null : str.substring(7, str.length());
	}

	/**
	 * When optionsId is empty, the specification row is hidden and only the goods name is shown.
	 */
	private void initView(String goodsName, String optionName, String optionNum) {
		mHomeTitle.setText(getString(R.string.shangpinguige_hz3));
		if (StringUtils.isEmpty(optionsId)) {
			mSingleLayout.setVisibility(View.GONE);
		} else {
			mOptionText.setText(optionName);
			mNumText.setText(optionNum);
		}
		mNameText.setText(goodsName);

		"number_price".equals(MHomeActivity.systemInfo.getGoods_set().getGoods_price_type());
		mPriceTypeLayout.setVisibility(View.GONE);

		// Price accuracy from the system settings gives the number of decimals. Zero (also the
		// default when unset) limits the three main price fields to digits, at most 7 characters;
		// any other value uses DecimalInputFilter with that precision. setFilters replaces any
		// filters set in the layout.
		int pricePrecision = 0;
		if(MHomeActivity.systemInfo != null && MHomeActivity.systemInfo.getGoods_set() != null
				&& !StringUtils.isEmpty(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()))
			pricePrecision = Integer.parseInt(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy());
		if(pricePrecision == 0) {
			mWholePriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mWholePriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
			mSellingPriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mSellingPriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
			mPurPriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
			mPurPriceEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});

		} else {
			mWholePriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(pricePrecision)});
			mSellingPriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(pricePrecision)});
			mPurPriceEdt.setFilters(new InputFilter[]{new DecimalInputFilter(pricePrecision)});
		}

		// Runs after the filters are set; it adds the watcher that derives unit prices from the
		// order price.
		setupUnitPrices();

		// The extra price section and its listeners exist only in edit mode.
		if(isEdit) {
			refreshPriceStatus();
			extraPriceLayout.setVisibility(View.VISIBLE);
			// The level price row is shown only when ConfigHelper.setTypePrice() returns true.
			levelPriceLayout.setVisibility(ConfigHelper.setTypePrice() ? View.VISIBLE : View.GONE);
			// The stage status row opens the stage editor only while the stage switch is on, and
			// the result returns with request code 200.
			stagePriceStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    if (!stagePriceSwitch.isSelected())
				        return;

					Intent intent = new Intent(MOptionPriceSetActivity.this, MStagePriceSettingActivity.class);
					if (singlePriceData.getNumber_price() != null) {
						intent.putExtra("number_price", (Serializable) singlePriceData.getNumber_price());
					}
					intent.putExtra("base_unit", unitData.getBase_units());
					AppUtils.startActivityForResultWithAnim(intent, MOptionPriceSetActivity.this, 200);
				}
			});

			// The level status row opens the level editor only while the level switch is on, and
			// the result returns with request code 300. Client prices and unit data are passed
			// only together with the client type list.
			levelPriceStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    if (!levelPriceSwitch.isSelected())
				        return;

					Intent intent = new Intent(MOptionPriceSetActivity.this, MLevelPriceActivity.class);
					if (singlePriceData != null && singlePriceData.getList_client_type() != null) {
						intent.putExtra("list_client_type", (Serializable) singlePriceData.getList_client_type());
						if(singlePriceData.getApp_type_price() != null) {
							intent.putExtra("client_price", (Serializable) singlePriceData.getApp_type_price());
						}
						if(unitData != null) {
							intent.putExtra("unit_data", unitData);
						}
					}
					AppUtils.startActivityForResultWithAnim(intent, MOptionPriceSetActivity.this, 300);
				}
			});

			// Tapping the stage switch marks the stage kind as touched. Turning it off asks for
			// confirmation through dialog type 1, while turning it on is immediate.
			stagePriceSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stagePriceEnabled = true;
					if(v.isSelected()) {
						showClearWarningDialog(1);
					} else {
						updateStagePriceSwitch(true);
					}
				}
			});

			// Tapping the level switch marks the level kind as touched. Turning it off asks for
			// confirmation through dialog type 2, while turning it on is immediate.
			levelPriceSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    levelPriceEnabled = true;
				    if (v.isSelected()) {
				        showClearWarningDialog(2);
				    } else {
						updateLevelPriceSwitch(true);
					}
				}
			});
		}
	}

	/**
	 * The ids are added only when non-empty, and the parameters go as one JSON string under "val"
	 * beside the "c" and "a" keys.
	 */
	private void requestPriceData(String goodsId, String optionsId) {
		LoadingDialog.show(this, "加载中...");
		String urlString= C.BaseUrl;

		Map<String, String> params = new HashMap<>();
		params.put("skey", AppUtils.skey);
		if(!StringUtils.isEmpty(goodsId)) {
			params.put("goods_id", goodsId);
		}
		if(!StringUtils.isEmpty(optionsId)) {
			params.put("options_id", optionsId);
		}

		String jsonString= JsonUtils.mapToJsonObjectString(params);

		Map<String,String> map= new HashMap<>();
		map.put("c", "GoodsManager");
		map.put("a", "getGoodsPrice");
		map.put("val", jsonString);
		ZenviDexNet.doPost(MOptionPriceSetActivity.this,MOptionPriceSetActivity.this, urlString,2031, map);
	}

	/**
	 * Nothing is sent unless the order price is numeric.
	 */
	private void submitPrices () {
		String wholePriceStr = mWholePriceEdt.getText().toString();
		if(!StringUtils.isNumeric(wholePriceStr)) {
			IntentUtils.showToast(this, getString(R.string.jiagebu_gx3));
			return;
		}

		LoadingDialog.show(this, "加载中...");
		String url = C.BaseUrl;

		OptionsSubmitBean bean = new OptionsSubmitBean();
		bean.skey = AppUtils.skey;
		bean.goods_id = goodsId;
		// With no single options id, the optionIds string from the intent is sent in its place.
		if(StringUtils.isEmpty(optionsId))
			bean.options_id = optionIds;
		else
			bean.options_id = optionsId;
		bean.options_goods_num = mNumText.getText().toString();
		bean.options_barcode = mCodeEdt.getText().toString();
		bean.whole_price = wholePriceStr;
		bean.selling_price = mSellingPriceEdt.getText().toString();
		bean.purchase_price = mPurPriceEdt.getText().toString();
		bean.middle_unit_whole_price = middlePriceEdtV.getText().toString();
		bean.big_unit_whole_price = bigPriceEdtV.getText().toString();
		bean.options_middle_barcode = mMiddleCodeEdt.getText().toString();
		bean.options_big_barcode = mContainerCodeEdt.getText().toString();

		// Level fields are added only when the level kind is enabled. With enable_type_price "T",
		// the map (an empty one if null) and "T" are sent; otherwise only "F". An untouched switch
		// that is off leaves both bean fields at their defaults.
		if (isPriceTypeEnabled(1)) {
			if ("T".equals(singlePriceData.getEnable_type_price())) {
				bean.app_type_price = singlePriceData.getApp_type_price() == null ?
									new HashMap<>() : singlePriceData.getApp_type_price();
				bean.enable_type_price = "T";
			} else {
				bean.enable_type_price = "F";
			}
		}

		if (isPriceTypeEnabled(2)) {
			if("T".equals(singlePriceData.getEnable_number_price())) {
				// Stage entries with an empty start take their level value as start before
				// sending, which changes the stored list as well.
				if(!ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
					for (MSinglePriceResult.MSingleNumberPrice singleNumberPrice : singlePriceData.getNumber_price()) {
						if(StringUtils.isEmpty(singleNumberPrice.getStart()))
							singleNumberPrice.setStart(singleNumberPrice.getLevel());
					}
				}

				bean.number_price = singlePriceData.getNumber_price() == null ?
						new ArrayList<>() : singlePriceData.getNumber_price();
				bean.enable_number_price = "T";
			} else {
				bean.enable_number_price = "F";
			}
		}

		Map<String,String> map=new HashMap<>();
		map.put("c","GoodsManager");
		map.put("a","saveMeldaNia");
		map.put("val", JsonUtils.toJsonText(bean));

		// The reply is handled in networkSuccess under code 404.
		ZenviDexNet.doPost(MOptionPriceSetActivity.this, MOptionPriceSetActivity.this, url, 404, map);
	}

	/**
	 * Switches are only turned on from the data, never off. The status texts show "未设置" or "已设置"
	 * according to whether the map or list has entries, whatever the switch state.
	 */
	private void refreshPriceStatus() {
		if(singlePriceData != null) {
			if("T".equals(singlePriceData.getEnable_number_price())) {
				stagePriceSwitch.setSelected(true);
			}

			if("T".equals(singlePriceData.getEnable_type_price())) {
				levelPriceSwitch.setSelected(true);
			}

			if(singlePriceData.getApp_type_price() == null || singlePriceData.getApp_type_price().isEmpty()) {
				levelPriceStatus.setText("未设置");
			} else {
				levelPriceStatus.setText("已设置");
			}

			if(ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
				stagePriceStatus.setText("未设置");
			} else {
				stagePriceStatus.setText("已设置");
			}
		}
	}

	/**
	 * The header is inflated with attachToRoot false because addHeaderView adds it to the list
	 * itself.
	 */
	private void addPriceHeader() {
		View headerView = LayoutInflater.from(this).inflate(R.layout.list_m_area_price_header_layout, mPriceLv, false);
		mPriceLv.addHeaderView(headerView);
	}

	/**
	 * Keeps the level switch and enable_type_price in step. When on, the status follows
	 * isLevelPriceEmpty; when off, it shows "未设置", though the stored prices are not cleared here.
	 */
	private void updateLevelPriceSwitch(boolean selected) {
		levelPriceSwitch.setSelected(selected);
        singlePriceData.setEnable_type_price(selected?"T":"F");
		if(selected) {
            if (isLevelPriceEmpty()) {
                levelPriceStatus.setText("未设置");
            } else {
                levelPriceStatus.setText("已设置");
            }
		} else {
			levelPriceStatus.setText("未设置");
		}
	}

	/**
	 * Keeps the stage switch and enable_number_price in step. When on, the status follows whether
	 * number_price has entries; when off, it shows "未设置", though the stored list is not cleared
	 * here.
	 */
	private void updateStagePriceSwitch(boolean selected) {
		stagePriceSwitch.setSelected(selected);
		singlePriceData.setEnable_number_price(selected?"T":"F");
		if(selected){
			if(ListUtils.isNullOrEmpty(singlePriceData.getNumber_price())) {
				stagePriceStatus.setText("未设置");
			} else {
				stagePriceStatus.setText("已设置");
			}
		} else {
			stagePriceStatus.setText("未设置");
		}
	}

	/**
	 * Each extra unit's price row and barcode row are shown only when that unit name is non-empty.
	 * With multi-unit different price "F", that row's price field is disabled.
	 */
	private void setupUnitPrices() {
		// Without "unit_data" there are no unit prices to set up.
		if(unitData == null)
			return;
		if(!StringUtils.isEmpty(unitData.getMiddle_units())) {
			middlePriceLayout.setVisibility(View.VISIBLE);
            codeLayout2.setVisibility(View.VISIBLE);
			wpMiddleUnitV.setText(unitData.getMiddle_units());
			if("F".equals(unitData.getMulti_unit_diff_price()))
				middlePriceEdtV.setEnabled(false);
		}

		if(!StringUtils.isEmpty(unitData.getContainer_units())) {
			bigPriceLayout.setVisibility(View.VISIBLE);
			codeLayout3.setVisibility(View.VISIBLE);
			wpContainerUnitV.setText(unitData.getContainer_units());
			if("F".equals(unitData.getMulti_unit_diff_price())) {
				bigPriceEdtV.setEnabled(false);
			}
		}

		// The watcher is added only after the null check above, so unitData is non-null inside it.
		mWholePriceEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// With multi-unit different price set to "F", middle and big prices follow the
				// base order price and their fields are disabled. For example, a middle rate of 6
				// and a price of 2.5 give 15. The result is formatted with the price
				// accuracy as its number of decimals.
				if("F".equals(unitData.getMulti_unit_diff_price())) {
					if(!StringUtils.isEmpty(unitData.getMiddle_units())) {
						double middlePrice = NumberUtils.parseDouble(unitData.getBase2middle_unit_rate())
								* NumberUtils.parseDouble(s.toString());
						// The price accuracy string is parsed to get the number of decimals for
						// formatting.
						int qAcc = NumberUtils.parseDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue();
						middlePriceEdtV.setText(NumberUtils.formatFixed(middlePrice, qAcc));
					}

					if(!StringUtils.isEmpty(unitData.getContainer_units())) {
						double bigPrice = NumberUtils.parseDouble(unitData.getConversion_number())
								* NumberUtils.parseDouble(s.toString());
						int qAcc = NumberUtils.parseDouble(MHomeActivity.systemInfo.getGoods_set().getPrice_accuracy()).intValue();
						bigPriceEdtV.setText(NumberUtils.formatFixed(bigPrice, qAcc));
					}
				}
			}
		});
	}

	/**
	 * Type 1 turns stage prices off and type 2 level prices, the reverse of the numbering in
	 * isPriceTypeEnabled. This happens only when the dialog reports code 1, and the dialog is
	 * dismissed for any code.
	 */
	private void showClearWarningDialog(int type) {
        tipDialog = new ConfirmDialog(this, R.style.Translucent_NoTitle, new ResponseCallback() {
            @Override
            public void callBack(int code, Object info) {
                if (code == 1) {
					if(type == 1) {
                        updateStagePriceSwitch(false);
                    } else {
                        updateLevelPriceSwitch(false);
                    }
                }

                tipDialog.dismiss();
            }
        }, getString(R.string.tishi_yvm), "关闭并保存后已设置的值将被清空，是否继续？", null, true);
        tipDialog.show();
    }
}
