/*
 * Lets the user add a new delivery address or edit an existing one, then submits it. The form can
 * be filled from the intent (edit), from server defaults (add), from a city picker, from a map
 * screen, or from a typed address lookup. On start it requests the city list (request 589), which
 * is cached in PrefsStore under a version key and held in cityResult. The picker uses that list,
 * and it is also used to check map district ids against the server's area names. Every network
 * reply arrives in networkSuccess keyed by request id, while addressModel collects city, district
 * and coordinates from whichever source ran last. addressValid, set by each source, gates
 * submission.
 */
package com.rs.dhb.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.goods.presenter.AddressMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.order.model.AddressAipModel;
import rs.dhb.manager.view.DHBDialog;

/**
 * Acts as its own click listener for every bound control and as the RequestCallback passed to each
 * ZenviDexNet post and to addressHelper.queryAddress, so all replies come back through
 * networkSuccess.
 */
public class ReceiveAddrAddActivityNew extends DHBActivity implements View.OnClickListener, RequestCallback {

    @BindView(R.id.arrow_btn)
    ImageButton arrowBtn;
    @BindView(R.id.id_address_change_tv)
    TextView idAddressChangeTv;
    @BindView(R.id.id_address_change_et)
    EditText idAddressChangeEt;
    @BindView(R.id.tv_detail_address)
    TextView tvDeailAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edt_client)
    EditText edtClient;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.lay_detail_address)
    RelativeLayout layDetailAddress;
    @BindView(R.id.line_addr_detail)
    TextView lineAddrDetail;
    @BindView(R.id.lay_default)
    LinearLayout layDefault;
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.are_tips)
    TextView areTipsV;
    /**
     * Edit comes only from the intent's "type" extra, and fillFromAddressJson forces Add. Submit
     * tests only for Edit, so a null mode takes the Add path there.
     */
    private AddrAddMode addrAddMode;
    /**
     * In Edit mode this is the record from the intent; otherwise fillFromAddressJson or
     * copyFromMap creates it. The picker and onNewIntent only update its cityId when it already
     * exists.
     */
    private AddressModel addressModel;
    /**
     * Read from PrefsStore once in initData and not changed after a newer list is stored; null
     * means no list was cached before this screen opened.
     */
    private String cityVersion;
    /**
     * Holds either the raw 589 reply object or the cached JSON string from PrefsStore. Its readers
     * call toString, so both forms parse the same. It stays null until the first 589 reply.
     */
    private Object cityResult;
    /**
     * Stays 0 until the first 589 reply, which only loads data. Every later 589 reply, sent from a
     * tv_address tap while cityResult was null, opens the picker at once.
     */
    private int cityLoadCount = 0;
    private AddressMapper addressHelper;
    /**
     * A failed map match clears this. The picker, onNewIntent, a 2040 reply or a successful map
     * match sets it again, and tv_confirm refuses to submit while it is false.
     */
    private boolean addressValid = true;

    private static final String PAGE_NAME = "ReceiveAddrAddActivity";
    /**
     * Request code for ChooseAddrActivity; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_MAP = 0x1;

    /**
     * Checks a map pick against the cached city list by splitting its districtId into two-digit
     * parts and looking up the server's names for them.
     */
    private void applyDistrictFromMap(MapContentModel mapContentModel) {
        String districtId = mapContentModel.getDistrictId();

        // Example: "123456" gives "12", "34" and "56". A four-character id leaves third null, so
        // no district name is found and the pick is rejected below.
        String first = null;
        if (districtId.length() >= 2) {
            first = districtId.substring(0, 2);
        }
        String second = null;
        if (districtId.length() >= 4) {
            second = districtId.substring(2, 4);
        }
        String third = null;
        if (districtId.length() >= 6) {
            third = districtId.substring(4, 6);
        }

        // Returns null when cityResult has not loaded yet, which is handled the same as a parse
        // failure.
        Map<String, String> areaNamesMap = parseAreaNames(cityResult, first, second, third);
        if (areaNamesMap != null) {
            String pro = areaNamesMap.get("first");
            String city = areaNamesMap.get("second");
            String dist = areaNamesMap.get("third");

            if (pro != null && city != null && dist != null) {
                // The map's names may differ from the server's. The pick is still accepted with
                // valid true, but the tip is shown and the server's names overwrite the map's.
                if (!mapContentModel.getProvice().equals(pro) ||
                        !mapContentModel.getCity().equals(city) ||
                        !mapContentModel.getDistrict().equals(dist)) {
                    setAddressTipsVisible(true, View.VISIBLE);
                    //需要以接口返回的这一份为准
                    mapContentModel.setProvice(pro);
                    mapContentModel.setCity(city);
                    mapContentModel.setDistrict(dist);
                } else {
                    setAddressTipsVisible(true, View.GONE);
                }
                // Copying after the overwrite means addressModel keeps the server's province, city
                // and district names.
                copyFromMap(mapContentModel);
                String addressText = mapContentModel.getProvice() + " " + mapContentModel.getCity() + " " + mapContentModel.getDistrict();
                showAddressText(addressText, mapContentModel.getDetailAddr());
            } else {
                //未匹配到完整的省市区
                showAddressText(null, null);
                // Clearing both texts also empties tv_address, so tv_confirm would stop at its
                // address check even before the addressValid check.
                setAddressTipsVisible(false, View.VISIBLE);
            }
        } else {
            //解析失败
            showAddressText(null, null);
            setAddressTipsVisible(false, View.VISIBLE);
        }
    }

    /**
     * Builds a map with keys "first", "second" and "third" holding the province, city and district
     * names. A missing level just leaves its key absent. Returns null when cityResult is null or
     * the cached JSON cannot be parsed.
     */
    private Map<String, String> parseAreaNames(Object cityResult, String firstId, String secondId, String thirdId) {
        if (cityResult == null) {
            return null;
        }
        try {
            Map<String, String> areaMap = new HashMap<>();

            // toString works for both stored forms of cityResult, the reply object and the cached
            // string.
            JSONObject firstObject = new JSONObject(cityResult.toString());
            JSONObject data = firstObject.getJSONObject("data");

            // Provinces are a flat array, while cities and districts are objects keyed by the
            // parent's full area_id, each holding an array. A missing key throws JSONException, so
            // the method returns null.
            JSONArray firstResult = data.getJSONArray("first_city");
            JSONObject secondResult = data.getJSONObject("second_city");
            JSONObject thirdResult = data.getJSONObject("third_city");

            String proId = null;
            String cityId = null;
            if (firstId != null) {
                for (int i = 0; i < firstResult.length(); i++) {
                    JSONObject prov = firstResult.getJSONObject(i);
                    String curProId = prov.optString("area_id");
                    // A province matches by prefix: firstId "12" picks the first entry whose
                    // area_id starts with "12", such as "120000".
                    if (curProId.startsWith(firstId)) {
                        proId = curProId;
                        areaMap.put("first", prov.optString("area_name"));
                        break;
                    }
                }
            }

            if (proId != null && secondId != null) {
                // Cities are looked up under the matched province's full area_id and matched on
                // the four-digit prefix firstId+secondId, for example "1234".
                JSONArray cityArray = secondResult.optJSONArray(proId);
                if (cityArray != null) {
                    for (int i = 0; i < cityArray.length(); i++) {
                        JSONObject cityObj = cityArray.getJSONObject(i);
                        String curCityId = cityObj.optString("area_id");
                        if (curCityId.startsWith(firstId + secondId)) {
                            cityId = curCityId;
                            areaMap.put("second", cityObj.optString("area_name"));
                            break;
                        }
                    }
                }
            }

            if (cityId != null && thirdId != null) {
                JSONArray districtArray = thirdResult.optJSONArray(cityId);
                if (districtArray != null) {
                    for (int i = 0; i < districtArray.length(); i++) {
                        JSONObject jsonObject = districtArray.getJSONObject(i);
                        String curDis = jsonObject.optString("area_id");
                        // Districts need an exact match on all three parts joined, so "123456"
                        // matches only an area_id of exactly "123456".
                        if (curDis.equals(firstId + secondId + thirdId)) {
                            areaMap.put("third", jsonObject.optString("area_name"));
                            break;
                        }
                    }
                }
            }
            return areaMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 地址添加和修改
     */
    public enum AddrAddMode {
        /**
         * 添加
         */
        Add,
        /**
         * 编辑
         */
        Edit;
    }

    private void initData() {
        // Read before requestCityList so the cached version can be sent with the request.
        cityVersion = PrefsStore.getString(ReceiveAddrAddActivityNew.this,
                "city_version");

        //get city info
        requestCityList();

        //get addr info
        Intent intent = getIntent();
        addrAddMode = (AddrAddMode) intent
                .getSerializableExtra("type");
        // Edit mode fills the form from the intent's AddressModel; any other mode asks the server
        // for default values through request 588.
        if (addrAddMode != null && addrAddMode.equals(AddrAddMode.Edit)) {
            addressModel = (AddressModel) getIntent().getSerializableExtra(
                    "addressmodel");
            edtContact.setText(addressModel.getContact());
            edtPhone.setText(addressModel.getPhone());
            tvAddress.setText(addressModel.getAddress());
            edtClient.setText(addressModel.getConsignee());
            tvDeailAddress.setText(addressModel.getAddress_detail());
            layDetailAddress.setVisibility(View.VISIBLE);
            lineAddrDetail.setVisibility(View.VISIBLE);
            layDefault.setVisibility(View.VISIBLE);
            // Only the exact string "T" marks the address as default; any other value, including
            // null, leaves it unselected.
            if ("T".equals(addressModel.getIs_default())) {
                ivDefault.setSelected(true);
            } else {
                ivDefault.setSelected(false);
            }
            // A non-empty address removes tv_address's compound drawables.
            if (!StringUtils.isEmpty(addressModel.getAddress())) {
                tvAddress.setCompoundDrawables(null, null, null, null);
            }
            tvTitle.setText(getString(R.string.bianjishou_akx));
            if (!TextUtils.isEmpty(addressModel.getConsignee())) {
                // Puts the cursor after the existing consignee text.
                edtClient.setSelection(addressModel.getConsignee().length());
            }
        } else {
            //getAddressInfo
            requestAddressAddInfo();
        }
    }


    /**
     * 添加收货地址信息返回值处理
     */

    private void fillFromAddressJson(String result) {
        // Values are read in this order: consignee, contact, phone, address, address_detail,
        // city_id. If getJsonValue yields null for one, toString throws a NullPointerException
        // that is caught below. Fields read earlier keep their values and later ones stay empty.
        String clientname = "";
        String phone = "";
        String address = "";
        String conname = "";
        String detailaddress = "";
        String cityId = "";
        try {
            conname = JsonUtils.getJsonValue(result, "data", "consignee").toString();
            clientname = JsonUtils.getJsonValue(result, "data", "contact")
                    .toString();
            phone = JsonUtils.getJsonValue(result, "data", "phone")
                    .toString();
            address = JsonUtils.getJsonValue(result, "data", "address")
                    .toString();
            detailaddress = JsonUtils.getJsonValue(result, "data", "address_detail")
                    .toString();
            cityId = JsonUtils.getJsonValue(result, "data", "city_id")
                    .toString();
        } catch (NullPointerException e) {
            // 缺少的字段保持为空
        }
        // A fresh model replaces any earlier one, so coordinates and district id from an earlier
        // map pick are dropped.
        addressModel = new AddressModel();
        if (cityId != null) {
            addressModel.setCityId(cityId);
        }

        // This reply is only requested outside Edit mode, and it pins the mode to Add for
        // submission and for the 508 toast.
        addrAddMode = AddrAddMode.Add;
        edtContact.setText(clientname);
        edtPhone.setText(phone);
        tvAddress.setText(address);
        edtClient.setText(conname);
        tvDeailAddress.setText(detailaddress);
    }

    /**
     * 请求城市信息
     */
    private void requestCityList() {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));

        String url = C.BaseUrl;
        Map<String, String> json = new HashMap<>();
        json.put("skey", AppUtils.skey);
        // city_version is sent only when a version was cached, so a first run sends skey alone.
        if (!StringUtils.isEmpty(cityVersion)) {
            json.put("city_version", cityVersion);
        }
        Map<String, String> pStrings = new HashMap<>();
        pStrings.put("c", "DingHuo");
        pStrings.put("a", "addressCityInfo");
        // Every request uses c and a as routing keys plus val, a JSON string built from the
        // argument map.
        pStrings.put("val", JsonUtils.mapToJsonObjectString(json));
        // The reply comes back as request 589 in networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, url, 589,
                pStrings);
    }


    /**
     * 请求添加收获地址信息
     */
    private void requestAddressAddInfo() {

        String url = C.BaseUrl;
        Map<String, String> json = new HashMap<>();
        json.put("skey", AppUtils.skey);
        Map<String, String> pStrings = new HashMap<>();
        pStrings.put("c", "DingHuo");
        pStrings.put("a", "addressAdd");
        pStrings.put("val",
                JsonUtils.mapToJsonObjectString(json));
        // The reply comes back as request 588 and is passed to fillFromAddressJson.
        ZenviDexNet.doPostWithHandleError(this, url, 588,
                pStrings);

    }

    /**
     * Shows a region line and a detail line, and passing null for both clears them. The detail row
     * and its divider are made visible in every case.
     */
    private void showAddressText(String addrcode, String detail) {
        tvAddress.setText(addrcode);
        tvDeailAddress.setText(detail);
        tvDeailAddress.setGravity(Gravity.LEFT);
        tvDeailAddress.setGravity(Gravity.CENTER_VERTICAL);
        layDetailAddress.setVisibility(View.VISIBLE);
        lineAddrDetail.setVisibility(View.VISIBLE);
        // The drawable on tv_address is removed only when there is detail text.
        if (!StringUtils.isEmpty(detail)) {
            tvAddress.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Sets tip visibility and addressValid together but independently. A map pick with renamed
     * areas shows the tip while staying valid, and a failed pick shows it with valid false.
     */
    private void setAddressTipsVisible(boolean valid, int visible) {
        areTipsV.setVisibility(visible);
        addressValid = valid;
    }

    /**
     * Copies ids, coordinates, detail and simple address and the region names into addressModel,
     * creating it when absent. Both submit paths later read city id, district id and coordinates
     * from it.
     */
    private void copyFromMap(MapContentModel mapContentModel) {
        if (addressModel == null) {
            addressModel = new AddressModel();
        }
        addressModel.setCityId(mapContentModel.getCityId());
        addressModel.setDistrictId(mapContentModel.getDistrictId());
        addressModel.setLatitude(mapContentModel.getLatitude());
        addressModel.setLongitude(mapContentModel.getLongitude());
        addressModel.setDetailAddr(mapContentModel.getDetailAddr());
        addressModel.setSimpleAddr(mapContentModel.getSimpleAddr());

        addressModel.setProvice(mapContentModel.getProvice());
        addressModel.setCity(mapContentModel.getCity());
        addressModel.setDistrict(mapContentModel.getDistrict());

    }


    private void showCityPicker() {
        //init cityPickerView
        AddressPickerDialog addressPickerDialog;

        //弹出选择器
        addressPickerDialog = new AddressPickerDialog(
                ReceiveAddrAddActivityNew.this, R.style.Translucent_NoTitle,
                (flag, result) -> {
                    // Any picker selection counts as a valid address and hides the tip.
                    setAddressTipsVisible(true, View.GONE);
                    // The result has the form "<region text>_<cityId>": "A B C_123" shows "A B C"
                    // and sets cityId "123".
                    String pro = result.toString().split("_")[0];
                    String cityId = result.toString().split("_")[1];

                    tvAddress.setText(pro);
                    layDetailAddress.setVisibility(View.VISIBLE);
                    //初始化cityId
                    if (addressModel != null) {
                        addressModel.setCityId(cityId);
                    }

                },
                cityResult, 0);

        // The animation style is applied before show so the dialog opens with it.
        addressPickerDialog.applyWindowStyle(R.style.dialog_up_anim);// 指定Dialog的动画
        addressPickerDialog.show();
    }


    /**
     * init view and  listener
     */
    private void initView() {

        // Every listener is this activity; onClick dispatches on the view id.
        ibtnBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        layDefault.setOnClickListener(this);
        arrowBtn.setOnClickListener(this);
        // With AppEnv.noMapPicker set, the map button is hidden, so ChooseAddrActivity cannot be
        // opened from this screen.
        if (com.rs.dhb.utils.AppEnv.noMapPicker) {
            arrowBtn.setVisibility(View.GONE);
        }
        idAddressChangeTv.setOnClickListener(this);
    }

    @Override
    public void networkFailure(int requestID, Object result) {

    }

    @Override
    public void networkSuccess(int requestID, Object result) {
        switch (requestID) {
            case 588: {
                fillFromAddressJson(result.toString());
            }
            break;
            case 508: {
                // The toast depends on the mode; a null mode gets the edit message.
                if (addrAddMode != null
                        && addrAddMode.equals(AddrAddMode.Add)) {
                    IntentUtils.showToast(getApplicationContext(), getString(R.string.tianjiashou_w51));
                } else {
                    IntentUtils.showToast(getApplicationContext(), getString(R.string.xiugaishou_cst));
                }
                // Broadcasts the "addressAddrList" action before finishing, so any receiver
                // registered for it can react to the change.
                Intent Broadcast = new Intent("addressAddrList");
                sendBroadcast(Broadcast);
                finish();
            }
            break;
            case 589:
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    JSONObject dataObj = jObj.getJSONObject("data");
                    String version = dataObj.getString("city_version");
                    // Three cache cases. With no cached version, this reply is stored and used.
                    // With the same version, the stored string is used and this reply is dropped.
                    // With a different version, the stored pair is replaced and this reply is
                    // used.
                    if (cityVersion == null) {
                        PrefsStore.putString(ReceiveAddrAddActivityNew.this,
                                "city_version", version);
                        PrefsStore.putString(ReceiveAddrAddActivityNew.this,
                                "city_result", result.toString());
                        cityResult = result;
                    } else if (cityVersion.equalsIgnoreCase(version)) {
                        cityResult = PrefsStore.getString(ReceiveAddrAddActivityNew.this, "city_result");
                    } else {
                        cityResult = result;
                        PrefsStore.putString(
                                ReceiveAddrAddActivityNew.this, "city_version",
                                version);
                        PrefsStore.putString(
                                ReceiveAddrAddActivityNew.this, "city_result",
                                result.toString());
                    }
                    // The first successful reply only loads data; later ones follow a tv_address
                    // tap and open the picker immediately.
                    if (cityLoadCount != 0) {
                        showCityPicker();
                    } else {
                        cityLoadCount++;
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 2040:
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    JSONObject dataObj = jObj.getJSONObject("data");
                    // fromJsonSafe maps the data object to AddressAipModel. addressHelper then
                    // fills the form fields and converts the model to MapContentModel for
                    // copyFromMap, and the address is marked valid without name matching.
                    AddressAipModel addressAipModel = JsonUtils.fromJsonSafe(dataObj.toString(), AddressAipModel.class);
                    addressHelper.fillForm(addressAipModel, edtContact, edtPhone, edtClient, tvAddress, tvDeailAddress, layDetailAddress, lineAddrDetail);
                    copyFromMap(addressHelper.toMapContent(addressAipModel));
                    setAddressTipsVisible(true, View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back, including ibtn_back, always asks for confirmation; only the positive button
        // finishes the screen, and the negative one just closes the dialog.
        DialogUtils
                .createSimpleDialog(
                        ReceiveAddrAddActivityNew.this,
                        new DHBDialog.ButtonClickListener() {

                            @Override
                            public void onPositiveClick(DHBDialog dialog, View v,
                                                        Object tag) {
                                dialog.dismiss();
                                ReceiveAddrAddActivityNew.this.finish();
                            }

                            @Override
                            public void onNegativeClick(DHBDialog dialog, View v,
                                                        Object tag) {
                                dialog.dismiss();
                            }


                        }, getString(R.string.guanbijiang_nvb)).show();
    }


    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Permission refusals are passed straight to PermissionHelper2 to show its tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_address:
                // A tap before cities load requests them again; once the first 589 reply has been
                // handled, the next one opens the picker.
                if (cityResult != null) {
                    showCityPicker();
                } else {
                    //get cityinfo again
                    requestCityList();
                }
                break;
            case R.id.lay_default:
                // Toggles the default flag, which is sent as "T" or "F" on submit.
                ivDefault.setSelected(!ivDefault.isSelected());
                break;
            case R.id.tv_confirm:
                // The loading dialog is shown first, so each failed check below dismisses it
                // before returning.
                LoadingDialog.show(this, "");
                String consignee = edtClient.getText().toString().trim();
                String contact = edtContact.getText().toString().trim();
                String phone = edtPhone.getText().toString().trim();
                String address = tvAddress.getText().toString().trim();
                String detailAddress = tvDeailAddress.getText().toString().trim();

                String url = C.BaseUrl;
                // Checks run in this order: contact, phone, address, detail address, then
                // addressValid. Consignee is not required.
                if (StringUtils.isEmpty(contact)) {
                    IntentUtils.showToast(getApplicationContext(),
                            getString(R.string.qingshuru_plu));
                    LoadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    IntentUtils.showToast(getApplicationContext(),
                            getString(R.string.qingshuru_bzq));
                    LoadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(address)) {
                    IntentUtils.showToast(getApplicationContext(),
                            getString(R.string.qingshuru_zo1));
                    LoadingDialog.dismiss();
                    return;
                }
                if (StringUtils.isEmpty(detailAddress)) {
                    IntentUtils.showToast(getApplicationContext(),
                            getString(R.string.qingwanshan_wo3));
                    LoadingDialog.dismiss();
                    return;
                }
                if (!addressValid) {
                    IntentUtils.showToastMessage("地址信息错误，请重新选择");
                    LoadingDialog.dismiss();
                    return;
                }
                if (addrAddMode != null
                        && addrAddMode.equals(AddrAddMode.Edit)) {
                    // The edit path sends the record's address_id, and it adds city_id and
                    // district_id only when they are non-null.
                    Map<String, String> json = new HashMap<String, String>();
                    json.put("skey", AppUtils.skey);
                    json.put("delete_flag", "F");
                    json.put("address", address);
                    json.put("address_id", addressModel.getAddress_id());
                    json.put("consignee", consignee);
                    json.put("phone", phone);
                    json.put("contact", contact);
                    if (addressModel.getCityId() != null) {
                        json.put("city_id", addressModel.getCityId());
                    }
                    // Coordinates are sent only when both are non-zero, scaled by 1,000,000 as the
                    // Add path below sends them.
                    if (addressModel.getLatitude() != 0.0 && addressModel.getLongitude() != 0.0) {
                        // Example: 30.123456 becomes Math.round(30123456.0) = 30123456 and is sent
                        // as "30123456".
                        String latitude = new BigDecimal(Math.round(addressModel.getLatitude() * 1000000)).toString();
                        String longitude = new BigDecimal(Math.round(addressModel.getLongitude() * 1000000)).toString();
                        json.put("latitude", latitude);
                        json.put("longitude", longitude);
                    }
                    if (addressModel.getDistrictId() != null) {
                        json.put("district_id", addressModel.getDistrictId());
                    }
                    json.put("address_detail", detailAddress);
                    if (ivDefault.isSelected()) {
                        json.put("is_default", "T");
                    } else {
                        json.put("is_default", "F");
                    }
                    Map<String, String> pStrings = new HashMap<String, String>();
                    pStrings.put("c", "DingHuo");
                    pStrings.put("a", "addressSubmit");
                    pStrings.put("val",
                            JsonUtils.mapToJsonObjectString(json));
                    ZenviDexNet.doPostWithHandleError(this, url, 508,
                            pStrings);
                } else {
                    // The add path always sends every key. City, coordinates and district stay
                    // empty strings unless addressModel has a non-empty cityId. In that case
                    // coordinates are scaled as in the edit path, and 0.0 becomes "0".
                    String cityId = "";
                    String latitude = "";
                    String longitude = "";
                    String districtId = "";
                    if (!StringUtils.isEmpty(addressModel.getCityId())) {
                        cityId = addressModel.getCityId();
                        BigDecimal bigDecimalLatitude = new BigDecimal(Math.round(addressModel.getLatitude() * 1000000));
                        BigDecimal bigDecimalLongitude = new BigDecimal(Math.round(addressModel.getLongitude() * 1000000));
                        latitude = bigDecimalLatitude.toString();
                        longitude = bigDecimalLongitude.toString();
                        districtId = addressModel.getDistrictId();
                    }


                    Map<String, String> json = new HashMap<>();
                    json.put("skey", AppUtils.skey);
                    json.put("delete_flag", "F");
                    json.put("address", address);
                    // address_id "0" is sent for a new address.
                    json.put("address_id", "0");
                    json.put("contact", contact);
                    json.put("phone", phone);
                    json.put("consignee", consignee);
                    json.put("city_id", cityId);
                    if (latitude.contains("E")) {
                        latitude = latitude.substring(0, latitude.indexOf("E"));
                    }
                    if (longitude.contains("E")) {
                        longitude = longitude.substring(0, longitude.indexOf("E"));
                    }
                    json.put("latitude", latitude);
                    json.put("longitude", longitude);
                    json.put("district_id", districtId);
                    json.put("address_detail", detailAddress);
                    if (ivDefault.isSelected()) {
                        json.put("is_default", "T");
                    } else {
                        json.put("is_default", "F");
                    }
                    Map<String, String> pStrings = new HashMap<String, String>();
                    pStrings.put("c", "DingHuo");
                    pStrings.put("a", "addressSubmit");
                    pStrings.put("val",
                            JsonUtils.mapToJsonObjectString(json));
                    // Both paths post addressSubmit as request 508, whose reply shows a toast,
                    // broadcasts and finishes.
                    ZenviDexNet.doPostWithHandleError(this, url, 508,
                            pStrings);
                }

                break;
            case R.id.arrow_btn:
                // ChooseAddrActivity starts from requestLocationPermission's callback, and its
                // pick comes back through onActivityResult with REQUEST_CODE_MAP.
                requestLocationPermission((granted) -> {
                    Intent intent = new Intent(ReceiveAddrAddActivityNew.this, ChooseAddrActivity.class);
                    AppUtils.startActivityForResultWithAnim(intent, ReceiveAddrAddActivityNew.this, REQUEST_CODE_MAP);
                });
                break;
            case R.id.id_address_change_tv:
                // Typed text goes to addressHelper.queryAddress with this activity as context and
                // callback; empty text only shows a toast.
                String s = idAddressChangeEt.getText().toString();
                if (StringUtils.isEmpty(s)) {
                    IntentUtils.showToast(this, getString(R.string.string_address_chanage_empty));
                    return;
                }
                addressHelper.queryAddress(this, this, s);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView and initData touch them, and addressHelper exists before
        // any click or 2040 reply can use it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_addr_add_new);
        ButterKnife.bind(this);
        addressHelper = new AddressMapper();
        initView();
        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the map screen is handled; the pick arrives as the serializable
        // "map" extra.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_MAP) {
            MapContentModel mapContentModel = (MapContentModel) data.getSerializableExtra("map");
            applyDistrictFromMap(mapContentModel);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch carrying an "addr" map with area_name, city_id and address_detail fills the
        // region and detail texts and marks the address valid; an absent or empty map is ignored.
        Map<String, String> content = (Map<String, String>) intent.getSerializableExtra("addr");
        if (content != null && content.size() > 0) {
            setAddressTipsVisible(true, View.GONE);
            String areaName = content.get("area_name");
            String cityId = content.get("city_id");
            String addr = content.get("address_detail");

            tvAddress.setText(areaName);
            layDetailAddress.setVisibility(View.VISIBLE);
            tvDeailAddress.setText(addr);
            //初始化cityId
            if (addressModel != null) {
                addressModel.setCityId(cityId);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same PAGE_NAME, so each analytics page
        // session is closed on every pause.
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }
}
