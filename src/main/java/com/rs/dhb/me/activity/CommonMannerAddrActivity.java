/*
 * Lets the user pick a region and type a street address, then sends the result as a
 * MapContentModel in a broadcast limited to this app's package. The skey extra chooses the mode.
 * With no skey, city data is fetched from C.BaseUrl using the app-wide skey. With an skey, it is
 * fetched from the passed url. Either reply is cached in addressData, which both the region picker
 * and the map-pick check read. A region comes from the picker callback or from a map pick checked
 * by resolveDistrict, and each path sets addressValid. Confirm sends the address only when the
 * region text, the detail text and that flag all pass.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.bean.MapContentModel;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CityDataParser;
import com.rs.dhb.view.AddressPickerDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements RequestCallback so that the posts from loadCityList and loadManagerAddress report
 * back to networkSuccess.
 */
public class CommonMannerAddrActivity
        extends DHBActivity
        implements View.OnClickListener, RequestCallback
{

    public static final String RESULT_KEY_ADDR_ITEM = "COMMON_RESULT_KEY_COMMON_MANNGER_ADDR_ITEM";

    /**
     * Request code used by start when it opens this screen for a result; 0x3E9 is 1001.
     */
    public static final int REQUEST_CODE_ADDR = 0x3E9;
    /**
     * Request code that onActivityResult matches for a map pick; 0x3EA is 1002. The returned
     * Intent must carry a MapContentModel under "map".
     */
    public static final int REQUEST_CODE_MAP_ADDR = 0x3EA;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.tv_title)
    TextView      tv_title;
    @BindView(R.id.tv_right)
    TextView      tv_right;
    @BindView(R.id.id_root_ll)
    View          id_root_ll;
    @BindView(R.id.tv_chosen_ll)
    View          tv_chosen_ll;
    @BindView(R.id.tv_chosen)
    TextView      tv_chosen;
    @BindView(R.id.tv_detail_address)
    EditText      tv_detail_address;

    @BindView(R.id.are_tips)
    TextView are_tips;

    @BindView(R.id.id_map_location_ll)
    View id_map_location_ll;

    /**
     * Endpoint taken from the manager_url extra; loadManagerAddress posts to it, and the map
     * screen is started with it.
     */
    private String url;
    /**
     * Taken from the manager_skey extra. When it is empty, the screen uses AppUtils.skey and the
     * default theme colors, and isMainProcess returns true.
     */
    private String skey;
    /**
     * City data returned by CityDataParser.cacheCityData. It stays null until a reply arrives, and
     * until then tapping the region row does nothing.
     */
    private Object addressData;
    /**
     * The address being built. Each picker or map selection replaces it, and the typed detail text
     * is added just before confirming.
     */
    private MapContentModel selectedAddress;
    /**
     * Starts false and is written only through setTipsVisibility; confirm refuses while it is
     * false.
     */
    private boolean addressValid;   // 地址有效性
    /**
     * Picker handler. Flag 0 carries text whose first and second underscore-separated parts are
     * the address and the city id; for example "X_12" gives "X" and "12". A picker choice counts
     * as valid and hides the tip. Any other flag is ignored.
     */
    private ResponseCallback cityCallback = new ResponseCallback()
    {
        @Override
        public void callBack(int flag, Object obj)
        {
            if ( flag == 0 )
            {
                setTipsVisibility(true, View.GONE);
                String address = obj.toString().split("_")[0];
                String cityId = obj.toString().split("_")[1];
                tv_chosen.setText(address);
                selectedAddress = buildAddress(address, cityId);
            }
        }
    };

    /**
     * Builds a model holding only the merged region text and the city id; saveDetailAddress adds
     * the detail text later.
     */
    private MapContentModel buildAddress(String formated, String cityId) {
        MapContentModel model = new MapContentModel();
        model.setMerge_address(formated);
        model.setCityId(cityId);
        return model;
    }
    /**
     * Checks a map pick against the cached city data. The district id is cut into two-character
     * segments, so "110105" gives "11", "01" and "05"; an id shorter than six characters leaves
     * the later segments null. The parser's first, second and third names are compared in order
     * with the model's province, city and district. If all three names exist, a mismatch shows the
     * tip and overwrites the model with the looked-up names, but the address still counts as
     * valid. A null map or a missing name shows the tip and marks the address invalid.
     */
    private void resolveDistrict(MapContentModel content) {
        String cityId = content.getDistrictId();
        String district;
        String city;
        String province;
        // 区ID按每两位拆分为三级编码
        district = cityId.length() >= 2 ? cityId.substring(0, 2) : null;
        city = cityId.length() >= 4 ? cityId.substring(2, 4) : null;
        province = cityId.length() >= 6 ? cityId.substring(4, 6) : null;
        Map<String, String> resuMap =
                CityDataParser.parseCityNames(addressData, district, city, province);
        if (resuMap != null) {
            district = resuMap.get("first");
            city = resuMap.get("second");
            province = resuMap.get("third");
            if (province != null && city != null && district != null) {
                //核实地址正确行
                if (content.getProvice().equals(district)
                        && content.getCity().equals(city)
                        && content.getDistrict().equals(province)) {   // 精确到区
                    setTipsVisibility(true, View.GONE);

                } else {
                    setTipsVisibility(true, View.VISIBLE);
                    content.setProvice(district);
                    content.setCity(city);
                    content.setDistrict(province);
                }
                // showAddress also swaps the model's city and district ids and makes the model the
                // selectedAddress.
                showAddress(content);
            } else {
                // 未找到该地址
                showAddress(content);
                setTipsVisibility(false, View.VISIBLE);
            }
        } else {
            showAddress(content);
            setTipsVisibility(false, View.VISIBLE);
        }
    }

    /**
     * Must run before anything reads url or skey; onCreate calls it first.
     */
    private void readIntentExtras()
    {
        url = getIntent().getStringExtra("manager_url");
        skey = getIntent().getStringExtra("manager_skey");
    }



    /**
     * Opens this screen for a result under REQUEST_CODE_ADDR. The chosen address itself is
     * delivered by the broadcast in returnResult.
     */
    public static void start(Activity activity, String skey, String url)
    {
        Intent intent = new Intent(activity, CommonMannerAddrActivity.class);
        intent.putExtra("manager_skey", skey);
        intent.putExtra("manager_url", url);
        activity.startActivityForResult(intent, REQUEST_CODE_ADDR);
    }

    /**
     * City-list request for the no-skey mode. It always sends AppUtils.skey, and adds the
     * city_version saved in PrefsStore only when it is non-empty. The payload travels as JSON
     * under val, next to the c and a routing keys, with flag 0x24D (589).
     */
    private void loadCityList()
    {
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("skey", AppUtils.skey);
        String version = PrefsStore.getString(this, "city_version");
        if ( !StringUtils.isEmpty(version) )
        {
            queryMap.put("city_version", version);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "addressCityInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(queryMap));
        ZenviDexNet.doPostWithHandleError(this, url, 0x24D, params);
    }

    /**
     * Manager-mode counterpart of loadCityList. It uses the same payload shape and the same flag
     * 0x24D, but posts ClientManager/getCityInfo to the intent url with the intent skey.
     */
    private void loadManagerAddress()
    {
        LoadingDialog.show(this, "");
        Map<String, String> subParams = new HashMap<>();
        subParams.put("skey", skey);
        String version = PrefsStore.getString(this, "city_version");
        if ( !StringUtils.isEmpty(version) )
        {
            subParams.put("city_version", version);
        }
        Map<String, String> params = new HashMap<>();
        params.put("c", "ClientManager");
        params.put("a", "getCityInfo");
        params.put("val", JsonUtils.mapToJsonObjectString(subParams));
        ZenviDexNet.doPostWithHandleError(this, url, 0x24D, params);
    }

    /**
     * Both city requests share flag 0x24D, so either reply lands here and replaces addressData;
     * other flags are ignored.
     */
    @Override
    public void networkSuccess(int flag, Object obj)
    {
        switch ( flag )
        {
            //城市列表请求
            case 0x24D: {
                addressData = CityDataParser.cacheCityData(context, obj);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Does nothing, so after a failed request addressData keeps its previous value.
     */
    @Override
    public void networkFailure(int flag, Object obj)
    {

    }

    /**
     * True when no skey was passed; onClick hands this value to the location-permission request.
     */
    @Override
    protected boolean isMainProcess()
    {
        return StringUtils.isEmpty(skey);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip)
    {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

    // 交换城市ID与区ID
    private void swapCityDistrict(MapContentModel model) {
        // Runs on every showAddress call, so a model shown twice gets its two ids swapped back.
        String cityId = model.getCityId();
        model.setCityId(model.getDistrictId());
        model.setDistrictId(cityId);
    }
    /**
     * Sends selectedAddress under action BROADCAST_ACTION_COMMON_MANNER_ADDR, limited to this
     * app's package, then closes the screen without calling setResult.
     */
    private void returnResult() {
        Intent intent = new Intent("BROADCAST_ACTION_COMMON_MANNER_ADDR");
        intent.setPackage(getPackageName());
        intent.putExtra(RESULT_KEY_ADDR_ITEM, selectedAddress);
        sendBroadcast(intent);
        finish();
    }

    /**
     * Swaps the model's ids, makes it the selectedAddress, and copies its merged region and detail
     * text into the two fields, replacing whatever the user had typed.
     */
    private void showAddress(MapContentModel model)
    {
        swapCityDistrict(model);
        this.selectedAddress = model;
        String chosen = "";
        String detail = "";
        if ( model != null )
        {
            chosen = model.getMerge_address();
            detail = model.getDetailAddr();
        }

        tv_chosen.setText(chosen);
        tv_detail_address.setText(detail);
    }
    /**
     * Ties the tip's visibility to the validity flag, so every selection path updates both
     * together.
     */
    private void setTipsVisibility( boolean isValid, int visibility) {
        are_tips.setVisibility(visibility);
        addressValid = isValid;
    }

    /**
     * The title text is always set. The default background, text colors and back icon are applied
     * only when skey is empty; otherwise the layout's own styling stays.
     */
    private void applyTheme()
    {
        String title = getResources().getString(R.string.string_addr_txdz);
        tv_title.setText(title);
        if ( StringUtils.isEmpty(skey) )
        {
            rl_title.setBackgroundResource(R.color.title_bg);
            tv_title.setTextColor(getResources().getColor(R.color.text_black));
            tv_right.setTextColor(getResources().getColor(R.color.text_black));
            btn_back.setImageResource(R.drawable.topbar_back);
            id_root_ll.setBackgroundResource(R.color.title_bg);
        }
    }

    /**
     * Creates an empty model when nothing was chosen so the trimmed detail text can still be
     * stored; after this call selectedAddress is never null.
     */
    private void saveDetailAddress() {
        if (selectedAddress == null) {
            selectedAddress = new MapContentModel();
        }
        selectedAddress.setDetailAddr(tv_detail_address.getText().toString().trim());
    }

    /**
     * Shows the confirm button, sends four clickable views to onClick, and hides the map entry
     * when AppEnv.noMapPicker is set.
     */
    private void initView()
    {
        tv_right.setVisibility(View.VISIBLE);
        String title = getResources().getString(R.string.string_addr_txdz_ok);
        tv_right.setText(title);
        tv_right.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        tv_chosen_ll.setOnClickListener(this);
        id_map_location_ll.setOnClickListener(this);
        applyTheme();

        if ( com.rs.dhb.utils.AppEnv.noMapPicker )   id_map_location_ll.setVisibility(View.GONE);
    }

    /**
     * Handles only a RESULT_OK map pick; its "map" extra goes to resolveDistrict to be checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if ( resultCode == RESULT_OK )
        {
            switch ( requestCode )
            {
                case REQUEST_CODE_MAP_ADDR:
                    MapContentModel content = (MapContentModel) data.getSerializableExtra("map");
                    resolveDistrict(content);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch ( v.getId() )
        {
            case R.id.btn_back:
                finish();
                break;
            // Ignored until city data has loaded. The picker receives addressData and reports back
            // through cityCallback.
            case R.id.tv_chosen_ll:
                if (addressData == null) return;
                AddressPickerDialog dialog = new AddressPickerDialog(this, R.style.Translucent_NoTitle, cityCallback, addressData, 0);
                dialog.applyWindowStyle(R.style.dialog_up_anim);

                dialog.show();
                break;
            // Saves the typed detail first, then requires, in order, a region text, a detail text
            // and addressValid. The first check that fails shows its toast and stops.
            case R.id.tv_right:
                saveDetailAddress();
                if (selectedAddress == null || StringUtils.isEmpty(selectedAddress.getMerge_address())) {
                    IntentUtils.showToast(this, getString(R.string.qingxuanze_bfu));
                    return;
                } else if (selectedAddress == null || StringUtils.isEmpty(selectedAddress.getDetailAddr())){
                    IntentUtils.showToast(this, getString(R.string.qingtianxie_rnw));
                    return;

                } else if (!addressValid) {
                    IntentUtils.showToast(this, getString(R.string.string_addr_error));
                    return;
                }
                returnResult();
                break;
            // After the permission request, opens CommonChooseAddrActivity with the same skey and
            // url; a pick returned under REQUEST_CODE_MAP_ADDR is handled in onActivityResult.
            case R.id.id_map_location_ll:
                requestLocationPermissionWithFlag(granted -> CommonChooseAddrActivity.start(this, skey, url), isMainProcess());
                break;


        }
    }

    /**
     * Extras are read before super.onCreate so that skey and url are already set for any override
     * called from that point on. It then binds the views and sends one of the two city requests,
     * chosen by skey.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_manner_addr);
        ButterKnife.bind(this);
        initView();
        if ( StringUtils.isEmpty(skey) )
        {
            loadCityList();
        }
        else
        {
            loadManagerAddress();
        }
    }


}
