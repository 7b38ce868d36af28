/*
 * Lets the user pick an address on a map and returns it to the caller. Once the map's location
 * layer is enabled, the SDK calls activate, which starts a high-accuracy location client. The
 * first good location centers the camera and starts a nearby POI search, and every later camera
 * settle searches around the new center. onPoiSearched turns matching results into AddressModel
 * rows in a shared list shown by SearchMapAdapter, and tapping a row returns a MapContentModel;
 * keyword search and manual entry run in other activities and come back through onActivityResult.
 */
package com.rs.dhb.me.activity;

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

public class ChooseAddrActivity extends DHBActivity implements
        View.OnClickListener, LocationSource, AMapLocationListener, PoiSearch.OnPoiSearchListener,
        AdapterView.OnItemClickListener, AMap.OnCameraChangeListener {

    /**
     * Request code for SearchAddrActivity; manual entry in manager mode uses the literal 9999
     * instead.
     */
    private final static int REQUEST_CODE_SEARCH_ADDR = 1;
    @BindView(R.id.shoppingcar_nav)
    RelativeLayout navLayout;
    @BindView(com.rs.hongfubaicao.com.R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.search_goods_nav)
    RelativeLayout rlSearch;
    @BindView(R.id.map)
    MapView mapView;

    /**
     * Both come from the launching intent; a non-empty managerSkey switches the backgrounds and
     * makes manual entry return its address through this activity.
     */
    private String managerSkey;
    private String managerUrl;

    private AMap aMap;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.lay_down)
    LinearLayout layDown;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;

    private static final String TAG = "ChooseAddrActivity";

    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores locations while it is
     * null.
     */
    private LocationSource.OnLocationChangedListener locationListener;// 定位监听器
    private AMapLocationClient locationClient;// 定位客户端
    /**
     * Arms the one-time search and camera move done by the first good location.
     */
    private boolean firstLocate = true;// 第一次定位
    /**
     * Holds that first good location only; the recenter button reads it.
     */
    private AMapLocation lastLocation;// 特殊操作的最后一次定位结果
    @BindView(R.id.iv_local)
    ImageView ivLocal;

    private SearchMapAdapter adapter;
    /**
     * The most recent search; onPoiSearched drops results whose query is not equal to it, so a
     * slow earlier search cannot overwrite newer rows.
     */
    private PoiSearch.Query query;// Poi查询条件类
    /**
     * Backing list of the adapter, cleared and refilled in place so the same adapter stays valid
     * across searches.
     */
    private List<AddressModel> addressModels = new ArrayList<>();
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.rl_tips)
    RelativeLayout mRlTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_addr_new);
        ButterKnife.bind(this);
        // The map view gets the saved state before anything touches its map.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // Extras are read before initView, which checks managerSkey.
        managerSkey = getIntent().getStringExtra("manager_skey");
        managerUrl = getIntent().getStringExtra("manager_url");

        initView();

        AppEnv.logD("sHA1", AppUtils.getSignatureSha1(getApplicationContext()));
    }

    private void setupMap() {
        rlSearch.setOnClickListener(this);
        // Camera events drive the nearby search after the map is moved.
        aMap.setOnCameraChangeListener(this);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location));
        // 设置小蓝点的图标
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        // Registering this as the location source and enabling the location layer is what leads
        // the map to call activate and start locating.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * 周边搜索,一次查询一公里范围,20条记录
     */
    private void searchPoiNearby(double latitude, double longtitude, String cityCode) {

        // The query has an empty keyword and type, 20 items per page and page 0, and the bound is
        // a 1000 m circle around the point; results come back asynchronously in onPoiSearched.
        // Replacing query here makes any earlier search still in flight fail the equality check.
        Log.e("updateLocation", "cityCode: " + cityCode);
        query = new PoiSearch.Query("", "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);// 设置查第一页

        PoiSearch poiSearch = new PoiSearch(ChooseAddrActivity.this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonSharePoint(latitude, longtitude, null), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 绘制和显示PoiOverlay
     *
     * @param poiItems
     */
    private void showPoiOverlay(List<PoiItem> poiItems) {

        // clear drops every existing marker and overlay, and zoomToSpan then fits the camera
        // around the given items.
        aMap.clear();
        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
        poiOverlay.removeFromMap();
        poiOverlay.zoomToSpan();
    }

    private void initView() {

        // Manager mode, marked by a non-empty managerSkey, uses the bg_m_home_bg3 background for
        // the bar and the root.
        if (!StringUtils.isEmpty(managerSkey)) {
            navLayout.setBackgroundResource(R.color.bg_m_home_bg3);
        }

        if (!StringUtils.isEmpty(managerSkey)) {
            rootLayout.setBackgroundResource(R.color.bg_m_home_bg3);
        }

        // The dialog stays up until onPoiSearched or a failed location dismisses it.
        LoadingDialog.show(this, getString(R.string.jiazaizhong_kh6));
        // The map is taken from the view and set up once per activity.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupMap();
        }
        ivDown.setOnClickListener(this);
        ibtnBack.setOnClickListener(this);

        ivShow.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        ivLocal.setOnClickListener(this);

        mRlTips.setOnClickListener(this);

        // The listener is never removed, so after each layout pass the pin's bottom margin is
        // reset to half its measured height; for example, a 48 px icon gets a 24 px margin.
        ivLocation.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {

                        FrameLayout.LayoutParams mLayoutParams = ((FrameLayout.LayoutParams) ivLocation.getLayoutParams());
                        mLayoutParams.bottomMargin = ivLocation.getMeasuredHeight() / 2;
                        ivLocation.setLayoutParams(mLayoutParams);
                    }
                });

        btnAdd.setOnClickListener(this);
        btnDelete.setOnClickListener(this);

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        // Searches around the settled center with the city code saved by the first location. The
        // flag is set back to true after each settle, so clearing it skips exactly one settle,
        // such as the camera move after a pick from the search screen.
        if (searchOnCameraChange && cameraPosition != null) {
            LatLng cache = cameraPosition.target;
            searchPoiNearby(cache.latitude, cache.longitude, AppUtils.cityCode);
        }
        searchOnCameraChange = true;
    }

    private boolean searchOnCameraChange = true;

    // 定位成功后回调函数
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (locationListener != null && amapLocation != null) {
            // An error code of 0 means the fix succeeded. On failure firstLocate stays armed while
            // no good fix is stored, so the next good fix still does the one-time search and camera move.
            if (amapLocation.getErrorCode() == 0) {

                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                if (firstLocate) {
                    firstLocate = false;
                    lastLocation = amapLocation;
                    // Saved in AppUtils so later camera searches reuse this city code.
                    AppUtils.cityCode = amapLocation.getCityCode();
                    searchPoiNearby(amapLocation.getLatitude(), amapLocation.getLongitude(),
                            amapLocation.getCityCode());
                    PrefsStore.putString(this, "city", amapLocation.getCity());
                    // Zoom 16, tilt 0, bearing 30 around the located point.
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 16, 0, 30)));
                }
            } else {

                firstLocate = lastLocation == null;// 重新定位
                // Dismissing here keeps a failed location from leaving the loading dialog up.
                LoadingDialog.dismiss();
            }
        }
    }

    /**
     * @说明 激活定位图层
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Creates the client only when none exists, so a second activate just swaps the listener.
        locationListener = onLocationChangedListener;
        // If the constructor throws, locationClient stays null and location is not started.
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(ChooseAddrActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // Only the mode is set; isOnceLocation keeps its default and is logged.
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 高精度
            // 是否只定位一次,默认为false
            AppEnv.logD("gps once or more", "" + locationOption.isOnceLocation());
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * @说明 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and drops the reference, so the next activate builds a new
        // one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; anything else leaves the screen as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEARCH_ADDR) {
                // Skips the search that the overlay's camera move would trigger, so the picked
                // results are not replaced by a nearby search.
                searchOnCameraChange = false;
                if (addressModels != null && addressModels.size() > 0) {
                    addressModels.clear();
                    adapter.notifyDataSetChanged();
                }

                // SearchAddrActivity hands its result over in static AppUtils fields: the chosen
                // item and the address list. If that list is empty, the rows stay cleared and
                // nothing else changes.
                PoiItem poiItem = AppUtils.poiItem;
                addressModels.addAll(AppUtils.addressList);

                if (addressModels != null && addressModels.size() > 0) {
                    List<PoiItem> items = new ArrayList<>();
                    // Only the chosen item is framed on the map, not the whole list.
                    items.add(poiItem);

                    showPoiOverlay(items);
                    if (adapter == null) {
                        adapter = new SearchMapAdapter(addressModels, getApplicationContext());
                        lv.setAdapter(adapter);
                        lv.setVisibility(View.VISIBLE);
                        tvLoading.setVisibility(View.GONE);

                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    layDown.setVisibility(View.VISIBLE);
                }

            } else if (requestCode == 9999) {
                // Manual entry in manager mode: the 'addr' extra from InPutAddrActivity is passed
                // on unchanged as this activity's result.
                Intent intent = new Intent();
                intent.putExtra("addr", data.getSerializableExtra("addr"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case com.rs.hongfubaicao.com.R.id.ibtn_back:
                this.finish();
                break;
            case R.id.search_goods_nav:
                Intent intent = new Intent(getApplicationContext(),
                        SearchAddrActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SEARCH_ADDR);
                break;
            case R.id.iv_local:
                // Recenters only when a good first location was stored, at the same zoom 16, tilt
                // 0 and bearing 30 as the first move.
                AMapLocation lastLocation2 = lastLocation;
                if (lastLocation2 != null && lastLocation2.getErrorCode() == 0) {
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(lastLocation2.getLatitude(), lastLocation2.getLongitude()), 16, 0, 30)));
                }
                break;
            case R.id.iv_show:
                ivShow.setVisibility(View.GONE);
                layDown.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_down:
                ivShow.setVisibility(View.VISIBLE);
                layDown.setVisibility(View.GONE);
                break;
            case R.id.btn_add:
                // Each tap zooms in or out by one level.
                aMap.moveCamera(CameraUpdateFactory.zoomIn());
                break;
            case R.id.btn_delete:
                aMap.moveCamera(CameraUpdateFactory.zoomOut());
                break;
            case R.id.rl_tips:
                // Without a managerSkey, manual entry is started without waiting for a result; in
                // manager mode the skey and url are passed on and the answer comes back under
                // 9999.
                if (StringUtils.isEmpty(managerSkey)) {
                    startActivity(new Intent(this, InPutAddrActivity.class));
                } else {
                    Intent intent1 = new Intent(this, InPutAddrActivity.class);
                    intent1.putExtra("manager_skey", managerSkey);
                    intent1.putExtra("manager_url", managerUrl);
                    startActivityForResult(intent1, 9999);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view must receive the activity's lifecycle calls, here and in onPause, onResume
        // and onSaveInstanceState.
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        MobclickAgent.onPageEnd(TAG);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {


    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Dismissed first so the dialog closes whatever the outcome.
        LoadingDialog.dismiss();
        List<PoiItem> poiItems = result != null ? result.getPois() : null;
        if (poiItems == null) {
            Log.e("onPoiSearched-0", "null");
        } else {
            Log.e("onPoiSearched-0", "size:" + poiItems.size());
        }

        if (poiItems != null && !poiItems.isEmpty()) {
            Log.e("onPoiSearched-1", "size: " + poiItems.size() + ", snippet"
                    + poiItems.get(0).getSnippet() + ", title" + poiItems.get(0).getTitle() + ", "
                    + rcode);
        }
        // rcode 0 means success; other codes and null results leave the rows as they were.
        if (rcode == 0) {// 返回成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    // Old rows are cleared even when the new page turns out empty.
                    if (addressModels != null && addressModels.size() > 0) {
                        addressModels.clear();
                        adapter.notifyDataSetChanged();
                    }
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {

                        for (PoiItem item : poiItems) {
                            // Each POI becomes a row whose detail is snippet plus title with no
                            // separator, e.g. "5 Park Road" and "Library" give "5 Park
                            // RoadLibrary", and whose short form is the title.
                            AddressModel address = new AddressModel();

                            if (item.getProvinceName().equals(item.getCityName())) {
                                address.setDetailAddr(item.getSnippet() + item.getTitle());
                            } else {
                                address.setDetailAddr(item.getSnippet() + item.getTitle());
                            }
                            address.setSimpleAddr(item.getTitle());
                            address.setPoiItem(item);
                            addressModels.add(address);
                        }

                        // The first successful search creates the adapter, shows the list and
                        // hides the loading text; later searches only refresh it.
                        if (adapter == null) {
                            Log.e("onPoiSearched-2", "addressModels:" + addressModels.size() + ", "
                                    + addressModels.get(0).getAddress());
                            adapter = new SearchMapAdapter(addressModels, getApplicationContext());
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
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

        // The tapped row's POI is copied into a MapContentModel (codes, coordinates, both address
        // forms, province, city, district) and returned under "map" with RESULT_OK before
        // finishing.
        AddressModel address = (AddressModel) arg0.getAdapter().getItem(position);
        PoiItem poiItem = address.getPoiItem();
        MapContentModel map = new MapContentModel();
        map.setCityId(poiItem.getCityCode());
        map.setDistrictId(poiItem.getAdCode());


        map.setLatitude(poiItem.getLatLonPoint().getLatitude());
        map.setLongitude(poiItem.getLatLonPoint().getLongitude());
        map.setDetailAddr(address.getDetailAddr());
        map.setSimpleAddr(address.getSimpleAddr());
        map.setProvice(poiItem.getProvinceName());
        map.setCity(poiItem.getCityName());
        map.setDistrict(poiItem.getAdName());
        System.out.println("poiItem.getAdName()" + poiItem.getAdName() + "poiItem.getBusinessArea()" + poiItem.getBusinessArea() + "poiItem.getDirection()" + poiItem.getDirection() + "poiItem.getParkingType()" + poiItem.getParkingType() + "poiItem.getTypeDes()" + poiItem.getTypeDes() + "poiItem.getWebsite()" + poiItem.getWebsite());
        Intent intent = new Intent();
        intent.putExtra("map", map);
        setResult(RESULT_OK, intent);
        finish();

    }

}
