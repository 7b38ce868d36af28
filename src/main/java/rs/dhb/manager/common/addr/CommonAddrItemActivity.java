/*
 * Edits or creates one address held in the single addressModel field. readIntentExtras picks edit
 * mode when a model arrives in the intent, collectInput copies the typed fields into the model,
 * and applyMapContent writes the location fields. checkAndSubmit validates the model before
 * submitAddress posts it with request code 508. The location comes from a broadcast with action
 * BROADCAST_ACTION_COMMON_MANNER_ADDR or from a 2040 reply to a text-parse request, and both paths
 * end in applyMapContent. A 508 success closes the screen with RESULT_OK.
 */
package rs.dhb.manager.common.addr;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.CommonMannerAddrActivity;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import app.goods.presenter.AddressMapper;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.base.MBaseActivity;
import rs.dhb.manager.order.model.AddressAipModel;

/**
 * Activity for adding or editing a common address item in the DHB manager app.
 * This class handles the display of address input fields, user interactions for address selection,
 * and communication with the backend service for address submission. It also allows users to
 * toggle the default address setting.
 *
 * <p>Features include:</p>
 * <ul>
 *     <li>Input fields for consignee, contact, phone number, and address.</li>
 *     <li>Ability to toggle the default address.</li>
 *     <li>Support for adding new addresses or editing existing ones.</li>
 *     <li>Receiving the selected address through a broadcast.</li>
 * </ul>
 */
public class CommonAddrItemActivity extends MBaseActivity implements RequestCallback {

    /**
     * Request code given to startActivityForResult; CommonAddrListActivity compares against it in
     * onActivityResult to recognise this screen's result.
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * Result key for the saved AddressModel; it is set only in edit mode, so its absence tells the
     * list that an add happened.
     */
    public static final String EXTRA_RESULT_DATA_ITEM = "INTENTE_RESULT_DATA_ITEM";
    /**
     * Key for the model to edit. start puts it even when the model is null; hasExtra is then true,
     * but the cast yields null, so add mode is kept.
     */
    public static final String EXTRA_EDIT_OR_ADD_ITEM = "INTENTE_DATA_EDIT_OR_ADD_ITEM";
    /**
     * True only when a non-null model came with the intent. It selects the title, the success
     * toast and whether the result carries the model.
     */
    private boolean isEditMode;
    /**
     * The one working copy of the address. Edit mode fills it from the intent; add mode creates it
     * lazily in collectInput or applyMapContent. submitAddress reads it.
     */
    private AddressModel addressModel;
    /**
     * Client the address belongs to; if the intent lacks it, this stays null and is put into the
     * request map as is.
     */
    private String clientId;

    @BindView(R.id.id_gsmc_et)
    EditText idGsmcEt;
    @BindView(R.id.id_xm_et)
    EditText idXmEt;
    @BindView(R.id.id_sjhm_et)
    EditText idSjhmEt;
    @BindView(R.id.id_mreturn_order_addr_thdz_ll)
    LinearLayout id_mreturn_order_addr_thdz_ll;
    @BindView(R.id.id_dz_et)
    TextView id_dz_et;
    @BindView(R.id.id_default_iv)
    ImageView idDefaultIv;
    @BindView(R.id.id_default_ll)
    LinearLayout idDefaultLl;
    @BindView(R.id.id_root_ll)
    LinearLayout idRootLl;
    /**
     * Free text that is sent to addressMapper.queryAddressFromFragment when idAddressChangeTv is
     * clicked.
     */
    @BindView(R.id.id_address_change_et)
    EditText idAddressChangeEt;
    @BindView(R.id.id_address_change_tv)
    TextView idAddressChangeTv;




    /**
     * Starts the activity to add or edit an address item.
     *
     * @param activity    The current activity initiating the navigation.
     * @param addressItem The AddressModel representing the address to edit, or null to add a new address.
     * @param clientId    The ID of the client associated with the address.
     */
    public static void start(Activity activity, AddressModel addressItem, String clientId) {
        Intent intent = new Intent(activity, CommonAddrItemActivity.class);
        intent.putExtra(EXTRA_EDIT_OR_ADD_ITEM, addressItem);
        intent.putExtra("client_id", clientId);
        // The reply comes back to the caller's onActivityResult under REQUEST_CODE.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before readIntentExtras runs, because that method may call fillViews, which
        // writes to the view fields.
        inflateContent(R.layout.activity_common_addr_item);
        // Created before init and before any click, since the parse click and the 2040 reply both
        // use it.
        addressMapper = new AddressMapper();
        readIntentExtras();
        init();
    }

    private AddressMapper addressMapper;

    /**
     * Initializes the activity by setting the title and right button text,
     * and registering a broadcast receiver for address updates.
     */
    private void init() {
        setTitleText(getString(isEditMode ? R.string.bianjishou_akx : R.string.string_addr_list_add_item_title));
        setRightText(getResources().getString(R.string.string_addr_txdz_ok));

        // Registered once per creation and matched by unregisterReceiver in onDestroy; the filter
        // action must equal the one checked in onReceive.
        registerReceiver(addressReceiver, new IntentFilter("BROADCAST_ACTION_COMMON_MANNER_ADDR"));
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // The title bar's right button is the only path to saving.
        checkAndSubmit();
    }

    private void checkAndSubmit() {
        // Copies the typed fields into the model first, so the checks below see current input and
        // not stale values.
        collectInput();

        // Checks run in the order contact, phone, city id; the first empty one shows its toast and
        // stops the save, and consignee is not required.
        if (StringUtils.isEmpty(addressModel.getContact())) {
            IntentUtils.showToast(getApplicationContext(), getString(R.string.string_common_addr_list_xm_input));
            return;
        }
        if (StringUtils.isEmpty(addressModel.getPhone())) {
            IntentUtils.showToast(getApplicationContext(), getString(R.string.string_common_addr_list_dhhm_input));
            return;
        }
        // The city id is set only by applyMapContent or by the model passed in, so a new address
        // cannot be saved until a location has been picked or parsed.
        if (StringUtils.isEmpty(addressModel.getCityId())) {
            IntentUtils.showToast(getApplicationContext(), getString(R.string.string_common_addr_list_input));
            return;
        }

        submitAddress();
    }

    private void readIntentExtras() {
        if (getIntent().hasExtra(EXTRA_EDIT_OR_ADD_ITEM)) {
            // Read back under the same literal that EXTRA_EDIT_OR_ADD_ITEM holds.
            addressModel = (AddressModel) getIntent().getSerializableExtra("INTENTE_DATA_EDIT_OR_ADD_ITEM");
        }
        if (getIntent().hasExtra("client_id")) {
            clientId = getIntent().getStringExtra("client_id");
        }

        // determine edit or add mode
        if (addressModel != null) {
            isEditMode = true;
            // Pre-fills the form only in edit mode; add mode starts with empty fields.
            fillViews();
        }
    }

    private String getFullAddress() {
        // Joins the two parts with one space, e.g. "A" and "B" give "A B"; a null part appears as
        // the text "null" through string concatenation.
        return addressModel.getAddress() + " " + addressModel.getAddress_detail();
    }

    private void submitAddress() {
        // The dialog is shown here; nothing in this method dismisses it.
        LoadingDialog.show(this, "");

        // Inner payload; it is sent as a JSON string under "val", while the outer map names the
        // controller and action.
        Map<String, String> param1 = new HashMap<>();
        param1.put("skey", AppUtils.skey);
        param1.put("delete_flag", "F");
        param1.put("client_id", clientId);
        param1.put("consignee", addressModel.getConsignee());// 公司名称
        param1.put("contact", addressModel.getContact());// 姓名
        param1.put("phone", addressModel.getPhone());// 手机号码
        param1.put("address", addressModel.getAddress());// 收货地址
        param1.put("address_detail", addressModel.getAddress_detail());// 详细地址
        param1.put("city_id", addressModel.getCityId());// 城市ID
        // Taken from the toggle's selected state, the same source collectInput uses for the model.
        param1.put("is_default", idDefaultIv.isSelected() ? "T" : "F");// 是否默认地址
        // Sent only when the model has an id, so a new address omits address_id.
        if (!StringUtils.isEmpty(addressModel.getAddress_id())) {
            param1.put("address_id", addressModel.getAddress_id());// 地址ID，修改时传
        }
        // Coordinates and district are sent only when a district id exists; the empty string
        // concatenation turns the coordinate values into text.
        if (!StringUtils.isEmpty(addressModel.getDistrictId())) {
            param1.put("longitude", addressModel.getLongitude() + "");// 经度
            param1.put("latitude", addressModel.getLatitude() + "");// 纬度
            param1.put("district_id", addressModel.getDistrictId());// 区县ID
        }

        Map<String, String> param = new HashMap<>();
        param.put("c", "ClientManager");
        param.put("a", "addressSubmit");
        param.put("val", JsonUtils.mapToJsonObjectString(param1));

        // Request code 508 routes the reply to the 508 case of networkSuccess; this activity is
        // the callback.
        ZenviDexNet.doPostWithHandleError(this, C.BaseUrl, 508, param);
    }

    private void fillViews() {
        String consignee = "", contact = "", phone = "", addressDetail = "", isDefault = "";
        if (addressModel != null) {
            consignee = addressModel.getConsignee();
            contact = addressModel.getContact();
            phone = addressModel.getPhone();
            addressDetail = getFullAddress();
            isDefault = addressModel.getIs_default();
        }

        idGsmcEt.setText(consignee);
        idXmEt.setText(contact);
        idSjhmEt.setText(phone);
        // Shows the joined address from getFullAddress, the same format applyMapContent displays.
        id_dz_et.setText(addressDetail);
        // A null default flag counts as not default, because it is compared through the literal
        // value.
        idDefaultIv.setSelected("T".equals(isDefault));
    }

    /**
     * Writes only the three typed fields and the default flag; the address, city, district and
     * coordinates keep the values applyMapContent or the intent gave them.
     */
    private void collectInput() {
        if (addressModel == null) {
            addressModel = new AddressModel();
        }

        // Trimmed, so input made only of spaces becomes an empty string before the checks.
        addressModel.setConsignee(idGsmcEt.getText().toString().trim());
        addressModel.setContact(idXmEt.getText().toString().trim());
        addressModel.setPhone(idSjhmEt.getText().toString().trim());
        addressModel.setIs_default(idDefaultIv.isSelected() ? "T" : "F");
    }

    /**
     * Overwrites all six location fields from the picked or parsed location, then shows the joined
     * address.
     */
    private void applyMapContent(MapContentModel mapContentModel) {
        if (addressModel == null) {
            addressModel = new AddressModel();
        }

        addressModel.setAddress(mapContentModel.getMerge_address());
        addressModel.setAddress_detail(mapContentModel.getDetailAddr());
        addressModel.setCityId(mapContentModel.getCityId());
        addressModel.setLongitude(mapContentModel.getLongitude());
        addressModel.setLatitude(mapContentModel.getLatitude());
        addressModel.setDistrictId(mapContentModel.getDistrictId());

        id_dz_et.setText(getFullAddress());
    }

    @OnClick({R.id.id_default_ll, R.id.id_mreturn_order_addr_thdz_ll, R.id.id_address_change_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // select default address
            case R.id.id_default_ll:
                // Only flips the view state; the flag reaches the model and the request at save
                // time.
                idDefaultIv.setSelected(!idDefaultIv.isSelected());
                break;
            // update address
            case R.id.id_mreturn_order_addr_thdz_ll:
                // The chosen location returns through the broadcast handled by addressReceiver,
                // not through an activity result.
                CommonMannerAddrActivity.start(this, AppUtils.skey, C.BaseUrl);
                break;
            case R.id.id_address_change_tv:
                String text = idAddressChangeEt.getText().toString();
                // Empty text is refused with a toast, and no request is sent.
                if (StringUtils.isEmpty(text)) {
                    IntentUtils.showToast(this, getString(R.string.string_address_chanage_empty));
                    return;
                }
                // This activity is passed as the callback, so the reply arrives in networkSuccess.
                addressMapper.queryAddressFromFragment(this, null, this, text);
                break;
        }
    }


    /**
     * BroadcastReceiver to receive address updates.
     * This receiver listens for specific broadcasts related to address selection
     * and updates the UI with the selected address information.
     */
    private BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing action, a wrong extra type or a null model throws inside the try, so a
                // bad broadcast is printed and does not crash the activity.
                if (intent.getAction().equals("BROADCAST_ACTION_COMMON_MANNER_ADDR")) {
                    MapContentModel mapContentModel = (MapContentModel) intent.getSerializableExtra("COMMON_RESULT_KEY_COMMON_MANNGER_ADDR_ITEM");
                    applyMapContent(mapContentModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        unregisterReceiver(addressReceiver);
    }

    @Override
    public void networkSuccess(int requestCode, Object bodyObj) {
        switch (requestCode) {
            case 508:
                // save successful
                if (isEditMode) {
                    // The toast wording depends on whether an existing address was edited or a new
                    // one added.
                    IntentUtils.showToast(this, getString(R.string.xiugaishou_cst));
                } else {
                    IntentUtils.showToast(this, getString(R.string.tianjiashou_w51));
                }

                // send result back
                Intent intent = new Intent();
                // Only an edit returns the model; an add returns an empty intent, which makes the
                // list reload from its first page.
                if (isEditMode) {
                    intent.putExtra(EXTRA_RESULT_DATA_ITEM, addressModel);
                }

                setResult(RESULT_OK, intent);

                finish();
                break;
            case 2040:
                try {
                    // Only the "data" object of the reply is mapped; on a JSONException the trace
                    // is printed and the form is left unchanged.
                    String rawData = new JSONObject(bodyObj.toString()).getJSONObject("data").toString();
                    AddressAipModel addressAipModel = JsonUtils.fromJsonSafe(rawData, AddressAipModel.class);
                    // The parsed result first fills the visible fields through addressMapper, then
                    // goes through applyMapContent so the model's location fields match what is
                    // shown.
                    addressMapper.fillViews(addressAipModel, idXmEt, idSjhmEt, idGsmcEt, id_dz_et);
                    applyMapContent(addressMapper.toMapContent(addressAipModel));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void networkFailure(int requestCode, Object errorMessage) {
        // no-op
    }

    @Override
    public void permissionDenied(JSONObject originalResponse, int requestCode, String path, String method) {
        // Denied-permission replies go to the shared tip, as in the other callbacks.
        PermissionHelper2.showPermissionDeniedTip(this, originalResponse, requestCode, path, method);
    }
}
