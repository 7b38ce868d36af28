/*
 * Lists the locally saved orders and returns for the current account and uploads them to the
 * server one at a time when the user taps the right-hand title button. A tap opens a progress
 * dialog and calls syncNextOrder, which posts the record at currentIndex. The reply arrives in
 * networkSuccess, which passes a verdict to handleSyncResult; that either deletes the record on
 * success or saves a status text and moves on after a failure, and both paths call syncNextOrder
 * again until the index passes the end of the list. These steps share orders, currentIndex and
 * totalCount, and each request is sent only after the previous reply has been handled.
 */
package rs.dhb.manager.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.EmptyObserver;
import com.rs.dhb.utils.RxDataHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;

import data.dhb.db.MOrderLocalBean;
import data.dhb.db.MReturnOrCopyGoods;

import io.reactivex.annotations.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.Utils.LogoutUtil;
import rs.dhb.manager.adapter.MLocalOrderListAdapter;
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.model.ManagerSystemInfoResult;
import rs.dhb.manager.order.model.MSubmitReturnModel;
import rs.dhb.manager.veltevel.activity.MNewVelteVelActivity;
import rs.dhb.manager.view.SyncOrderDialog;

/**
 * Network replies come back through RequestCallback; networkSuccess and networkFailure are where
 * the sync chain continues or stops.
 */
public class MOrdersSyncActivity extends DHBActivity implements RequestCallback {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.order_list)
    PullToRefreshListView mOrderList;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private MLocalOrderListAdapter adapter;
    private SyncOrderDialog syncDialog;
    /**
     * Records that are shown and synced; successful ones are removed from this same list the
     * adapter displays, so the visible list shrinks as the sync proceeds.
     */
    private List<MOrderLocalBean> orders = new ArrayList<>();
    /**
     * Position of the record being synced. Failures advance it; successes leave it in place,
     * because the deletion shifts the next record into that slot.
     */
    private int currentIndex = 0;

    /**
     * Record count at load time, used as the 100% base for progress; it starts at 1, which keeps
     * the progress divisor nonzero before any load.
     */
    private int totalCount = 1;
    /**
     * Row clicks use id as the position in orders: the listener clears the cart, opens
     * MNewVelteVelActivity with the record's uuid, number and client plus a flag to go to the
     * cart, and sets the static MOrderValetActivity.isOrderMode to false for returns and true for
     * orders.
     */
    AdapterListener adapterListener = new AdapterListener() {
        @Override
        public void adapterViewClicked(int id, View view, Object object) {
            LogoutUtil.clearCart(getApplicationContext(), true);
            Intent intent = new Intent(MOrdersSyncActivity.this, MNewVelteVelActivity.class);
            intent.putExtra("uuid", orders.get(id).getUUID());
            intent.putExtra("goto_cart", true);
            intent.putExtra("local_orders_number", orders.get(id).getLocal_orders_number());
            intent.putExtra("client_id", orders.get(id).getClientId());
            intent.putExtra("client_name", orders.get(id).getClientName());
            MOrderValetActivity.isOrderMode = !orders.get(id).isReturn();
            startActivity(intent);
        }

        @Override
        public void valueChange(int i, Object o) {

        }
    };

    /**
     * 删除本地缓存的订单
     *
     * @param localBean
     */
    private void deleteLocalOrder(final MOrderLocalBean localBean) {
        // The delete runs asynchronously, and the chain continues only from onNext; a false result
        // only dismisses the loading dialog and posts nothing further, and onError does nothing.
        RxDataHelper.deleteRecord(localBean).subscribe(new EmptyObserver<Boolean>() {

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                LoadingDialog.dismiss();
                if (aBoolean) {
                    com.rs.dhb.utils.AppEnv.logI(getString(R.string.shanchuyi_s9d));
                    // Removing the record shifts every later record down by one, so this decrement
                    // and the increment in the else branch cancel out and currentIndex ends up on
                    // the record that followed. Example: with 3 records and index 0 synced, the
                    // old index 1 moves to 0, and the next post uses index 0.
                    orders.remove(localBean);
                    currentIndex--;
                    adapter.notifyDataSetChanged();
                    // The last record is gone, so the run ends here: the empty view is shown and
                    // the index is reset for the next tap.
                    if (orders.size() == 0) {
                        mTvNoData.setVisibility(View.VISIBLE);
                        mOrderList.setVisibility(View.GONE);
                        syncDialog.dismiss();
                        currentIndex = 0;
                        IntentUtils.showToast(MOrdersSyncActivity.this, getString(R.string.tongbuwancheng_l42));
                        return;
                    } else
                        currentIndex++;
                    syncNextOrder();

                }

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }


    /**
     * 保存退货的商品信息
     *
     * @param listBeanList
     */


    private void saveReturnGoods(List<MSubmitReturnModel.DataBean.ListBean> listBeanList, String uuid) {
        // Stores the goods list returned with a failed order under the order's uuid. If
        // serialization throws, the record is still saved with the uuid but no goods list.
        MReturnOrCopyGoods goods = new MReturnOrCopyGoods();
        try {
            goods.setGoodsList(StringUtils.serialize(listBeanList));
        } catch (IOException e) {
            e.printStackTrace();
        }
        goods.setUuid(uuid);
        RxDataHelper.saveRecord(goods)
                .subscribe(new EmptyObserver<Boolean>() {

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            com.rs.dhb.utils.AppEnv.logI(getString(R.string.baocuntong_aea));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * 保存订单状态
     */
    private void saveLocalOrder(final MOrderLocalBean localBean) {
        // Writes the record's updated status. A false result calls this method again with the same
        // record until the save reports true; errors are ignored. The sync chain does not wait for
        // this save.
        RxDataHelper.saveRecord(localBean)
                .subscribe(new EmptyObserver<Boolean>() {

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            com.rs.dhb.utils.AppEnv.logI(getString(R.string.gengxinben_t3t));
                        } else {
                            saveLocalOrder(localBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Reads the record at currentIndex, so it must run before the index changes. On success the
     * status becomes the synced text and deleteLocalOrder continues the chain once the delete
     * finishes. On failure the server message, or a default text when it is empty, becomes the
     * status, the record is saved and the chain advances at once.
     */
    private void handleSyncResult(boolean isSuccess, String message) {
        MOrderLocalBean localBean = orders.get(currentIndex);

        if (isSuccess) {
            localBean.setStatus(getString(R.string.yitongbu_ksu));
            deleteLocalOrder(localBean);
        } else {
            localBean.setStatus(StringUtils.isEmpty(message) ? getString(R.string.tongbushibai_sbx) : message);
            saveLocalOrder(localBean);
            currentIndex++;
            syncNextOrder();
        }
    }

    /**
     * Ends the run once currentIndex is past the last record, resetting the index to 0. Otherwise
     * it updates the progress and either posts the record or skips it, recursively, when its
     * status already equals the synced text.
     */
    private void syncNextOrder() {
        if (orders.size() < currentIndex + 1) {
            syncDialog.setMessage(getString(R.string.dingdantong_isn));
            syncDialog.dismiss();
            currentIndex = 0;
            IntentUtils.showToast(MOrdersSyncActivity.this, getString(R.string.tongbuwancheng_l42));
            adapter.notifyDataSetChanged();
            return;
        }
        if (!syncDialog.isShowing()) {
            syncDialog.show();
        }
        // Progress counts only deleted records, since failed ones stay in orders: with totalCount
        // 4 and one record deleted, (4 - 3) * 100 / 4 gives 25 %. Integer division rounds down, so
        // 1 of 3 gives 33.
        syncDialog.setMessage(getString(R.string.dingdantong_x5t) + (totalCount - orders.size()) * 100 / totalCount + " %");
        MOrderLocalBean localBean = orders.get(currentIndex);
        if (!getString(R.string.yitongbu_ksu).equals(localBean.getStatus())) {
            // The stored params hold a JSON string under val; it is decoded, its skey entry is set
            // to the current AppUtils.skey, and it is re-encoded before the post with request code
            // 411.
            Map<String, String> param = JsonUtils.parseMap(localBean.getParams());
            Map<String, String> val = JsonUtils.parseMap(param.get("val"));
            val.put("skey", AppUtils.skey);
            param.put("val", JsonUtils.mapToGsonString(val));
            ZenviDexNet.doPostWithHandleErrorByISS(this, C.BaseUrl, 411, param);
        } else {
            currentIndex++;
            syncNextOrder();
        }
    }


    /**
     * initView runs after bind because it uses the bound views; initData then starts the
     * asynchronous load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_orders);
        ButterKnife.bind(this);
        initView();
        initData();
        onLayoutReady();
    }


    /**
     * Loads every local record whose account_id matches the home screen's account, but only when
     * MHomeActivity.systemInfo and its account id are set; otherwise it shows a toast and leaves
     * the list unchanged. Pull-down refresh clears orders before calling this, so addAll does not
     * add records twice.
     */
    private void initData() {
        ManagerSystemInfoResult.ManagerSystemInfo systemInfo = MHomeActivity.systemInfo;
        if (systemInfo == null || systemInfo.getAccounts_id() == null) {
            IntentUtils.showToast(this, getString(R.string.sys_config_faild));
            return;
        }

        String[] key = {"account_id"};
        RxDataHelper.queryList(MOrderLocalBean.class, key, MHomeActivity.systemInfo.getAccounts_id())
                .subscribe(new EmptyObserver<List<MOrderLocalBean>>() {

                    @Override
                    public void onNext(@NonNull List<MOrderLocalBean> list) {
                        //反转list
                        Collections.reverse(list);

                        if (list.size() == 0) {
                            mTvNoData.setVisibility(View.VISIBLE);
                            mOrderList.setVisibility(View.GONE);
                        } else {
                            mTvNoData.setVisibility(View.GONE);
                            mOrderList.setVisibility(View.VISIBLE);
                            // The adapter is rebuilt on each non-empty load and totalCount is
                            // reset to the new size, so progress refers to the latest load.
                            orders.addAll(list);
                            totalCount = orders.size();
                            adapter = new MLocalOrderListAdapter(MOrdersSyncActivity.this, orders, adapterListener);
                            mOrderList.getRefreshableView().setAdapter(adapter);
                        }
                        mOrderList.onRefreshComplete();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        IntentUtils.showToast(MOrdersSyncActivity.this, getString(R.string.jiazaishibai_gds));
                        mOrderList.onRefreshComplete();
                    }
                });
    }

    private void initView() {
        onLayoutReady();
        mTvRight.setVisibility(View.VISIBLE);
        mOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                orders.clear();
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
    }

    @Override
    protected void onLayoutReady() {
        mTvRight.setText(getString(R.string.lijitongbu_nw4));
        mTvTitle.setText(getString(R.string.dingdantongbu_oqi));
    }

    /**
     * A failure dismisses the dialog without moving currentIndex or calling syncNextOrder, so the
     * run stops at the current record; syncDialog stays null until the first sync tap.
     */
    @Override
    public void networkFailure(int requestCode, Object error) {
        if (syncDialog != null) {
            syncDialog.dismiss();
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object response) {
        // The record at currentIndex is still the one that was posted, because only
        // handleSyncResult and deleteLocalOrder move the index. Orders and returns reply in
        // different shapes.
        if (!orders.get(currentIndex).isReturn()) {//订单
            MSubmitReturnModel submitReturnModel = JsonUtils.fromJsonSafe(response.toString(), MSubmitReturnModel.class);
            // A null model is treated as an unparsable reply: a top-level message becomes the
            // failure text. Without one, getString throws, and the run ends with a toast and
            // without advancing.
            if (submitReturnModel == null) {
                try {
                    JSONObject jObj = new JSONObject(response.toString());
                    String message = jObj.getString("message");
                    if (message != null) {
                        handleSyncResult(false, message);
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                syncDialog.dismiss();
                IntentUtils.showToast(this, getString(R.string.qingjiancha_x4c));
                return;
            }
            MSubmitReturnModel.DataBean data = submitReturnModel.getData();
            if (data != null) {

                // A failed order carries a goods list, which is saved under the record's uuid
                // before the failure is recorded.
                if (!data.is_success()) {
                    try {
                        saveReturnGoods(data.getList(), orders.get(currentIndex).getUUID());
                        handleSyncResult(false, submitReturnModel.getMessage());
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else {
                    handleSyncResult(true, null);
                }
            } else {
                // A reply with no data object counts as a failure, using the server's top-level
                // message.
                handleSyncResult(false, submitReturnModel.getMessage());
            }

        } else {//退单
            try {
                // A return succeeds only if data has returns_num and discount_total. A reply
                // without them counts as a failed sync, with the server's message, and the run
                // moves on.
                JSONObject jObj = new JSONObject(response.toString());
                JSONObject dataJSON = jObj.getJSONObject("data");
                String returnNum = dataJSON.getString("returns_num");
                String discountTotal = dataJSON.getString("discount_total");
                if (returnNum != null && discountTotal != null) {
                    handleSyncResult(true, null);

                }
            } catch (JSONException e) {
                e.printStackTrace();
                handleSyncResult(false, JsonUtils.getJsonString(response.toString(), "message"));
            }

        }
    }


    @Override
    public void permissionDenied(JSONObject object, int ruleId, String title, String message) {
        PermissionHelper2.showPermissionDeniedTip(MOrdersSyncActivity.this, object, ruleId, title, message);
    }


    /**
     * Back closes the screen. The right button starts a run only when records are loaded; it
     * creates a new dialog each time and starts from currentIndex, which a run that reaches the
     * end resets to 0.
     */
    @OnClick({R.id.btn_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_right:

                if (orders == null || orders.size() == 0) {
                    return;
                }
                syncDialog = new SyncOrderDialog(this);
                syncDialog.show();
                syncNextOrder();
                break;
        }
    }
}
