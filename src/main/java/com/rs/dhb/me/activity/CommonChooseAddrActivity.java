/*
 * Lets the user pick an address on an AMap map and returns it to the caller as a MapContentModel
 * under the "map" extra. The first good location fix centres the map and starts a 1000 m nearby
 * POI search. Each later camera stop searches again around the new centre. A result from the
 * separate search screen replaces the list and frames the chosen POI, and a flag suppresses the
 * one camera-driven search that framing would trigger. Results fill addressList, which the list
 * adapter shares, and a tapped row is sent back through setResult.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonSharePoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rs.dhb.utils.AppEnv;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.adapter.SearchMapAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.me.bean.AddressModel;
import com.rs.dhb.me.bean.MapContentModel;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommonChooseAddrActivity extends DHBActivity implements
        View.OnClickListener, LocationSource, AMapLocationListener,
        AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener {

    /**
     * Page name reported to the analytics agent in onResume and onPause.
     */
    private static final String pageName3 = "ChooseAddrActivity";
    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_SEARCH = 1;

    @BindView(R.id.rl_title)
    View rl_title;
    @BindView(R.id.btn_back)
    ImageButton btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.id_root_ll)
    View id_root_ll;

    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.search_goods_nav)
    RelativeLayout rlSearch;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    private SearchMapAdapter adapter;
    @BindView(R.id.lay_down)
    LinearLayout layDown;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.map)
    MapView mapView;
    private AMap aMap;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private PoiSearch.Query poiQuery;

    /**
     * Stays true until the first successful fix, which alone runs the initial search and camera
     * move.
     */
    private boolean firstLocate = true;
    /**
     * Holds only that first successful fix, because later fixes never overwrite it; iv_local
     * recentres on it.
     */
    private AMapLocation lastLocation;
    /**
     * The same list instance backs the adapter, so it is always changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<AddressModel> addressList = new ArrayList<>();
    /**
     * One-shot switch: when false, the next camera stop skips its search and sets it back to true.
     */
    private boolean searchOnCameraChange = true;
    /**
     * An empty or absent manager key selects the light title bar and makes isMainProcess return
     * true.
     */
    private String managerSkey;
    private String managerUrl;

    /**
     * Runs before super.onCreate, so managerSkey is already set if the superclass consults
     * isMainProcess during creation.
     */
    private void readIntentExtras() {
        managerSkey = getIntent().getStringExtra("manager_skey");
        managerUrl = getIntent().getStringExtra("manager_url");
    }

    /**
     * The result comes back to the caller under request code 1002.
     */
    public static void start(Activity context, String managersKey, String managerUrl) {
        Intent intent = new Intent(context, CommonChooseAddrActivity.class);
        intent.putExtra("manager_skey", managersKey);
        intent.putExtra("manager_url", managerUrl);
        context.startActivityForResult(intent, 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_addr);
        ButterKnife.bind(this);
        // MapView must get onCreate before getMap is used in initView.
        mapView.onCreate(savedInstanceState);
        initView();
        setupTitleBar();
    }

    /**
     * Without a manager key the title bar, root background and back icon switch to the light style
     * with black text.
     */
    private void setupTitleBar() {
        tv_title.setText(getResources().getString(R.string.weizhi_b8v));
        if (StringUtils.isEmpty(managerSkey)) {
            rl_title.setBackgroundResource(R.color.title_bg);
            tv_title.setTextColor(getResources().getColor(R.color.text_black));
            tv_right.setTextColor(getResources().getColor(R.color.text_black));
            btn_back.setImageResource(R.drawable.topbar_back);
            id_root_ll.setBackgroundResource(R.color.title_bg);
        }
    }

    /**
     * Registering this as location source before enabling my-location ties the blue dot to
     * activate and deactivate below.
     */
    private void setupMap() {
        rlSearch.setOnClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location));
        aMap.setLocationSource(this);
        aMap.setMyLocationStyle(style);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // The client is created only once, while it is null, so repeated activate calls reuse the
        // running client.
        if (locationClient == null) {
            try {
                // If construction throws, locationClient stays null and location is not started.
                locationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            AMapLocationClientOption option = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            AppEnv.logD("gps once or more", option.isOnceLocation() + "");

            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore fixes that arrive after
        // deactivation.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results from the search screen opened through rlSearch are handled.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH) {
            // The camera moves in showPoiOverlay, so this flag keeps the following camera stop
            // from replacing the chosen result with a nearby search.
            searchOnCameraChange = false;
            // addressList only gains items just before the adapter is created or refreshed, so a
            // non-empty list implies a non-null adapter here.
            if (addressList != null && addressList.size() > 0) {
                addressList.clear();
                adapter.notifyDataSetChanged();
            }

            // The search screen hands its selection back through static AppUtils fields, not
            // through the result intent.
            PoiItem poiItem = AppUtils.poiItem;
            addressList.addAll(AppUtils.addressList);
            if (addressList != null && addressList.size() > 0) {
                List<PoiItem> list = new ArrayList<>();
                list.add(poiItem);
                showPoiOverlay(list);
                if (adapter == null) {
                    adapter = new SearchMapAdapter(addressList, getApplicationContext());
                    lv.setAdapter(adapter);
                    lv.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.GONE);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // Reopens the list panel in case it was collapsed through iv_down.
                layDown.setVisibility(View.VISIBLE);
            }
        }
    }

    /***** 地图移动 *****/
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each camera stop searches around the new centre unless the one-shot flag was cleared.
        // The city code comes from the first good fix.
        if (searchOnCameraChange && cameraPosition != null) {
            LatLng latLng = cameraPosition.target;
            searchPois(latLng.latitude, latLng.longitude, AppUtils.cityCode);
        }
        // Re-arms the flag so that only one camera stop is skipped.
        searchOnCameraChange = true;
    }

    /**
     * 周边POI搜索
     *
     * @param latitude
     * @param longitude
     * @param cityCode
     */
    private void searchPois(double latitude, double longitude, String cityCode) {
        // Searches with an empty keyword and type within the city, for the first page of 20
        // results, inside a 1000 m circle around the point.
        Log.e("updateLocation", "cityCode: " + cityCode);
        // Kept in a field so onPoiSearched can drop results whose query is not the latest one.
        poiQuery = new PoiSearch.Query("", "", cityCode);
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(0);//第一页开始
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonSharePoint(
                latitude, longitude, null), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();//异步请求

    }

    /**
     * aMap.clear removes existing overlays. The overlay is then used only for zoomToSpan, which
     * moves the camera to frame the given items.
     */
    private void showPoiOverlay(List<PoiItem> list) {
        aMap.clear();
        PoiOverlay poiOverlay = new PoiOverlay(aMap, list);
        poiOverlay.removeFromMap();
        poiOverlay.zoomToSpan();
    }

    private void initView() {
        // The dialog stays up until the first POI result arrives or a location fix fails.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        // The map and its listeners are set up only on the first call, while aMap is still null.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
        ivDown.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        ivShow.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        ivLocal.setOnClickListener(this);
        // Sets the pin's bottom margin to half its measured height, so a 48 px pin is lifted 24
        // px. This makes its tip rather than its middle mark the point if it is centred in its
        // frame.
        ivLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams ps = (FrameLayout.LayoutParams) ivLocation.getLayoutParams();
                ps.bottomMargin = ivLocation.getMeasuredHeight() / 2;
                ivLocation.setLayoutParams(ps);
            }
        });
        btnAdd.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    /***** 地图生命周期 *****/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs each lifecycle event forwarded to keep its own state.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPageEnd(pageName3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onPageStart(pageName3);
    }

    /***** 定位 *****/
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationChangedListener != null && amapLocation != null) {
            // An error code of 0 means the fix succeeded. Any other code keeps firstLocate armed
            // while no good fix is stored, so the next good fix still runs the initial search.
            if (amapLocation.getErrorCode() == 0) {
                // Every good fix updates the location dot, but only the first one triggers the
                // search and the camera move.
                locationChangedListener.onLocationChanged(amapLocation);
                if (firstLocate) {
                    firstLocate = false;
                    lastLocation = amapLocation;
                    // Set before the camera move, so a search fired by that move's camera stop
                    // reads this city code.
                    AppUtils.cityCode = amapLocation.getCityCode();
                    searchPois(amapLocation.getLatitude(), amapLocation.getLongitude(), amapLocation.getCityCode());
                    PrefsStore.putString(this, "city", amapLocation.getCity());
                    // Centres the map on the fix at zoom 16, tilt 0 and bearing 30.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                            amapLocation.getLatitude(), amapLocation.getLongitude()), 16, 0, 30)));
                }
            } else {
                firstLocate = lastLocation == null;
                // A failed fix starts no search, so the loading dialog would otherwise stay up.
                LoadingDialog.dismiss();
            }
        }
    }

    /*****搜索结果回调****/
    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Any callback dismisses the dialog, even one for a stale query or an error code.
        LoadingDialog.dismiss();
        List<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;
        if (pois == null) {
            Log.e("onPoiSearched-0", "null");
        } else {
            Log.e("onPoiSearched-0", "size:" + pois.size());
        }

        if (pois != null && pois.size() > 0) {
            Log.e("onPoiSearched-1", "size: " + pois.size() + ", snippet" + pois.get(0).getSnippet() + ", title" + pois.get(0).getTitle() + ", " + resultCode);
        }
        // Results are accepted only with code 0 and a query equal to the latest poiQuery, so
        // replies to superseded searches are dropped.
        if (resultCode == 0 && poiResult != null && poiResult.getQuery() != null
                && poiResult.getQuery().equals(poiQuery)) {// 搜索poi的结果
            // The old list is cleared even when the new page turns out empty, which leaves the
            // list blank.
            if (addressList != null && addressList.size() > 0) {
                addressList.clear();
                adapter.notifyDataSetChanged();
            }
            pois = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            if (pois != null && pois.size() > 0) {
                for (PoiItem item : pois) {
                    AddressModel model = new AddressModel();
                    // Both branches give the same detail string: the snippet directly followed by
                    // the title, with no separator.
                    String detail = item.getProvinceName().equals(item.getCityName()) ? item.getSnippet() + item.getTitle() : item.getSnippet() + item.getTitle();
                    model.setDetailAddr(detail);
                    model.setSimpleAddr(item.getTitle());
                    model.setPoiItem(item);
                    addressList.add(model);
                }

                if (adapter == null) {
                    Log.e("onPoiSearched-2", "addressModels:" + addressList.size() + ", " + addressList.get(0).getAddress());
                    adapter = new SearchMapAdapter(addressList, getApplicationContext());
                    lv.setAdapter(adapter);
                    lv.setVisibility(View.VISIBLE);
                    tvLoading.setVisibility(View.GONE);
                } else {
                    Log.e("onPoiSearched-3", "adapter null");
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /*
     * 列表项点击：返回所选地址
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Reads the row from the adapter, so it is the same AddressModel built from a POI in
        // onPoiSearched or taken from the search screen.
        AddressModel addressModel = (AddressModel) adapterView.getAdapter().getItem(position);
        PoiItem poiItem = addressModel.getPoiItem();

        MapContentModel map = new MapContentModel();
        map.setCityId(poiItem.getCityCode());
        map.setDistrictId(poiItem.getAdCode());
        map.setLatitude(poiItem.getLatLonPoint().getLatitude());
        map.setLongitude(poiItem.getLatLonPoint().getLongitude());
        map.setDetailAddr(addressModel.getDetailAddr());
        map.setSimpleAddr(addressModel.getSimpleAddr());
        map.setProvice(poiItem.getProvinceName());
        map.setCity(poiItem.getCityName());
        map.setDistrict(poiItem.getAdName());
        // Province, city and district are joined with single spaces, for example "P C D".
        map.setMerge_address(map.getProvice() + " " + map.getCity() + " " + map.getDistrict());
        System.out.println("poiItem.getAdName()" + poiItem.getAdName() + "poiItem.getBusinessArea()" + poiItem.getBusinessArea() + "poiItem.getDirection()" + poiItem.getDirection() + "poiItem.getParkingType()" + poiItem.getParkingType() + "poiItem.getTypeDes()" + poiItem.getTypeDes() + "poiItem.getWebsite()" + poiItem.getWebsite());


        Intent intent = new Intent();
        intent.putExtra("map", map);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.search_goods_nav:
                // The chosen result comes back in onActivityResult under REQUEST_CODE_SEARCH.
                intent = new Intent(getApplicationContext(), SearchAddrActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                break;
            case R.id.btn_back:
                CommonChooseAddrActivity.this.finish();
                break;
            case R.id.btn_add:
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_delete:
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.iv_down:
                // iv_down collapses the list panel and shows iv_show, and iv_show reverses this.
                ivShow.setVisibility(View.VISIBLE);
                layDown.setVisibility(View.GONE);
                break;
            case R.id.iv_show:
                ivShow.setVisibility(View.GONE);
                layDown.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_local:
                // Recentres only if a good first fix was stored, using the same zoom, tilt and
                // bearing as the initial move.
                if (lastLocation != null && lastLocation.getErrorCode() == 0) {
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                            lastLocation.getLatitude(), lastLocation.getLongitude()), 16, 0, 30)));
                }
                break;
        }
    }

    /**
     * Returns true when the activity was started without a manager key.
     */
    @Override
    protected boolean isMainProcess() {
        return StringUtils.isEmpty(managerSkey);
    }
}
