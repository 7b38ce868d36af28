/*
 * Shows a paged list of order and return messages, with pull-to-refresh and load-more. loadOrders
 * posts a request under id 701 after advancing the page counter. networkSuccess parses the reply
 * into MessageOrderResult and hands its data to renderOrders, which appends rows or shows the
 * empty hint or a toast; networkFailure steps the counter back. The fields page, messageOrders and
 * adapter are shared by all these paths, and a pull-down resets the first two before loading
 * again. Tapping a row opens either the order detail screen or the return-goods screen for that
 * row's content_id.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.OrderMessageAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.AdapterListener;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageOrderResult;
import com.rs.dhb.message.model.MessageOrderResult.MessageOrderData;
import com.rs.dhb.message.model.MessageOrderResult.MessageOrders;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderMessageListFragment extends DHBFragment implements
        RequestCallback {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that call.
     */
    @BindView(R.id.od_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.od_msg_list_no)
    TextView msgHit;
    View rootView;

    private static final String TAG = "OrderMessageListFragment";


    private OrderMessageAdapter adapter;

    private List<MessageOrders> messageOrders;
    /**
     * Sent unchanged as the step value in every list request.
     */
    private final String step = "10";
    /**
     * Number of the last page requested, where 0 means none yet; loadOrders raises it before
     * sending, so the first request asks for page 1.
     */
    private int page = 0;

    @Override
    public void networkSuccess(int what, Object objMsg) {
        // Only replies for id 701, the id loadOrders sends under, are handled here.
        if (what == 701) { // orderList
            MessageOrderResult  messageOrderResult=JsonUtils.fromJsonSafe(objMsg.toString(), MessageOrderResult.class);
            MessageOrderData data=messageOrderResult.getData();
            renderOrders(data);
        }

    }

    @Override
    public void networkFailure(int what, Object objMsg) {
        // Undoes loadOrders' increment so the same page is asked for again: if page 2 fails, page
        // drops back to 1 and the next scroll requests 2 again.
        if (what == 701) page--;
    }

    class MyHoloLisenter implements AdapterListener {

        @Override
        public void adapterViewClicked(int position, View view, Object info) {
            Intent intent = null;
            // position indexes messageOrders directly, so it has to match the adapter's row order.
            MessageOrders mode = messageOrders.get(position);
            // Any content_type other than "order", null included, goes to the return-goods screen,
            // and both screens get the id under the same "orderid" extra.
            if ("order".equals(mode.getContent_type())) {// 进入订单详情
                intent = new Intent(getHostActivity(), OrderDetailActivity.class);
                intent.putExtra("orderid", mode.getContent_id());
            } else {//进入退货详情
                intent = new Intent(getHostActivity(), ReturnGoodsActivity.class);
                intent.putExtra("orderid", mode.getContent_id());
            }
            AppUtils.startActivityWithAnim(intent, getHostActivity());
        }

        @Override
        public void valueChange(int position, Object info) {
        }
    }

    private AdapterListener itemClickListener = new MyHoloLisenter();

    /**
     * On a null or empty page with no adapter yet, this is the first load, so the list is swapped
     * for the empty hint; with an adapter, a toast says nothing more came. A non-empty page
     * becomes messageOrders on first arrival and is appended after that, and the adapter is
     * created once and only notified later.
     */
    private void renderOrders(MessageOrderData result) {
        if (result.getMsgOrders() == null || result.getMsgOrders().size() == 0) {
            if (adapter == null) {
                listV.setVisibility(View.GONE);
                msgHit.setVisibility(View.VISIBLE);

            } else {

                IntentUtils.showToast(getContext(),getString(R.string.meiyougeng_xxg));
            }
            return;
        }
        // messageOrders is null only before the first non-empty page; after that it is reused,
        // even after a refresh clears it.
        if (messageOrders == null) {
            messageOrders = result.getMsgOrders();
        } else {
            messageOrders.addAll(result.getMsgOrders());
        }

        if (adapter == null) {
            adapter = new OrderMessageAdapter(getContext().getApplicationContext(), messageOrders);
            adapter.setListener(itemClickListener);
            listV.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Requests the next page: page 1 on the first call, then 2, 3, and so on. Each call increments
     * page; a failed request steps it back.
     */
    private void loadOrders() {
        LoadingDialog.show(getContext(),getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;

        Map<String, String> valStr = new HashMap<>();
        valStr.put("skey", AppUtils.skey);
        valStr.put("step", step);
        // Raised before the map is built, so the request carries the new value; networkFailure
        // reverses it.
        page=page+1;
        valStr.put("page", page+"");
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("c", "DingHuo");
        queryMap.put("a", "msgOrdersList");
        // The paging values travel as one JSON string under "val", next to the c and a keys.
        queryMap.put("val", JsonUtils.mapToJsonObjectString(valStr));
        // 701 is the id that networkSuccess and networkFailure match on, and this fragment
        // receives both callbacks.
        ZenviDexNet.doPostWithHandleError(this, baseUrl, 701, queryMap);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater mInflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent container.
        rootView = mInflater.inflate(R.layout.fgm_order_msg_list, null);
        ButterKnife.bind(this, rootView);
        // Listeners are attached before the first load starts.
        initView();
        loadOrders();
        return rootView;
    }


    private void initView() {

        // Fires each time the last row comes into view and requests the next page.
        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                loadOrders();
            }
        });
        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> arg0) {

                // The label shows the current date and time in abbreviated form.
                String str = DateUtils.formatDateTime(getHostActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                //设置最后一次刷新时间
                arg0.getLoadingLayoutProxy().setLastUpdatedLabel(str);
                //下拉
                page = 0;
                // messageOrders is only set just before the adapter is created, so adapter is
                // non-null here. Clearing in place keeps the same list object for renderOrders to
                // append the fresh page 1 into.
                if (messageOrders != null) {
                    messageOrders.clear();
                    adapter.notifyDataSetChanged();
                }
                loadOrders();
                // Closes the refresh spinner after a fixed 500 ms, independent of when the
                // response arrives.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });

         }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page span opened in onResume, under the same page name.
        MobclickAgent.onPageEnd("OrderMessageListFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OrderMessageListFragment"); //统计页面
    }
    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype,String notauthTip) {
        // Permission-denied responses are passed to PermissionHelper2 along with this fragment.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype,notauthTip);
    }

}
