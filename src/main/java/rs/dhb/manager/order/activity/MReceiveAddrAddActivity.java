/*
 * Lets a user enter a delivery address (contact, phone, company, region and street detail) and
 * posts it to the server as a new address or as an edit of an existing one. On creation it binds
 * the views and requests the region list. When the server reports an unchanged version, it reuses
 * a copy cached in preferences, and the region picker opened from the address field reads that
 * data. Region choices, map-picked locations, loaded data and parsed free text all write into the
 * shared address model and the form views, which the confirm handler reads, validates and submits.
 * Each network reply arrives in networkSuccess keyed by the action number it was posted with, and
 * a successful submit closes the screen and broadcasts the saved address.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.CommonChooseAddrActivity;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import data.dhb.db.CommonAddress;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import app.goods.presenter.AddressMapper;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.order.model.AddressAipModel;
import rs.dhb.manager.order.model.MOrderAddressModel;

/**
 * 收货地址 新增或编辑
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class MReceiveAddrAddActivity extends DHBActivity implements View.OnClickListener, RequestCallback {

    private static final String TAG = "MReceiveAddrAddActivity";
    // Shows the chosen region; tapping it opens the region picker, and its trimmed text is
    // submitted as the address field.
    @BindView(R.id.tv_address)
    TextView tvAddress;//地址选择
    @BindView(R.id.edt_contact)
    EditText edtContact;//收货人
    @BindView(R.id.edt_phone)
    EditText edtPhone;//收货人电话
    // Tapping this row flips ivDefault's selected state, which the submit turns into is_default T
    // or F.
    @BindView(R.id.lay_default)
    LinearLayout layDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;//设置默认地址参数
    @BindView(R.id.edt_client)
    EditText edtClient;//单位名称
    @BindView(R.id.tv_detail_address)
    TextView tvDeailAddress;//详细地址
    @BindView(R.id.lay_detail_address)
    LinearLayout layDetailAddress;//详细地址选择
    @BindView(R.id.tv_location)
    TextView tvLocation;//定位地址
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;//保存
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton mIbtnBack;

    // Free-text address that is sent for parsing when idAddressChangeTv is tapped.
    @BindView(R.id.id_address_change_et)
    EditText idAddressChangeEt;
    @BindView(R.id.id_address_change_tv)
    TextView idAddressChangeTv;

    // Region data handed to the picker. It stays null until the city-info reply is handled, then
    // holds either that reply object or the string cached in preferences.
    private Object cityData;
    // Version of the cached region data; null means nothing is cached yet, so the next reply is
    // stored as is.
    private String cityVersion;
    // Defaults to Add; it selects both the submit parameters and the success toast.
    private AddrAddMode addMode = AddrAddMode.Add;
    // Collects ids, coordinates and names from the region picker, the map picker, loaded data and
    // parsed text; the submit reads city, district, coordinates and address_id from here.
    public AddressModel address = new AddressModel();//添加正常地址
    // Taken from the launching intent's client_id extra, so it is null when that extra is absent;
    // only Add mode sends it.
    private String clientId;//客户id
    // Request code that matches the map picker launch to its result in onActivityResult.
    private static final int REQUEST_MAP = 0x01;
    private AddressMapper requestHelper;

    public enum AddrAddMode {
        Add, Edit
    }

    /**
     * 读取本地缓存的城市数据版本
     */
    private void loadCityVersion() {
        // Must run before requestCityInfo, since both the request and the reply handling depend on
        // this value.
        cityVersion = PrefsStore.getString(
                MReceiveAddrAddActivity.this, "city_version");
    }

    /**
     * 用接口返回的地址数据填充表单
     */
    private void fillAddress(String json) throws JSONException {
        // A reply without a data object throws here before any field is touched, so the form stays
        // unchanged.
        JSONObject jsonObject = new JSONObject(json);
        JSONObject data = jsonObject.getJSONObject("data");
        MOrderAddressModel addressModel = JsonUtils.fromJsonSafe(data.toString(), MOrderAddressModel.class);
        edtContact.setText(addressModel.getConsignee_contact());
        edtPhone.setText(addressModel.getConsignee_phone());
        tvDeailAddress.setText(addressModel.getAddress());
        edtClient.setText(addressModel.getConsignee());
        tvAddress.setText(addressModel.getCity_name());
        // Only the city id goes into the model; district, coordinates and address_id keep whatever
        // they held before.
        address.setCityId(addressModel.getCity_id());
    }

    // When code is 0, the picker result arrives as name and id joined by an underscore: for
    // "Name_12", the field shows "Name" and the city id becomes "12".
    private ResponseCallback cityCallback = new ResponseCallback() {
        @Override
        public void callBack(int code, Object data) {
            if (code == 0) {
                String data1 = data.toString();
                String s = data1.split("_")[0];
                String noid = data1.split("_")[1];
                address.setCityId(noid);
                // Clearing district and coordinates stops an earlier map location from being
                // submitted with the new region, because the submit treats zero coordinates as
                // unset.
                address.setDistrictId(null);
                address.setLatitude(0.0);
                address.setLongitude(0.0);
                tvAddress.setText(s);
            }
        }
    };


    // Shows a loading dialog and posts the region-list request under action 589. city_version is
    // added only when a cached version exists.
    private void requestCityInfo() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        Map<String, String> map = new HashMap<String, String>();
        map.put("skey", AppUtils.skey);
        if (!StringUtils.isEmpty(cityVersion)) {
            map.put("city_version", cityVersion);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "ClientManager");
        params.put("a", "getCityInfo");
        // The inner map travels as one JSON string under val, the same shape the address submit
        // uses.
        params.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPostWithHandleError(MReceiveAddrAddActivity.this, C.BaseUrl,
                589, params);
    }

    // Must run after ButterKnife.bind, because the fields are null before then; the back button is
    // wired separately through @OnClick.
    private void initView() {
        tvAddress.setOnClickListener(this);
        layDefault.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        idAddressChangeTv.setOnClickListener(this);
    }

    // Checks the same four required fields in the same order as the confirm handler, and returns
    // null after a toast at the first empty one; the company name may be empty. The map holds the
    // trimmed form text plus the model's city id, which may be null.
    public Map<String, String> buildFormParams() {
        String client = edtClient.getText().toString().trim();
        String contact = edtContact.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String areaInfo = tvAddress.getText().toString().trim();
        String DetailAddress = tvDeailAddress.getText().toString().trim();
        if (StringUtils.isEmpty(contact)) {
            IntentUtils.showToast(this, getString(R.string.qingshuru_plu));
            LoadingDialog.dismiss();
            return null;
        }
        if (StringUtils.isEmpty(phone)) {
            IntentUtils.showToast(this, getString(R.string.qingshuru_bzq));
            LoadingDialog.dismiss();
            return null;
        }
        if (StringUtils.isEmpty(areaInfo)) {
            IntentUtils.showToast(this, getString(R.string.qingshuru_zo1));
            LoadingDialog.dismiss();
            return null;
        }
        if (StringUtils.isEmpty(DetailAddress)) {
            IntentUtils.showToast(this, getString(R.string.qingwanshan_wo3));
            LoadingDialog.dismiss();
            return null;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("client", client);
        params.put("contact", contact);
        params.put("phone", phone);
        params.put("address", areaInfo);
        params.put("detailAddress", DetailAddress);
        params.put("city_id", address.getCityId());
        return params;
    }

    @Override
    public void networkSuccess(int action, Object sender) {
        // Dispatches on the action number given when the request was posted; any other number is
        // ignored.
        switch (action) {
            // A null reply leaves the form as it is, and a JSON error is only logged.
            case 588: {
                if (sender != null) {
                    try {
                        fillAddress(sender.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 589: {//获取城市名称
                try {
                    // There are three cases. With no cached version, this reply and its version
                    // are stored. A version matching the cache, ignoring case, reuses the stored
                    // reply string. A different version replaces both stored values. A missing key
                    // throws before cityData is set, leaving the picker unusable.
                    JSONObject jsonObject = new JSONObject(sender.toString());
                    JSONObject dataJson = jsonObject.getJSONObject("data");
                    String version = dataJson.getString("city_version");
                    if (cityVersion == null) {
                        PrefsStore.putString(MReceiveAddrAddActivity.this,
                                "city_version", version);
                        PrefsStore.putString(MReceiveAddrAddActivity.this,
                                "city_result", sender.toString());
                        cityData = sender;
                    } else {
                        if (cityVersion.equalsIgnoreCase(version)) {
                            // cityData here is the String read from preferences, not the reply
                            // object.
                            cityData = PrefsStore.getString(
                                    MReceiveAddrAddActivity.this,
                                    "city_result");
                        } else {
                            cityData = sender;
                            PrefsStore.putString(MReceiveAddrAddActivity.this,
                                    "city_version", version);
                            PrefsStore.putString(MReceiveAddrAddActivity.this,
                                    "city_result", sender.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

            case 508: {//提交收货地址
                if (this.addMode != null && this.addMode.equals(AddrAddMode.Add)) {
                    IntentUtils.showToast(this, getString(R.string.tianjiashou_w51));
                    // finish() only schedules closing, so the broadcast below still runs in both
                    // modes.
                    this.finish();
                } else {
                    IntentUtils.showToast(this, getString(R.string.xiugaishou_cst));
                    this.finish();
                }
                // Receivers of the addressAddrList broadcast get the address under the "address"
                // extra, built from the form values as submitted.
                Intent addAddress = new Intent("addressAddrList");
                CommonAddress commonAddress = new CommonAddress();
                try {
                    JSONObject jsonObject = new JSONObject(sender.toString());
                    JSONObject addressObject = jsonObject.getJSONObject("data");
                    // If data.address_id is missing, the error is logged and the id stays unset,
                    // which skips the local save below.
                    commonAddress.setAddress_id(addressObject.getString("address_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                commonAddress.setContact(edtContact.getText().toString().trim());
                commonAddress.setClient_id(clientId);
                commonAddress.setCity_id(address.getCityId());
                commonAddress.setPhone(edtPhone.getText().toString().trim());
                commonAddress.setAddress(tvAddress.getText().toString().trim());
                commonAddress.setAddress_detail(tvDeailAddress.getText().toString().trim());
                // The local copy is saved only when the reply supplied an id.
                if (commonAddress.getAddress_id() != null)
                    commonAddress.save();
                addAddress.putExtra("address", commonAddress);
                MReceiveAddrAddActivity.this.sendBroadcast(addAddress);
                break;
            }

            // Parses the reply's data object into an AddressAipModel and hands it, together with
            // the address model and the form views, to requestHelper.fillModel to fill the form;
            // parse errors are only logged.
            case 2040: {//解析地址


                try {
                    JSONObject jsonObject = new JSONObject(sender.toString());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    AddressAipModel aipModel = JsonUtils.fromJsonSafe(dataObject.toString(), AddressAipModel.class);
                    requestHelper.fillModel(aipModel, address, edtContact, edtPhone, tvDeailAddress, edtClient, tvAddress);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
        }

    }

    @Override
    public void networkFailure(int action, Object sender) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; a RESULT_OK map reply is read as
        // a MapContentModel under the "map" extra.
        if (resultCode == RESULT_OK && requestCode == REQUEST_MAP) {
            MapContentModel mapModel = (MapContentModel) data.getSerializableExtra("map");
            this.address.setCityId(mapModel.getCityId());
            this.address.setDistrictId(mapModel.getDistrictId());
            this.address.setLatitude(mapModel.getLatitude());
            this.address.setLongitude(mapModel.getLongitude());
            this.address.setDetailAddr(mapModel.getDetailAddr());
            this.address.setSimpleAddr(mapModel.getSimpleAddr());
            this.address.setProvice(mapModel.getProvice());
            this.address.setCity(mapModel.getCity());
            this.address.setDistrict(mapModel.getDistrict());
            //地址信息
            tvAddress.setText(mapModel.getProvice() + " " + mapModel.getCity() + " " + mapModel.getDistrict());
            //设置详细地址
            tvDeailAddress.setText(mapModel.getDetailAddr() + mapModel.getSimpleAddr());
            // The region field becomes province, city and district separated by spaces, while the
            // detail field joins detailAddr and simpleAddr with no separator. The region field's
            // drawables are cleared only when detailAddr is non-empty.
            if (!StringUtils.isEmpty(mapModel.getDetailAddr())) {
                tvAddress.setCompoundDrawables(null, null, null, null);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                // Until the city-info reply sets cityData, taps on the region field do nothing.
                if (cityData == null) {
                    return;
                }
                AddressPickerDialog dialog = new AddressPickerDialog(
                        MReceiveAddrAddActivity.this, R.style.Translucent_NoTitle,
                        cityCallback, cityData, 0);
                dialog.applyWindowStyle(R.style.dialog_up_anim);
                dialog.show();
                break;
            case R.id.lay_default:
                ivDefault.setSelected(!ivDefault.isSelected());
                break;
            case R.id.tv_location:
                // Opens the map picker, passing the session key and base URL as extras; its choice
                // comes back through onActivityResult under REQUEST_MAP.
                requestLocationPermission((granted) -> {
                    Intent intent = new Intent(MReceiveAddrAddActivity.this, CommonChooseAddrActivity.class);
                    intent.putExtra("manager_skey", AppUtils.skey);
                    intent.putExtra("manager_url", C.BaseUrl);
                    AppUtils.startActivityForResultWithAnim(intent, MReceiveAddrAddActivity.this, REQUEST_MAP);
                });
                break;
            case R.id.tv_confirm: {
                // The loading dialog appears before validation, so each failed check dismisses it
                // before returning.
                LoadingDialog.show(this, "");
                String client = edtClient.getText().toString().trim();
                String contact = edtContact.getText().toString().trim();
                String phone = edtPhone.getText().toString().trim();
                String areaInfo = tvAddress.getText().toString().trim();
                String DetailAddress = tvDeailAddress.getText().toString().trim();
                String baseUrl = C.BaseUrl;
                // Checks run contact, phone, region and detail in turn, and the first empty one
                // stops the submit with its own toast; the company name is optional.
                if (StringUtils.isEmpty(contact)) {
                    IntentUtils.showToast(this, getString(R.string.qingshuru_plu));
                    LoadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    IntentUtils.showToast(this, getString(R.string.qingshuru_bzq));
                    LoadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(areaInfo)) {
                    IntentUtils.showToast(this, getString(R.string.qingshuru_zo1));
                    LoadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(DetailAddress)) {
                    IntentUtils.showToast(this, getString(R.string.qingwanshan_wo3));
                    LoadingDialog.dismiss();
                    return;
                }
                // Edit sends the existing address_id. City and district are included only when
                // non-null. Coordinates go in millionths of a degree, as Add sends them: 30.5 -> "30500000".
                if (this.addMode != null && this.addMode.equals(AddrAddMode.Edit)) {
                    //获取编辑参数
                    Map<String, String> p = new HashMap<String, String>();
                    p.put("skey", AppUtils.skey);
                    p.put("delete_flag", "F");
                    p.put("address", areaInfo);
                    // Edit sends the model's address_id, while Add sends "0" instead.
                    p.put("address_id", address.getAddress_id());
                    p.put("consignee", client);
                    p.put("phone", phone);
                    p.put("contact", contact);
                    if (address.getCityId() != null)
                        p.put("city_id", address.getCityId());
                    // A location with either coordinate exactly 0 counts as unset, and then both
                    // keys are left out. For example, 120.1234567 becomes 120123456.7 after
                    // scaling and rounds half up to "120123457".
                    if (address.getLatitude() != 0 && address.getLongitude() != 0) {
                        String latitudeStr = BigDecimal.valueOf(address.getLatitude()).multiply(BigDecimal.valueOf(1000000)).setScale(0, RoundingMode.HALF_UP).toString();
                        String longitudeStr = BigDecimal.valueOf(address.getLongitude()).multiply(BigDecimal.valueOf(1000000)).setScale(0, RoundingMode.HALF_UP).toString();
                        p.put("latitude", latitudeStr);
                        p.put("longitude", longitudeStr);
                    }

                    if (address.getDistrictId() != null)
                        p.put("district_id", address.getDistrictId());
                    p.put("address_detail", DetailAddress);

                    // Mirrors the toggle on lay_default.
                    if (ivDefault.isSelected()) {
                        p.put("is_default", "T");
                    } else {
                        p.put("is_default", "F");
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("c", "DingHuo");
                    params.put("a", "addressSubmit");
                    params.put("val", JsonUtils.mapToJsonObjectString(p));
                    ZenviDexNet.doPostWithHandleError(MReceiveAddrAddActivity.this, baseUrl, 508,
                            params);
                } else {
                    // Unlike Edit, Add always sends every key: a missing city or district id, or
                    // unset coordinates, become empty strings rather than being left out.
                    BigDecimal blat, blon;
                    String cityId, districtId;
                    if (!StringUtils.isEmpty(address.getCityId())) {
                        cityId = address.getCityId();
                    } else {
                        cityId = "";
                    }
                    if (!StringUtils.isEmpty(address.getDistrictId())) {
                        districtId = address.getDistrictId();
                    } else {
                        districtId = "";
                    }
                    String latitudeStr = "";
                    String longitudeStr = "";
                    if (address.getLatitude() != 0 && address.getLongitude() != 0) {
                        // The scaled value is rounded to a whole number of micro-degrees.
                        blat = BigDecimal.valueOf(address.getLatitude()).multiply(BigDecimal.valueOf(1000000)).setScale(0, RoundingMode.HALF_UP);
                        blon = BigDecimal.valueOf(address.getLongitude()).multiply(BigDecimal.valueOf(1000000)).setScale(0, RoundingMode.HALF_UP);
                        latitudeStr = blat.toString();
                        longitudeStr = blon.toString();
                    }

                    Map<String, String> p = new HashMap<String, String>();
                    p.put("skey", AppUtils.skey);
                    p.put("delete_flag", "F");
                    p.put("address", areaInfo);
                    // Add sends the fixed id "0" and includes client_id, which Edit omits.
                    p.put("address_id", "0");
                    p.put("contact", contact);
                    p.put("phone", phone);
                    p.put("consignee", client);
                    p.put("client_id", clientId);
                    p.put("city_id", cityId);
                    p.put("latitude", latitudeStr);
                    p.put("longitude", longitudeStr);
                    p.put("district_id", districtId);
                    p.put("address_detail", DetailAddress);

                    if (ivDefault.isSelected()) {
                        p.put("is_default", "T");
                    } else {
                        p.put("is_default", "F");
                    }
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("c", "DingHuo");
                    params.put("a", "addressSubmit");
                    params.put("val", JsonUtils.mapToJsonObjectString(p));
                    // Both modes post under action 508, so one success branch handles either.
                    ZenviDexNet.doPostWithHandleError(MReceiveAddrAddActivity.this, baseUrl, 508,
                            params);
                }
                break;

            }

            case R.id.id_address_change_tv: {

                // An empty entry only shows a toast. Otherwise the text goes to requestHelper with
                // this activity as the callback.
                String s = idAddressChangeEt.getText().toString();
                if (StringUtils.isEmpty(s)) {
                    IntentUtils.showToast(this, getString(R.string.string_address_chanage_empty));
                } else {
                    requestHelper.queryAddressFromFragment(MReceiveAddrAddActivity.this, null, this, s);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fgm_m_receive_addr_add);
        // Binding must come before initView and any view access, because the bound fields are null
        // until then.
        ButterKnife.bind(this);
        // Created before any click can reach the parse request or the reply handler that use it.
        this.requestHelper = new AddressMapper();
        this.initView();
        clientId = getIntent().getStringExtra("client_id");
        // The cached version must be loaded first, because requestCityInfo sends it and the 589
        // reply compares against it.
        loadCityVersion();
        requestCityInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here pairs with the page end in onPause, so Umeng times each visit to this
        // screen.
        MobclickAgent.onPageStart("MReceiveAddrAddActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MReceiveAddrAddActivity");
        MobclickAgent.onPause(this);
    }


    // The back button only closes the screen; nothing entered is saved.
    @OnClick(com.rs.hongfubaicao.com.R.id.ibtn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void permissionDenied(JSONObject data, int progressCode, String method, String params) {
        // Forwards the permission-denied reply and the request's progress code, method and params
        // to the shared tip display.
        com.zenvidex.dhbplugin.net.PermissionHelper2.showPermissionDeniedTip(MReceiveAddrAddActivity.this, data, progressCode, method, params);
    }


}
