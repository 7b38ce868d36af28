/*
 * A screen where a manager adds or edits an order's delivery address, then submits it. On creation
 * it binds the views, wires the click handlers, and asks the server for city data. It sends the
 * locally stored city version with that request, so an unchanged city list can be read from a
 * local cache. The chosen location lives in the shared `address` model. That model is filled
 * either by the city picker or by the map screen's result, and the confirm handler reads it to
 * build the submit request. Every server reply arrives in `networkSuccess`, where it is routed by
 * the integer request code used when the request was sent.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.CommonChooseAddrActivity;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.goods.presenter.AddressMapper;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.order.model.AddressAipModel;
import rs.dhb.manager.order.model.MOrderAddressModel;

//订货加收货地址
@SuppressLint({"NewApi", "ValidFragment"})
public class MReceiveAddrAddFragment extends DHBFragment implements View.OnClickListener, RequestCallback {
	private static final String TAG50 = "MReceiveAddrAddFragment";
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
	// Shared location state: city id, district id, coordinates and address parts. The picker
	// callback and `onActivityResult` write to it, and the confirm branch of `onClick` reads it
	// when building the submit parameters.
	public AddressModel address = new AddressModel();
	// Stays null until the 589 reply has been handled, and the `tv_address` click returns early
	// while it is null. Once set, it holds either the raw response object or the cached response
	// String, and is passed to `AddressPickerDialog` as is.
	private Object cityData;
	// Chooses the submit path and the success message. A value equal to `Edit` takes the edit
	// path; anything else, null included, takes the add path.
	private AddrAddMode addMode;
	private String cityVersion;
	private String ordersId;
	private String clientId;

	public MReceiveAddrAddFragment() {
		super();
	}

	// The ids are stored for `requestOrderAddress`, which sends each one only when it is
	// non-empty.
	public MReceiveAddrAddFragment(String orderId, String clientId) {
		super();
		ordersId = orderId;
		this.clientId = clientId;
	}

	// Must run before `requestCityInfo`, so that the request carries the stored version and
	// `networkSuccess` has something to compare against.
	private void loadCityVersion() {
		cityVersion = PrefsStore.getString(getActivity(), "city_version");
	}

	// Expects the reply to have a `data` object. If it is missing, `getJSONObject` throws
	// `JSONException`, which the 588 branch catches, leaving the fields unchanged.
	private void fillAddress(String dataStr) throws JSONException {
		JSONObject jsonObject = new JSONObject(dataStr);
		JSONObject data = jsonObject.getJSONObject("data");
		MOrderAddressModel addressModel = JsonUtils.fromJsonSafe(data.toString(), MOrderAddressModel.class);
		edtContact.setText(addressModel.getConsignee_contact());
		edtPhone.setText(addressModel.getConsignee_phone());
		tvDeailAddress.setText(addressModel.getAddress());
		edtClient.setText(addressModel.getConsignee());
		tvAddress.setText(addressModel.getCity_name());
	}

	private void requestCityInfo() {
		LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.mskey);
		// The `city_version` key is left out entirely when no version is stored, so that request
		// receives the full city list.
		if (StringUtils.isEmpty(cityVersion)) {
		} else {
			params.put("city_version", cityVersion);
		}

		Map<String, String> values = new HashMap<String, String>();
		values.put("c", "ClientManager");
		values.put("a", "getCityInfo");
		values.put("val", JsonUtils.mapToJsonObjectString(params));

		ZenviDexNet.doPostWithHandleError(this, url, 589, values);
	}

	private AddressMapper addressHelper;

	private void requestOrderAddress() {
		String url = C.BaseUrl;
		Map<String, String> params = new HashMap<String, String>();
		params.put("skey", AppUtils.mskey);
		if (StringUtils.isEmpty(ordersId)) {
		} else {
			params.put("orders_id", ordersId);
		}
		if (StringUtils.isEmpty(clientId)) {
		} else {
			params.put("client_id", clientId);
		}

		Map<String, String> values = new HashMap<String, String>();
		values.put("c", "OrderManager");
		values.put("a", "ordersAddressNew");
		values.put("val", JsonUtils.mapToJsonObjectString(params));

		ZenviDexNet.doPostWithHandleError(this, url, 588, values);
	}

	// Only these four views get this fragment as their click listener.
	private void initView() {
		tvAddress.setOnClickListener(this);
		layDefault.setOnClickListener(this);
		tvLocation.setOnClickListener(this);
		idAddressChangeTv.setOnClickListener(this);
	}

	// Runs the same required-field checks as the confirm branch and returns null at the first
	// empty one, after a toast and dismissing the loading dialog. The client field is optional.
	// `city_id` is copied from `address` and may be null.
	public Map<String, String> collectFormParams() {
		String client = edtClient.getText().toString().trim();
		String contact = edtContact.getText().toString().trim();
		String phone = edtPhone.getText().toString().trim();
		String addr = tvAddress.getText().toString().trim();
		String detailAddr = tvDeailAddress.getText().toString().trim();
		if (StringUtils.isEmpty(contact)) {
			IntentUtils.showToast(getActivity(), getString(R.string.qingshuru_plu));
			LoadingDialog.dismiss();
			return null;
		}
		if (StringUtils.isEmpty(phone)) {
			IntentUtils.showToast(getActivity(), getString(R.string.qingshuru_bzq));
			LoadingDialog.dismiss();
			return null;
		}
		if (StringUtils.isEmpty(addr)) {
			IntentUtils.showToast(getActivity(), getString(R.string.qingshuru_zo1));
			LoadingDialog.dismiss();
			return null;
		}
		if (StringUtils.isEmpty(detailAddr)) {
			IntentUtils.showToast(getActivity(), getString(R.string.qingwanshan_wo3));
			LoadingDialog.dismiss();
			return null;
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("client", client);
		map.put("contact", contact);
		map.put("phone", phone);
		map.put("address", addr);
		map.put("detailAddress", detailAddr);
		map.put("city_id", address.getCityId());

		return map;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_address_change_tv: {
				String text = idAddressChangeEt.getText().toString();
				if (StringUtils.isEmpty(text)) {
					IntentUtils.showToast(getContext(), getString(R.string.string_address_chanage_empty));
					return;
				}
				// An empty or null text stops with a toast before any lookup is made.
				addressHelper.queryAddressFromFragment(getContext(), this, null, text);
			}
			break;
			case R.id.lay_default:
				// The selection state is the only record of the default flag; submit reads it as
				// `is_default` "T" or "F".
				ivDefault.setSelected(!ivDefault.isSelected());
				break;
			// The picked spot comes back as "map" under REQUEST_CODE_MAP (onActivityResult).
			case R.id.tv_location:
				// The chooser activity is started from the callback given to
				// `requestLocationPermission`, not directly.
				requestLocationPermission((granted) -> {
					Intent intent = new Intent(getActivity(), CommonChooseAddrActivity.class);
					intent.putExtra("manager_skey", AppUtils.skey);
					intent.putExtra("manager_url", C.BaseUrl);
					AppUtils.startFragmentForResultWithAnim(intent, this, REQUEST_CODE_MAP);
				});
				break;
			case R.id.tv_confirm:
				// The dialog is shown before validation, so each failed check below must dismiss
				// it before returning.
				LoadingDialog.show(getActivity(), "");
				String client = edtClient.getText().toString().trim();
				String contact = edtContact.getText().toString().trim();
				String phone = edtPhone.getText().toString().trim();
				String addr = tvAddress.getText().toString().trim();
				String detailAddr = tvDeailAddress.getText().toString().trim();
				String url = C.BaseUrl;

				if (StringUtils.isEmpty(contact)) {
					IntentUtils.showToast(getActivity(), getString(R.string.qingshuru_plu));
					LoadingDialog.dismiss();
					return;
				}
				if (StringUtils.isEmpty(phone)) {
					IntentUtils.showToast(getActivity(), getString(R.string.qingshuru_bzq));
					LoadingDialog.dismiss();
					return;
				}
				if (StringUtils.isEmpty(addr)) {
					IntentUtils.showToast(getActivity(), getString(R.string.qingshuru_zo1));
					LoadingDialog.dismiss();
					return;
				}
				if (StringUtils.isEmpty(detailAddr)) {
					IntentUtils.showToast(getActivity(), getString(R.string.qingwanshan_wo3));
					LoadingDialog.dismiss();
					return;
				}

				//编辑

				String latNo = "", lantNo = "", districeId = "", cityid = "";

				// The edit path sends the existing `address_id`, and adds `city_id` and
				// `district_id` only when they are non-null.
				if (addMode != null && addMode.equals(AddrAddMode.Edit)) {
					Map<String, String> params = new HashMap<String, String>();
					params.put("skey", AppUtils.skey);
					params.put("delete_flag", "F");
					params.put("address", addr);
					params.put("address_id", address.getAddress_id());
					params.put("consignee", client);
					params.put("phone", phone);
					params.put("contact", contact);
					if (address.getCityId() != null) {
						params.put("city_id", address.getCityId());
					}
					// A zero in either coordinate omits both keys. For example, latitude 0 with
					// longitude 120.1 sends neither.
					if (address.getLatitude() == 0 || address.getLongitude() == 0) {
					} else {
						// Scaled by 1,000,000 and rounded. For example, 31.234567 becomes
						// "31234567".
						latNo = new BigDecimal(Math.round(address.getLatitude() * 1000000)).toString();
						lantNo = new BigDecimal(Math.round(address.getLongitude() * 1000000)).toString();
						params.put("latitude", latNo);
						params.put("longitude", lantNo);
					}
					if (address.getDistrictId() != null) {
						params.put("district_id", address.getDistrictId());
					}
					params.put("address_detail", detailAddr);
					if (ivDefault.isSelected()) {
						params.put("is_default", "T");
					} else {
						params.put("is_default", "F");
					}

					Map<String, String> values = new HashMap<String, String>();
					values.put("c", "DingHuo");
					values.put("a", "addressSubmit");
					values.put("val", JsonUtils.mapToJsonObjectString(params));
					ZenviDexNet.doPostWithHandleError(getActivity(), url, 508, values);
				} else {
					//新增

					if (StringUtils.isEmpty(address.getCityId())) {
					} else {
						cityid = address.getCityId();
						// Degrees are scaled by 1,000,000, rounded to a whole number, as the edit
						// path sends them. For example, 30.5 becomes "30500000".
						BigDecimal latData = new BigDecimal(Math.round(address.getLatitude() * 1000000));
						BigDecimal lantData = new BigDecimal(Math.round(address.getLongitude() * 1000000));
						latNo = latData.toString();
						lantNo = lantData.toString();
						districeId = address.getDistrictId();
					}
					// The add path always sends every key, with `address_id` "0". If no city id is
					// set, the city, district and coordinate values go as empty strings.
					Map<String, String> params = new HashMap<String, String>();
					params.put("skey", AppUtils.skey);
					params.put("delete_flag", "F");
					params.put("address", addr);
					params.put("address_id", "0");
					params.put("contact", contact);
					params.put("phone", phone);
					params.put("consignee", client);
					params.put("city_id", cityid);
					params.put("latitude", latNo);
					params.put("longitude", lantNo);
					params.put("district_id", districeId);
					params.put("address_detail", detailAddr);
					if (ivDefault.isSelected()) {
						params.put("is_default", "T");
					} else {
						params.put("is_default", "F");
					}
					Map<String, String> values = new HashMap<String, String>();
					values.put("c", "DingHuo");
					values.put("a", "addressSubmit");
					values.put("val", JsonUtils.mapToJsonObjectString(params));

					ZenviDexNet.doPostWithHandleError(getActivity(), url, 508, values);

				}
				break;
			case R.id.tv_address:
				if (cityData == null)
					return;
				// The final argument 0 matches the `case 0` in `pickerCallback`, which handles the
				// chosen value.
				AddressPickerDialog pickerView = new AddressPickerDialog(getActivity(), R.style.Translucent_NoTitle, pickerCallback, cityData, 0);
				pickerView.applyWindowStyle(R.style.dialog_up_anim);
				pickerView.show();
			default:
				break;
		}
	}

	public enum AddrAddMode {
		Add, Edit,
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View bodyView = inflater.inflate(R.layout.fgm_m_receive_addr_add2, null);
		ButterKnife.bind(this, bodyView);
		addressHelper = new AddressMapper();
		initView();
		loadCityVersion();

		requestCityInfo();

		return bodyView;
	}

	@Override
	public void networkFailure(int requestCode, Object error) {
	}

	@Override
	public void networkSuccess(int requestCode, Object object) {
		switch (requestCode) {
			// Caching rule: with no stored version, or a version that differs (compared ignoring
			// case), it saves the new version and raw reply and uses the reply. With a matching
			// version it uses the cached reply string instead.
			case 589:
				try {
					JSONObject merchantObject = new JSONObject(object.toString());
					JSONObject data = merchantObject.getJSONObject("data");
					String newVersion = data.getString("city_version");
					//第一次
					if (cityVersion == null) {
						PrefsStore.putString(getActivity(), "city_version", newVersion);
						PrefsStore.putString(getActivity(), "city_result", object.toString());
						cityData = object;

						//判断城市 版本号
					} else {
						//版本号相同

						if (cityVersion.equalsIgnoreCase(newVersion)) {
							cityData = PrefsStore.getString(getActivity(), "city_result");

							//版本号不同
						} else {
							cityData = object;
							PrefsStore.putString(getActivity(), "city_version", newVersion);
							PrefsStore.putString(getActivity(), "city_result", object.toString());

						}
					}

				} catch (JSONException e) {

					e.printStackTrace();
				}
				break;
			// Both outcomes broadcast `addressAddrList`. Only add mode finishes the host activity;
			// edit mode, or a null mode, stays on screen.
			case 508:


				if (this.addMode != null && this.addMode.equals(AddrAddMode.Add)) {

					IntentUtils.showToast(getActivity(), getString(R.string.tianjiashou_w51));
					getActivity().finish();
				} else {
					IntentUtils.showToast(getActivity(), getString(R.string.xiugaishou_cst));
				}
				getActivity().sendBroadcast(new Intent("addressAddrList"));
				break;

			case 588:
				if (object != null) {
					try {
						fillAddress(object.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			// Parses `data` into `AddressAipModel` and lets `addressHelper` copy it into `address`
			// and the form fields.
			case 2040:
				try {
					JSONObject merchantObject = new JSONObject(object.toString());
					JSONObject data = merchantObject.getJSONObject("data");
					AddressAipModel model = JsonUtils.fromJsonSafe(data.toString(), AddressAipModel.class);
					addressHelper.fillModel(model, address, edtContact, edtPhone, tvDeailAddress, edtClient, tvAddress);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

		}

	}

	// Expects the value to contain an underscore, e.g. "Name_12" shows "Name" and sets city id
	// "12". It clears the district and coordinates, so the submit paths no longer send the values
	// left over from a map pick.
	private ResponseCallback pickerCallback = new ResponseCallback() {

		@Override
		public void callBack(int tag, Object t) {

			switch (tag) {
				case 0:
					String addr = t.toString().split("_")[0];
					String cityId = t.toString().split("_")[1];
					address.setCityId(cityId);
					address.setDistrictId(null);
					address.setLatitude(0.0);
					address.setLongitude(0.0);
					tvAddress.setText(addr);
					tvDeailAddress.setText("");
					break;
				default:
					break;
			}

		}
	};
	// Ties the map chooser launched from `tv_location` to the branch in `onActivityResult`.
	private static final int REQUEST_CODE_MAP = 0x01;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_MAP) {
				// On `RESULT_OK` the intent is assumed to carry a `MapContentModel`.
				MapContentModel mapContentModel = (MapContentModel) data.getSerializableExtra("map");
				address.setCityId(mapContentModel.getCityId());
				address.setDistrictId(mapContentModel.getDistrictId());
				address.setLatitude(mapContentModel.getLatitude());
				address.setLongitude(mapContentModel.getLongitude());
				address.setDetailAddr(mapContentModel.getDetailAddr());
				address.setSimpleAddr(mapContentModel.getSimpleAddr());
				address.setProvice(mapContentModel.getProvice());
				address.setCity(mapContentModel.getCity());
				address.setDistrict(mapContentModel.getDistrict());

				// Province, city and district are joined by single spaces. The detail line below
				// joins its two parts with no separator.
				tvAddress.setText(mapContentModel.getProvice() + " " + mapContentModel.getCity() + " " + mapContentModel.getDistrict());
				tvDeailAddress.setText(mapContentModel.getDetailAddr() + mapContentModel.getSimpleAddr());
				if (!StringUtils.isEmpty(mapContentModel.getDetailAddr())) {
					tvAddress.setCompoundDrawables(null, null, null, null);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page and session timing that `onResume` started under the same tag.
		MobclickAgent.onPageEnd(TAG50);
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG50); //统计页面
		MobclickAgent.onResume(getActivity());          //统计时长
	}

	@Override
	public void permissionDenied(JSONObject jo, int requestCode, String permissionName, String message) {
		// Delegates the denied-permission message to `PermissionHelper2`.
		PermissionHelper2.showPermissionDeniedTip(this, jo, requestCode, permissionName, message);
	}

}
