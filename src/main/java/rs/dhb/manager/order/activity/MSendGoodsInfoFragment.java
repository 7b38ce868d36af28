/*
 * Collects shipment details for one ships id and posts them to the server. On view creation it
 * requests the stored defaults as request 516, and the reply fills the date, logistics name,
 * tracking number and remark. The logistics id rides in the logistics TextView's tag, set by the
 * defaults or by setLogistics and read back on submit. The tracking number can come from typing,
 * the camera scanner result (request 100) or a scanner broadcast. A broadcast is gated by a stored
 * device-check flag, which may need a 2008 reply first. OK posts request 518, and after 200 ms
 * that reply tells MOrderDetailActivity to refresh with the returned status.
 */
package rs.dhb.manager.order.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.activity.HwScanQRCodeActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.CommonUtil;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.picker.DatePicker;
import com.zenvidex.dhbplugin.util.DeviceUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.goods.presenter.DeviceCheckRequester;

import org.json.JSONObject;

import rs.dhb.manager.Utils.BarcodeBroadcastHelper;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.order.model.MShipsModel;

public class MSendGoodsInfoFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "MSendGoodsInfoFragment";
    Unbinder unbinder;
    public static final int REQUEST_CODE_SAVE = 3001;
    /**
     * Passed as the action code to the host's fragmentCallback when the logistics row is tapped.
     */
    public static final int REQUEST_CODE_LOGISTICS = 3002;  //跳转到物流选择界面
    public static final int REQUEST_CODE_EXTRA = 3003;
    @BindView(com.lihang.R.id.time)
    TextView mTime;
    @BindView(R.id.time_layout)
    RelativeLayout mTimeLayout;
    @BindView(R.id.wl)
    TextView mWl;
    @BindView(R.id.wl_layout)
    RelativeLayout mWlLayout;
    @BindView(R.id.wl_code)
    EditText mWlCode;
    @BindView(R.id.aw3)
    ImageView mScanBtn;
    @BindView(R.id.mark)
    EditText mMark;
    @BindView(R.id.ok)
    Button mOk;
    @BindView(R.id.return_md_datePicker)
    DatePicker mDatePicker;
    @BindView(R.id.return_md_datePicker_cancel)
    TextView mcancelBtn;
    @BindView(R.id.return_md_datePicker_l)
    LinearLayout mDateLayout;
    @BindView(R.id.return_md_datePicker_ok)
    TextView mOkBtn;
    /**
     * isUnion, type and shipsId come from the arguments in onCreateView; isUnion and type choose
     * the server action and button text.
     */
    private boolean isUnion;
    private int type;
    private String shipsId;
    /**
     * pinyinCodes and expressList stay null until a 516 reply sets them, and are forwarded as they
     * are to the logistics chooser.
     */
    private List<String> pinyinCodes;
    private Map<String, List<Map<String, String>>> expressList;

    /**
     * Empty scan results are ignored. An empty, "F" or "E" flag sends a device check carrying the
     * scanned code, and the code reaches the field only if the 2008 reply returns it. "T" fills
     * the field at once, and any other flag value drops the scan.
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = BarcodeBroadcastHelper.parseScanResult(intent);

            if (!StringUtils.isEmpty(result)) {
                if (StringUtils.isEmpty(PrefsStore.getString(getContext(), "device_is_checked_new"))
                        || "F".equals(PrefsStore.getString(getContext(), "device_is_checked_new"))
                        || "E".equals(PrefsStore.getString(getContext(), "device_is_checked_new"))) {
                    String oldDevice = DeviceUtils.getSecureAndroidId(getContext());
                    String model = DeviceUtils.getModel();
                    String brand = DeviceUtils.getBrand();
                    // Brand and model are joined with no separator, so brand "Acme" and model "X1"
                    // give "AcmeX1".
                    String newDevice = brand + model;
                    DeviceCheckRequester.checkDevice(MSendGoodsInfoFragment.this, newDevice, oldDevice, result);
                } else if ("T".equals(PrefsStore.getString(getContext(), "device_is_checked_new"))) {
                    setExpressCode(result);
                }
            }
        }
    };

    /**
     * Fields go into an inner map that is serialized to JSON as "val", beside controller "c" and
     * action "a". Union with type 0 uses updateOrderShipAddress, union with any other type uses
     * orderAffConfirmDelivery, and non-union uses orderConfirmDeliver. logisticsId may be null
     * when no logistics was chosen.
     */
    private void submitShipsInfo(String shipsId, String shipsDate, String expressNum, String remark, String logisticsId) {
        LoadingDialog.show(getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("ships_id", shipsId);
        map.put("ships_date", shipsDate);
        map.put("express_num", expressNum);
        map.put("remark", remark);
        map.put("logistics_id", logisticsId);

        Map<String, String> map1 = new HashMap<>();
        map1.put("c", "OrderManager");
        if (isUnion) {
            if (type == 0) {
                map1.put("a", "updateOrderShipAddress");
            } else {
                map1.put("a", "orderAffConfirmDelivery");
            }
            // Only union requests carry company_id, taken from the home activity's static
            // systemInfo.
            map.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map1.put("a", "orderConfirmDeliver");
        }
        map1.put("val", JsonUtils.mapToJsonObjectString(map));
        // The reply arrives in networkSuccess under 518; networkFailure is empty, so a failed
        // submit changes nothing here.
        ZenviDexNet.doPostWithHandleError(this, url, 518, map1);
    }

    /**
     * The argument keys must match the ones onCreateView reads back.
     */
    public static MSendGoodsInfoFragment newInstance(String shipsId, boolean isUnion, int type) {
        MSendGoodsInfoFragment fragment = new MSendGoodsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("ships_id", shipsId);
        bundle.putBoolean("isUnion", isUnion);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Union orders use getDefaultShipAddress with company_id, others use orderDefaultShip; the
     * reply is handled as 516.
     */
    private void loadDefaultShip(String shipsId) {
        LoadingDialog.show(MSendGoodsInfoFragment.this.getContext(), "");
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("ships_id", shipsId);

        Map<String, String> map1 = new HashMap<>();
        map1.put("c", "OrderManager");
        if (isUnion) {
            map1.put("a", "getDefaultShipAddress");
            map.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            map1.put("a", "orderDefaultShip");
        }
        map1.put("val", JsonUtils.mapToJsonObjectString(map));
        ZenviDexNet.doPostWithHandleError(this, url, 516, map1);
    }


    /**
     * Every CRLF pair is removed, so "SF123\r\n" becomes "SF123"; a lone "\n" is kept.
     */
    private void setExpressCode(String result) {
        if (StringUtils.isEmpty(result)) {
            return;
        }
        if (result.contains("\r\n")) {
            result = result.replace("\r\n", "");
        }
        mWlCode.setText(result);
    }

    @Override
    public void networkSuccess(int requestCode, final Object o) {
        switch (requestCode) {
            case 2008://device_is_checked_new
                // The returned is_legal is written back under the same preference key whatever its
                // value. After "T", later scans skip the check; after "E", this scan is filled but
                // the next one is checked again.
                String isLegal = (String) JsonUtils.getJsonValue(o.toString(), "data", "is_legal");
                if ("T".equals(isLegal) || "E".equals(isLegal)) {
                    String result = (String) JsonUtils.getJsonValue(o.toString(), "data", "barcode");
                    setExpressCode(result);
                } else {
                    IntentUtils.showToast(getContext(), getString(R.string.dangqianshe_io5) + getString(com.umeng.R.string.app_name) + getString(R.string.kefu_ri5));
                }
                PrefsStore.putString(getContext(), "device_is_checked_new", isLegal);

                break;
            case 516:
                // Each field is overwritten only when the reply's value is non-empty, so empty
                // values leave what the view already shows.
                MShipsModel model = JsonUtils.fromJsonSafe(o.toString(), MShipsModel.class);
                if (model != null && model.data != null) {
                    if (!StringUtils.isEmpty(model.data.ships_date)) {
                        mTime.setText(model.data.ships_date);
                    }
                    if (!StringUtils.isEmpty(model.data.default_name)) {
                        mWl.setText(model.data.default_name);
                        // The tag holds default_id, which becomes logistics_id on submit unless
                        // setLogistics replaces it.
                        mWl.setTag(model.data.default_id);
                    }
                    if (!StringUtils.isEmpty(model.data.express_num)) {
                        mWlCode.setText(model.data.express_num);
                    }
                    if (!StringUtils.isEmpty(model.data.remark)) {
                        mMark.setText(model.data.remark);
                    }

                    // Both lists are replaced even when the reply leaves them null.
                    expressList = model.data.express_list;
                    pinyinCodes = model.data.pinyin_code;
                }
                break;
            case 518:
                // The toast text depends on isUnion. The refresh waits 200 ms on the main thread,
                // is skipped if the fragment has no host, and casts the host to
                // MOrderDetailActivity.
                IntentUtils.showToast(getContext(), getString(isUnion ? R.string.baocunchenggong_r9r : R.string.fahuochenggong_qnk));
                Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (getHostActivity() != null) {
                                    String status = JsonUtils.getJsonValue(o.toString(), "data", "status").toString();
                                    ((MOrderDetailActivity) getHostActivity()).refreshOutStore(status);
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code used when launching the scanner activity; the extras must hold a bundle
        // "ewm" with "erweima".
        if (requestCode == 100 && data != null && data.getExtras() != null && data.getExtras().getBundle("ewm") != null) {
            String code = data.getExtras().getBundle("ewm").getString("erweima");
            // "x:y" keeps the text after the first colon; for "a:b:c" the result is "b". Without a
            // colon the first 7 characters are dropped ("ABCDEFG123" becomes "123"). A result
            // shorter than 7 characters is kept as it is.
            if (code.contains(":")) {
                code = code.split(":", -1)[1];
            } else if (code.length() >= 7) {
                code = code.substring(7, code.length());
            }
            mWlCode.setText(code);
        }
    }

    @OnClick({R.id.time_layout, R.id.wl_layout, R.id.aw3, R.id.return_md_datePicker_ok, R.id.return_md_datePicker_cancel, R.id.ok})
    public void onClick(View view) {
        // All six bound views route here and are told apart by id.
        switch (view.getId()) {
            case R.id.time_layout:
                toggleDatePicker();
                break;
            case R.id.wl_layout:
                ((MOrderDetailActivity) getHostActivity()).fragmentCallback.onFragmentAction(REQUEST_CODE_LOGISTICS, 0, new Object[]{expressList, pinyinCodes});
                break;
            case R.id.aw3:
                // The scanner activity is launched only from inside the permission callback, for
                // result code 100.
                requestCameraPermission(granted -> {
                    Intent intent = new Intent(getHostActivity(), HwScanQRCodeActivity.class);
                    AppUtils.startFragmentForResultWithAnim(intent, MSendGoodsInfoFragment.this, 100);
                });
                break;
            case R.id.return_md_datePicker_ok:
                // The picker's year, month and day are joined with dashes and no padding here,
                // unlike the "yyyy-MM-dd" default.
                mTime.setText(mDatePicker.getYear() + "-" + mDatePicker.getMonth() + "-" + mDatePicker.getDay());
                toggleDatePicker();
                break;
            case R.id.return_md_datePicker_cancel:
                toggleDatePicker();
                break;
            case R.id.ok:
                String shipsDate = mTime.getText().toString();
                String expressNum = mWlCode.getText().toString();
                String remark = mMark.getText().toString();
                // A null tag sends a null logistics_id.
                submitShipsInfo(shipsId, shipsDate, expressNum, remark, mWl.getTag() != null ? mWl.getTag().toString() : null);
                break;
        }
    }

    /**
     * Set in onCreateView; toggleDatePicker uses it as the off-screen resting position.
     */
    private int screenHeight;

    /**
     * The layout's tag is the open flag: null means parked below the screen. Opening animates y
     * from screenHeight to screenHeight minus the layout height minus the dimen; for 1920, 600 and
     * 100 px that ends at 1220. The tag flips at once, not when the 300 ms animation ends.
     */
    private void toggleDatePicker() {
        int y = screenHeight - mDateLayout.getMeasuredHeight() - getResources().getDimensionPixelSize(R.dimen.dimen_100_dip);
        if (mDateLayout.getTag() == null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDateLayout, "y", screenHeight, y);
            animator.setDuration(300);
            animator.start();
            mDateLayout.setTag(1);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mDateLayout, "y", y, screenHeight);
            animator.setDuration(300);
            animator.start();
            mDateLayout.setTag(null);
        }
    }

    /**
     * The name is shown and the id is kept in the tag for the next submit.
     */
    public void setLogistics(String logisticsName, String logisticsId) {
        mWl.setText(logisticsName);
        mWl.setTag(logisticsId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fgm_m_send_goods_info, null, false);
        unbinder = ButterKnife.bind(this, inflate);

        // The arguments must have been set, as newInstance does.
        type = getArguments().getInt("type");
        shipsId = getArguments().getString("ships_id");
        isUnion = getArguments().getBoolean("isUnion");

        // The defaults request goes out before the screen height and today's date are set.
        loadDefaultShip(shipsId);
        screenHeight = CommonUtil.getScreenHeight(getContext());
        // Parking the picker at the screen height makes the first toggle slide it up into view.
        mDateLayout.setY(screenHeight);
        mTime.setText(DateUtil.formatNow("yyyy-MM-dd"));

        if (isUnion) {
            // Union forms relabel the OK button as save.
            mOk.setText(getString(R.string.baocun_pb4));
        }

        // Registered on the host activity; it is unregistered in onDestroyView.
        BarcodeBroadcastHelper.registerScanReceiver(getHostActivity(), scanReceiver);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // This must come after the view is gone but while a context is still attached.
        getContext().unregisterReceiver(this.scanReceiver);
    }

    /**
     * Failures are ignored, so the form keeps whatever it showed.
     */
    @Override
    public void networkFailure(int requestCode, Object o) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("MSendGoodsInfoFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MSendGoodsInfoFragment");
    }

    @Override
    public void permissionDenied(JSONObject o, int requestCode, String permissionName, String reason) {
        // Permission denials are handed to PermissionHelper2 to show its tip.
        PermissionHelper2.showPermissionDeniedTip(this, o, requestCode, permissionName, reason);
    }
}
