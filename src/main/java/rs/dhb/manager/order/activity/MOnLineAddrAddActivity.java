/*
 * Lets a manager enter a delivery address (contact, phone, consignee, area and detail) for a
 * client and submit it to the server. On create it requests city data (tag 589) and caches it in
 * preferences, keyed by city_version. The city dialog, the map picker, or a lookup by typed
 * address id then fill the shared `address` model and the views. Submitting validates the form and
 * posts addressSubmit (tag 508). On success it saves a CommonAddress locally and broadcasts it
 * under the action "addressAddrList".
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.CommonChooseAddrActivity;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.umeng.analytics.MobclickAgent;

import app.goods.presenter.AddressMapper;
import data.dhb.db.CommonAddress;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.base.MNewBaseActivity;
import rs.dhb.manager.order.model.AddressAipModel;
import rs.dhb.manager.order.model.MOrderAddressModel;

@SuppressLint({"NewApi", "ValidFragment"})
public class MOnLineAddrAddActivity extends MNewBaseActivity implements
		View.OnClickListener, RequestCallback{

	// Page name reported to MobclickAgent; onResume starts it and onPause ends it, so the two must
	// stay paired.
	private static final String PAGE_NAME = "MReceiveAddrAddActivity";
	// Request code for CommonChooseAddrActivity; onActivityResult reads the map result only when
	// this code comes back with RESULT_OK.
	private static final int REQUEST_MAP = 0x001;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.edt_contact)
	EditText edtContact;
	@BindView(R.id.edt_phone)
	EditText edtPhone;
	@BindView(R.id.lay_default)
	LinearLayout layDefault;
	@BindView(R.id.iv_default)
	ImageView ivDefault;
	@BindView(R.id.edt_client)
	EditText edtClient;
	@BindView(R.id.tv_detail_address)
	TextView tvDeailAddress;
	@BindView(R.id.lay_detail_address)
	LinearLayout layDetailAddress;
	@BindView(R.id.tv_location)
	TextView tvLocation;


	@BindView(R.id.id_address_change_et)
	EditText idAddressChangeEt;

	@BindView(R.id.id_address_change_tv)
    TextView idAddressChangeTv;

	public static enum AddrAddMode {
		Add, Edit
	}

	// Selects the submit branch: Edit sends the model's existing address_id and no client_id,
	// while Add sends address_id "0" plus clientId. The shown code only ever sets it to Add.
	private AddrAddMode addMode = AddrAddMode.Add;
	// cityVersion is read from preferences before requestCityInfo runs, so the request can include
	// it; clientId comes from the "client_id" intent extra.
	private String cityVersion, clientId;
	// Holds the ids and coordinates chosen through the map picker, the city dialog or a lookup;
	// submitAddress takes city_id, district_id and coordinates from here, not from the views.
	public AddressModel address = new AddressModel();

	// 保存城市信息
	private Object cachedCityData;

	// 地址辅助器
	private AddressMapper addressPresenter;


	// Order matters: views must be bound before initView attaches listeners, and loadCityVersion
	// must run before requestCityInfo so the stored version is sent.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_m_online_add_addr);

		ButterKnife.bind(this);

		addressPresenter = new AddressMapper();

		initView();

		clientId = getIntent().getStringExtra("client_id");
		loadCityVersion();
		requestCityInfo();
	}

	@Override
	protected void initView() {
		setHeaderTitle(R.string.xinzengshou_l6q);
		setRightButton(R.string.queding_mqj, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitAddress();
			}
		});
		tvAddress.setOnClickListener(this);
		layDefault.setOnClickListener(this);
		tvLocation.setOnClickListener(this);
		idAddressChangeTv.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case REQUEST_MAP:
				// Relies on the picker returning a serializable "map" extra; every field of it
				// overwrites the model, including district and coordinates.
				MapContentModel map = (MapContentModel) data
						.getSerializableExtra("map");
				address.setCityId(map.getCityId());
				address.setDistrictId(map.getDistrictId());
				address.setLatitude(map.getLatitude());
				address.setLongitude(map.getLongitude());
				address.setDetailAddr(map.getDetailAddr());
				address.setSimpleAddr(map.getSimpleAddr());
				address.setProvice(map.getProvice());
				address.setCity(map.getCity());
				address.setDistrict(map.getDistrict());
				tvAddress.setText(map.getProvice() + " " + map.getCity() + " "
						+ map.getDistrict());
				// Detail and simple address are joined with no separator, e.g. "No. 5 Road" +
				// "Tower B" gives "No. 5 RoadTower B".
				tvDeailAddress.setText(map.getDetailAddr() + map.getSimpleAddr());
				if (!StringUtils.isEmpty(map.getDetailAddr())) {
					tvAddress.setCompoundDrawables(null, null, null, null);
				}
				break;

			default:
				break;
			}
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_default:
			// The selected state of ivDefault is the only record of the choice; submitAddress
			// turns it into is_default "T" or "F".
			ivDefault.setSelected(!ivDefault.isSelected());
			break;
		case R.id.tv_location:
			requestLocationPermission((granted) -> {
				// The picker gets the session key and base URL as extras; its result returns
				// through onActivityResult under REQUEST_MAP.
				Intent intent = new Intent(MOnLineAddrAddActivity.this, CommonChooseAddrActivity.class);
				intent.putExtra("manager_skey", AppUtils.skey);
				intent.putExtra("manager_url", C.BaseUrl);
				AppUtils.startActivityForResultWithAnim(intent, MOnLineAddrAddActivity.this, REQUEST_MAP);
			});
			break;
		case R.id.tv_address:
			// cachedCityData stays null until the tag-589 response is handled, so taps before then
			// do nothing.
			if (cachedCityData == null) {
				return;
			}
			AddressPickerDialog cityDialog = new AddressPickerDialog(this,
					R.style.Translucent_NoTitle, cityCallback, cachedCityData,
					0);
			cityDialog.applyWindowStyle(R.style.dialog_up_anim);
			cityDialog.show();
			break;
		case R.id.id_address_change_tv:
			String addressID = idAddressChangeEt.getText().toString();
			if(StringUtils.isEmpty(addressID)) {
				IntentUtils.showToast(MOnLineAddrAddActivity.this, getString(R.string.string_address_chanage_empty));
				return;
			}
			// This activity is passed as the callback, so the lookup reply arrives in
			// networkSuccess. An empty id only shows a toast and sends nothing.
			addressPresenter.queryAddressFromFragment(MOnLineAddrAddActivity.this, null, this, addressID);
			break;
		}
	}

	// Expects data as "province_cityId", for example "Zhejiang_330100". Without an underscore,
	// index 1 throws. Only the city id is stored; district and coordinates are cleared.
	private ResponseCallback cityCallback = new ResponseCallback() {

		@Override
		public void callBack(int flag, Object data) {
			if (flag == 0) {
				String province = data.toString().split("_")[0];
				String cityID = data.toString().split("_")[1];
				address.setCityId(cityID);
				address.setDistrictId(null);
				address.setLatitude(0.0);
				address.setLongitude(0.0);
				tvAddress.setText(province);
				
			}
		}
	};

	/**
	 * 提交地址
	 */
	private void submitAddress() {
		// The loading dialog is shown before validation, so each early return below dismisses it;
		// any new check must do the same. Validation runs in order: contact, phone, area text,
		// then detail. The consignee may be empty.
		LoadingDialog.show(MOnLineAddrAddActivity.this, "");
		String client = edtClient.getText().toString().trim();
		String contact = edtContact.getText().toString().trim();
		String phone = edtPhone.getText().toString().trim();
		String detailAreaName = tvAddress.getText().toString().trim();
		String detailAddress = tvDeailAddress.getText().toString().trim();
		String BaseUrl = C.BaseUrl;
		if (StringUtils.isEmpty(contact)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingshuru_plu));
			LoadingDialog.dismiss();
			return;
		}
		if (StringUtils.isEmpty(phone)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingshuru_bzq));
			LoadingDialog.dismiss();
			return;
		}
		if (StringUtils.isEmpty(detailAreaName)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingshuru_zo1));
			LoadingDialog.dismiss();
			return;
		}
		if (StringUtils.isEmpty(detailAddress)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingwanshan_wo3));
			LoadingDialog.dismiss();
			return;
		}
		// Edit adds city_id and district_id only when they are non-null, while Add always sends
		// every key and uses "" for missing values.
		if (addMode != null && addMode.equals(AddrAddMode.Edit)) {
			Map<String, String> val = new HashMap<String, String>();
			val.put("skey", AppUtils.skey);
			val.put("delete_flag", "F");
			val.put("address", detailAreaName);
			val.put("address_id", address.getAddress_id());
			val.put("consignee", client);
			val.put("phone", phone);
			val.put("contact", contact);
			if (address.getCityId() != null) {
				val.put("city_id", address.getCityId());

			}
			// Coordinates are sent only when both are non-zero; an exact 0.0 means no location was
			// picked. They go in millionths of a degree, as Add sends them.
			if (address.getLatitude() != 0.0 && address.getLongitude() != 0.0) {
				// Scaling example: latitude 30.274085 × 1000000 = 30274085.0, Math.round gives
				// 30274085, and the string sent is "30274085".
				String lat = new BigDecimal(Math.round(address.getLatitude() * 1000000)).toString();
				String lon = new BigDecimal(Math.round(address.getLongitude() * 1000000)).toString();
				val.put("latitude", lat);
				val.put("longitude", lon);
			}
			if (address.getDistrictId() != null) {
				val.put("district_id", address.getDistrictId());
			}
			val.put("address_detail", detailAddress);
			if (ivDefault.isSelected()) {
				val.put("is_default", "T");
			} else {
				val.put("is_default", "F");
			}

			// The server action is chosen by c/a, and val carries the fields as one JSON string;
			// 508 is the tag that networkSuccess receives back.
			Map<String, String> param = new HashMap<String, String>();
			param.put("c", "DingHuo");
			param.put("a", "addressSubmit");
			param.put("val", JsonUtils.mapToJsonObjectString(val));

			ZenviDexNet.doPostWithHandleError(this,
					BaseUrl, 508, param);
		} else {

			String cityId = "";
			if (!StringUtils.isEmpty(address.getCityId())) {
				cityId = address.getCityId();
			}

			BigDecimal lat, lon;
			String latitude = "";
			String longitude = "";
			String distrctId = "";
			if (!StringUtils.isEmpty(address.getDistrictId())) {
				distrctId = address.getDistrictId();
			}
			// With no picked location, both latitude and longitude stay "", but the keys are still
			// sent.
			if (address.getLatitude() != 0.0 && address.getLongitude() != 0.0) {
				lat = new BigDecimal(Math.round(address.getLatitude() * 1000000));
				lon = new BigDecimal(Math.round(address.getLongitude() * 1000000));
				latitude = lat.toString();
				longitude = lon.toString();
			}

			Map<String, String> val = new HashMap<String, String>();
			val.put("skey", AppUtils.skey);
			val.put("delete_flag", "F");
			val.put("address", detailAreaName);
			// "0" marks a new address, since no id exists yet.
			val.put("address_id", "0");
			val.put("contact", contact);
			val.put("phone", phone);
			val.put("consignee", client);
			val.put("client_id", clientId);
			val.put("city_id", cityId);
			val.put("latitude", latitude);
			val.put("longitude", longitude);
			val.put("district_id", distrctId);
			val.put("address_detail", detailAddress);
			if (ivDefault.isSelected()) {
				val.put("is_default", "T");
			} else {
				val.put("is_default", "F");
			}

			Map<String, String> param = new HashMap<String, String>();
			param.put("c", "DingHuo");
			param.put("a", "addressSubmit");
			param.put("val", JsonUtils.mapToJsonObjectString(val));

			ZenviDexNet.doPostWithHandleError(this,
					BaseUrl, 508, param);

		}
	}

	private void loadCityVersion() {
		cityVersion = PrefsStore.getString(MOnLineAddrAddActivity.this,
				"city_version");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(PAGE_NAME);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(PAGE_NAME);
		MobclickAgent.onResume(this);
	}

	@Override
	public void networkSuccess(int tag, Object data) {
		switch (tag) {
		case 508:
			// Both branches call finish(), but this case still runs to the end, so the local save
			// and the broadcast happen after finish is requested.
			if (addMode != null && addMode.equals(AddrAddMode.Add)) {
				IntentUtils.showToast(MOnLineAddrAddActivity.this,
						getString(R.string.tianjiashou_w51));
				finish();
			} else {
				IntentUtils.showToast(MOnLineAddrAddActivity.this,
						getString(R.string.xiugaishou_cst));
				finish();
			}
			Intent intent = new Intent("addressAddrList");
			CommonAddress addr = new CommonAddress();
			try {
				// Expects {"data":{"address_id":...}}. If parsing fails, the exception is only
				// printed and the id is left unset.
				addr.setAddress_id(new JSONObject(data.toString()).getJSONObject("data").getString("address_id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The rest of the record is copied from the current view text, not from the server
			// reply.
			addr.setContact(edtContact.getText().toString().trim());
			addr.setClient_id(clientId);
			addr.setCity_id(address.getCityId());
			addr.setPhone(edtPhone.getText().toString().trim());
			addr.setAddress(tvAddress.getText().toString().trim());
			addr.setAddress_detail(tvDeailAddress.getText().toString().trim());
			// The local save needs a non-null id, but the broadcast below is sent either way.
			if (addr.getAddress_id() != null) {
				addr.save();
			}
			intent.putExtra("address", addr);
			sendBroadcast(intent);
			break;
		case 589:
			try {
				// Three cases. With no stored version, the version and raw reply are stored and
				// the reply is used. With a version equal ignoring case (stored "12", server
				// "12"), the stored city_result string is used instead of the fresh reply. With
				// any other version, the reply is used and both preferences are replaced. The
				// dialog therefore gets either the reply object or a string.
				String cityversion = new JSONObject(data.toString())
						.getJSONObject("data").getString("city_version");
				if (cityVersion == null) {
					// 将获取到的城市版本写入手机
					PrefsStore.putString(MOnLineAddrAddActivity.this,
							"city_version", cityversion);
					// 将下载的城市数据保存到SharePreference
					PrefsStore.putString(MOnLineAddrAddActivity.this,
							"city_result", data.toString());

					cachedCityData = data;
				}else if(cityVersion.equalsIgnoreCase(cityversion)){
					// 从本地缓存中读取城市数据
					cachedCityData = PrefsStore.getString(
							MOnLineAddrAddActivity.this, "city_result");

				}else {
					// 将下载的数据赋给这个对象，用于选择城市框用
					cachedCityData = data;

					// 将下载的城市数据保存到SharePreference
					PrefsStore.putString(MOnLineAddrAddActivity.this,
							"city_version", cityversion);
					// 将下载的城市数据保存到SharePreference
					PrefsStore.putString(MOnLineAddrAddActivity.this,
							"city_result", data.toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2040:
			try {
				// The "data" object is parsed into AddressAipModel and handed to
				// AddressMapper.fillModel, which receives the model and the views to populate.
				AddressAipModel m = JsonUtils.fromJsonSafe(new JSONObject(data.toString()).getJSONObject("data").toString(), AddressAipModel.class);
				addressPresenter.fillModel(m,address,edtContact,edtPhone,tvDeailAddress,edtClient,tvAddress);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 588:
			// A null reply is skipped; otherwise a missing "data" object ends in a printed
			// JSONException.
			if(data != null) {
				try {
					fillAddressFromJson(data.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void networkFailure(int tag, Object data) {
	}

	// Fills the views from the reply's "data" object, but copies only the city id into the model.
	// District and coordinates keep their earlier values.
	private void fillAddressFromJson(String json) throws JSONException {
		MOrderAddressModel m = JsonUtils.fromJsonSafe(new JSONObject(json).getJSONObject("data").toString(), MOrderAddressModel.class);
		edtContact.setText(m.getConsignee_contact());
		edtPhone.setText(m.getConsignee_phone());
		tvDeailAddress.setText(m.getAddress());
		edtClient.setText(m.getConsignee());
		tvAddress.setText(m.getCity_name());
		address.setCityId(m.getCity_id());

	}

	/**
	 * 请求获取城市信息
	 */
	private void requestCityInfo() {
		LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
		String BaseUrl = C.BaseUrl;
		Map<String, String> val = new HashMap<String, String>();
		val.put("skey", AppUtils.skey);


		// city_version is sent only when a non-empty one was stored, so the first request on a
		// device omits it.
		if (!StringUtils.isEmpty(cityVersion)) {
			val.put("city_version", cityVersion);
		}
		Map<String, String> param = new HashMap<String, String>();
		param.put("c", "ClientManager");
		param.put("a", "getCityInfo");
		param.put("val", JsonUtils.mapToJsonObjectString(val));

		ZenviDexNet.doPostWithHandleError(this,
				BaseUrl, 589, param);
	}

	/**
	 * 收集输入框中的数据
	 */
	public Map<String, String> collectFormData() {
		String client = edtClient.getText().toString().trim();
		String contact = edtContact.getText().toString().trim();
		String phone = edtPhone.getText().toString().trim();
		String detailAreaName = tvAddress.getText().toString().trim();
		String detailAddress = tvDeailAddress.getText().toString().trim();
		if (StringUtils.isEmpty(contact)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingshuru_plu));
			LoadingDialog.dismiss();
			return null;
		}
		if (StringUtils.isEmpty(phone)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingshuru_bzq));
			LoadingDialog.dismiss();
			return null;
		}
		if (StringUtils.isEmpty(detailAreaName)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingshuru_zo1));
			LoadingDialog.dismiss();
			return null;
		}
		if (StringUtils.isEmpty(detailAddress)) {
			IntentUtils.showToast(MOnLineAddrAddActivity.this,
					getString(R.string.qingwanshan_wo3));
			LoadingDialog.dismiss();
			return null;
		}
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("client",client);
		dataMap.put("contact",contact);
		dataMap.put("phone",phone);
		dataMap.put("address",detailAreaName);
		dataMap.put("detailAddress",detailAddress);
		dataMap.put("city_id",address.getCityId());
		return dataMap;
	}

	@Override
	public void permissionDenied(JSONObject data, int tag, String sub_code,
			String msg) {
		// Delegates to PermissionHelper2, passing the server's denial details through unchanged.
		PermissionHelper2.showPermissionDeniedTip(this, data, tag, sub_code, msg);
	}
}
