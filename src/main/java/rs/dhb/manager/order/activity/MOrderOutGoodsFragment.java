/*
 * Shows the goods of one shipment, either from a list passed in the arguments or fetched by
 * shipment id, and lets the user confirm receipt when partial receipt is allowed. onCreateView
 * reads the arguments and calls initView, which shows a passed list directly or posts a shipment
 * request that networkSuccess turns into the adapter and confirm buttons. Confirming goes through
 * a dialog whose callback asks the adapter for shipment JSON and posts it. On success the fragment
 * backs out and passes the response to an MOutStoreFragment found in the host's fragment manager.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rs.dhb.order.model.ShipsContent;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.ConfirmDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rs.dhb.manager.adapter.MOrderGoodsAdapter2;
import rs.dhb.manager.home.activity.MHomeActivity;

public class MOrderOutGoodsFragment extends DHBFragment implements RequestCallback {
    @BindView(R.id.od_gds_item)
    ListView pullLV;
    @BindView(R.id.order_num)
    TextView orderNumV;
    @BindView(R.id.od_gds_btn_layout_confirm)
    LinearLayout od_gds_btn_layout_confirm;
    @BindView(R.id.order_detail_let_msg)
    Button order_detail_let_msg;
    @BindView(R.id.order_detail_recv_ok)
    Button order_detail_recv_ok;

    /**
     * Null when the fragment is built by newInstanceFromList; submitPartialReceipt then does
     * nothing.
     */
    private String shipsId;
    private boolean isUnion;
    /**
     * getBoolean returns false when the key is absent, so only newInstanceWithPartialReceipt can
     * make this true. It chooses the adapter mode and whether the confirm buttons show.
     */
    private boolean canPartialReceipt;
    private String wholePriceStatus;
    /**
     * Created in initView, before showConfirmButtons attaches it to the two buttons.
     */
    private ButtonClickListener clickListener;
    /**
     * Non-null from the arguments means no request is made.
     */
    private List<OrderDetailResult.OrderList> orderList;
    /**
     * Needed by refreshCallback to build the shipment JSON; null until a list has been shown.
     */
    private MOrderGoodsAdapter2 adapter;

    private static final String PAGE_NAME = "MOrderOutGoodsFragment";

    /**
     * Leaves canPartialReceipt unset, so it reads as false.
     */
    public static MOrderOutGoodsFragment newInstance(String orderId, String shipsId, boolean isUnion, String wholePriceStatus) {
        MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("shipsId", shipsId);
        args.putBoolean("isUnion", isUnion);
        args.putString("whole_price_status", wholePriceStatus);

        fragment.setArguments(args);
        return fragment;
    }

    public static MOrderOutGoodsFragment newInstanceWithPartialReceipt(String orderId, String shipsId, boolean isUnion,
                                                                       boolean canPartialReceipt, String wholePriceStatus) {
        MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("shipsId", shipsId);
        args.putBoolean("isUnion", isUnion);
        args.putBoolean("canPartialReceipt", canPartialReceipt);
        args.putString("whole_price_status", wholePriceStatus);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list is cast to Serializable, so the caller must pass a serializable implementation.
     * Only the order id and list are set, so shipsId and wholePriceStatus read as null and isUnion
     * reads as false.
     */
    public static MOrderOutGoodsFragment newInstanceFromList(String orderId, List<OrderDetailResult.OrderList> orderList) {
        MOrderOutGoodsFragment fragment = new MOrderOutGoodsFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putSerializable("mRefreshListView", (Serializable) orderList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts with request code 500. For union shipments the company union id comes from
     * MHomeActivity.systemInfo, which must already be set.
     */
    private void requestShipsContent() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> model = new HashMap<>();
        model.put("skey", AppUtils.skey);
        model.put("ships_id", shipsId);
        Map<String, String> params = new HashMap<>();
        if (isUnion) {
            params.put("a", "getAffShipsInfo");
            model.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
        } else {
            params.put("a", "shipsContent");
        }
        params.put("c", "OrderManager");
        params.put("val", JsonUtils.mapToJsonObjectString(model));

        ZenviDexNet.doPostWithHandleError(this, url, 500, params);
    }

    /**
     * Posts the adapter's shipment JSON under ships_data with request code 520, using the
     * affiliated action for union shipments.
     */
    private void submitPartialReceipt(String shipsData) {
        if (shipsId != null) {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String url = C.BaseUrl;
            Map<String, String> model = new HashMap<>();
            model.put("skey", AppUtils.skey);
            model.put("ships_id", shipsId);
            model.put("ships_data", shipsData);
            Map<String, String> params = new HashMap<>();
            params.put("c", "OrderManager");
            if (isUnion) {
                params.put("a", "partialReceiptForAff");
                model.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
            } else {
                params.put("a", "partialReceipt");
            }
            params.put("val", JsonUtils.mapToJsonObjectString(model));
            ZenviDexNet.doPostWithHandleError(this, url, 520, params);
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object tag) {
        if (requestCode == 500) {
            // Unlike the 520 branch, this parse has no try block around it.
            ShipsContent content = JsonUtils.fromJson(tag.toString(), ShipsContent.class);
            orderList = content.getData().getOrderslist();
            // Uses the constructor that takes the partial-receipt flag; the passed-list path in
            // initView uses the one without it.
            adapter = new MOrderGoodsAdapter2(canPartialReceipt, orderList, this, wholePriceStatus);
            pullLV.setAdapter(adapter);
            // The count line is two resource strings around the list size, for example prefix + 3
            // + suffix for three goods.
            orderNumV.setText(getString(R.string.gong_djc) + orderList.size() + getString(R.string.zhongshangpin_sx3));
            showConfirmButtons();
        } else if (requestCode == 520) {
            // Shows a toast and pops back, then looks through the host's fragments for the first
            // MOutStoreFragment and passes it the raw response.
            IntentUtils.showToast(getContext(), getString(R.string.shouhuochenggong_lda));
            FragmentActivity host = getHostActivity();
            if (host != null) {
                host.onBackPressed();
                List<Fragment> fragments = host.getSupportFragmentManager().getFragments();
                for(Fragment fragment:fragments){
                    if(fragment instanceof MOutStoreFragment){
                        MOutStoreFragment outStoreFragment = (MOutStoreFragment)fragment;
                        outStoreFragment.onReceiptConfirmed(tag);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object tag) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_out_od_gds, null);
        ButterKnife.bind(this, view);
        shipsId = getArguments().getString("shipsId");
        isUnion = getArguments().getBoolean("isUnion");
        canPartialReceipt = getArguments().getBoolean("canPartialReceipt");
        String orderId = getArguments().getString("orderId");
        wholePriceStatus = getArguments().getString("whole_price_status");
        // Unchecked cast; null when the list key is absent, which sends initView down the request
        // path.
        orderList = (List<OrderDetailResult.OrderList>) getArguments().getSerializable("mRefreshListView");
        // Called here rather than in onResume, so loading happens once per view creation.
        initView();
        return view;
    }

    /**
     * Called only after a shipment response. With a passed list, the button layout keeps the
     * visibility set in its layout file.
     */
    private void showConfirmButtons() {
        if (canPartialReceipt) {
            od_gds_btn_layout_confirm.setVisibility(View.VISIBLE);
            order_detail_let_msg.setOnClickListener(clickListener);
            order_detail_recv_ok.setOnClickListener(clickListener);
        } else {
            od_gds_btn_layout_confirm.setVisibility(View.GONE);
        }
    }

    private void initView() {
        clickListener = new ButtonClickListener();
        if (orderList == null) {
            requestShipsContent();
        } else {
            adapter = new MOrderGoodsAdapter2(orderList, this, wholePriceStatus);
            pullLV.setAdapter(adapter);
            orderNumV.setText(getString(R.string.gong_djc) + orderList.size() + getString(R.string.zhongshangpin_sx3));
        }
    }


    /**
     * The first button only goes back. The second opens a confirm dialog whose result reaches
     * refreshCallback.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_detail_let_msg:
                    getHostActivity().onBackPressed();
                    break;
                case R.id.order_detail_recv_ok:
                    new ConfirmDialog(getContext(), R.style.MyDialog, refreshCallback, getString(R.string.querenshouhuo_vch),
                            getString(R.string.querenshou_qos), null, true).show();
                    break;
            }
        }
    }

    /**
     * Only status 1 submits, and only once an adapter exists; other statuses are ignored.
     */
    private ResponseCallback refreshCallback = new ResponseCallback() {
        @Override
        public void callBack(int status, Object result) {
            switch (status) {
                case 1:
                    if (adapter != null) {
                        String shipsData = adapter.buildShipsJson();
                        submitPartialReceipt(shipsData);
                    }
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only analytics here; data loading happens in onCreateView.
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    @Override
    public void permissionDenied(JSONObject requestJson, int perRequestCode, String errorCode, String permission) {
        PermissionHelper2.showPermissionDeniedTip(this, requestJson, perRequestCode, errorCode, permission);
    }
}
