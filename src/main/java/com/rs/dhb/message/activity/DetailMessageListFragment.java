/*
 * Shows a paged, pull-to-refresh list of one kind of message, either system notices or custom
 * announcements, chosen by the type argument given to newInstance. onCreateView reads the
 * arguments, wires the list listeners and sends the first request. requestList posts a paged query
 * under request code 702, and networkSuccess parses the reply into the matching model. It hands
 * the data to handleSystemData or handleCustomData, which append it to the kept list and create or
 * refresh that list's adapter. The page counter is shared state: requestList raises it before
 * sending, networkFailure lowers it, and a pull-down refresh resets it to zero and empties the
 * list.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.MessageCustomAdapter;
import com.rs.dhb.base.adapter.MessageDetailAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.message.model.MessageCustomResult;
import com.rs.dhb.message.model.MessageDetailResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 明细列表界面
 */

public class DetailMessageListFragment extends DHBFragment implements RequestCallback {
    private static final String TAG = "DetailMessageListFragment";
    @BindView(R.id.dtl_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.dtl_msg_list_hit)
    TextView hitV;
    /**
     * Set on the list the first time a non-empty system page arrives, then only notified;
     * customAdapter works the same way for custom messages.
     */
    private BaseAdapter systemAdapter;//系统消息适配器
    private BaseAdapter customAdapter;//自定义消息适配器
    /**
     * Null until the first non-empty page arrives; the handlers use null versus non-null to tell
     * "no messages at all" from "no further pages".
     */
    private List<MessageDetailResult.MessageDetails> systemMessages;//系统消息集合
    private List<MessageCustomResult.MessageCustoms> customMessages;//自定义消息集合

    private String type;//消息类型，system or custom
    private String titleId;//标题Id
    /**
     * Sent to the server as step, the number of rows per page.
     */
    private int pageSize = 10;
    /**
     * Number of the last page requested; 0 means none yet, so the first request asks for page 1.
     */
    private int page = 0;
    View rootView;

    /**
     * The values travel in the argument Bundle so onCreateView can read them back; type is
     * expected to be "system" or "custom", and titleId is sent only for custom.
     */
    public static DetailMessageListFragment newInstance(String type, String titleId) {
        DetailMessageListFragment detailMessageListFragment = new DetailMessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("title_id", titleId);
        detailMessageListFragment.setArguments(bundle);
        return detailMessageListFragment;
    }

    /**
     * 处理自定义消息
     */
    private void handleCustomData(MessageCustomResult.MessageCustomData messageCustomData) {
        if (messageCustomData.getMsgAfficheList() == null || messageCustomData.getMsgAfficheList().size() == 0) {
            if (customMessages != null) {//上拉加载更多，没有数据
                IntentUtils.showToast(getContext(), getString(R.string.meiyougeng_vzl));
            } else {//没有数据
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        } else {//有数据
            // The first page becomes the kept list itself, and later pages are appended to it, so
            // the list grows by up to pageSize rows per load.
            if (customMessages == null) {
                customMessages = messageCustomData.getMsgAfficheList();
            } else {
                customMessages.addAll(messageCustomData.getMsgAfficheList());
            }
            if (customMessages == null || customMessages.size() == 0) {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            } else {
                // The adapter is created once and set on the list; afterwards only
                // notifyDataSetChanged is called to redraw the rows.
                if (customAdapter == null) {
                    customAdapter = new MessageCustomAdapter(getContext().getApplicationContext(), customMessages);
                    listV.setAdapter(customAdapter);
                } else {
                    customAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 处理系统消息
     */
    private void handleSystemData(MessageDetailResult.MessageDetailData messageDetailData) {
        // Same steps as handleCustomData, applied to systemMessages and systemAdapter, with its
        // own toast text when a load-more brings nothing.
        if (messageDetailData.getMsgSystem() == null || messageDetailData.getMsgSystem().size() == 0) {
            if (systemMessages != null) {
                IntentUtils.showToast(getContext(), getString(R.string.meiyougeng_c8d));
            } else {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            }
        } else {
            if (systemMessages == null) {
                systemMessages = messageDetailData.getMsgSystem();
            } else {
                systemMessages.addAll(messageDetailData.getMsgSystem());
            }
            if (systemMessages == null || systemMessages.size() == 0) {
                hitV.setVisibility(View.VISIBLE);
                listV.setVisibility(View.GONE);
            } else {
                if (systemAdapter == null) {
                    systemAdapter = new MessageDetailAdapter(getContext().getApplicationContext(), systemMessages);
                    listV.setAdapter(systemAdapter);
                } else {
                    systemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 请求列表
     */
    private void requestList() {
        String method = null;
        String title_value = null;

        // type must be non-null, since a switch on a null String throws NullPointerException; only
        // "custom" adds title_value, taken from titleId.
        switch (type) {
            case "system":
                method = "msgSystemList";
                break;
            case "custom":
                method = "msgAfficheList";
                title_value = titleId;
                break;
        }

        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String baseUrl = C.BaseUrl;

        Map<String, String> values = new HashMap<>();

        // Example: with pageSize 10 and page 0, the first call sends step 10 and page 1. Scrolling
        // to the end then sends page 2; if that request fails, networkFailure returns page to 1,
        // so the next attempt asks for page 2 again.
        values.put("skey", AppUtils.skey);
        values.put("step", String.valueOf(pageSize));
        // page advances before the reply arrives. A failed request steps it back.
        values.put("page", String.valueOf(++page));
        if (!StringUtils.isEmpty(title_value)) {
            values.put("title_value", title_value);
        }

        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", method);
        // The paging values are nested as one JSON string under val, next to the controller c and
        // the action a.
        params.put("val", JsonUtils.mapToJsonObjectString(values));

        // 702 is the request code that networkSuccess and networkFailure match on to recognise
        // this reply.
        ZenviDexNet.doPostWithHandleError(this, baseUrl, 702, params);
    }

    private void initView() {
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent_invoice;
                if ("system".equals(type)) {
                    // Positions are offset by one because the pull-to-refresh list holds its
                    // loading header at row 0. The row is marked viewed ("T") locally and redrawn
                    // before the detail screen opens.
                    MessageDetailResult.MessageDetails mdd = systemMessages.get(position - 1);
                    mdd.setIs_view("T");
                    systemAdapter.notifyDataSetChanged();
                    intent_invoice = new Intent(getHostActivity(), DetailSingleMessageActivity.class);
                    // The detail screen receives the message id as detailItem plus the type, which
                    // tells it which detail action to use.
                    intent_invoice.putExtra("type", "system");
                    intent_invoice.putExtra("detailItem", mdd.getSys_notice_id());
                } else {
                    MessageCustomResult.MessageCustoms mcs = customMessages.get(position - 1);
                    mcs.setIs_view("T");
                    customAdapter.notifyDataSetChanged();
                    intent_invoice = new Intent(getHostActivity(), DetailSingleMessageActivity.class);
                    intent_invoice.putExtra("detailItem", mcs.getAffiche_notice_id());
                    intent_invoice.putExtra("type", "custom");
                }
                AppUtils.startActivityWithAnim(intent_invoice, getHostActivity());
            }
        });

        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Loads the next page whenever the last row scrolls into view.
                requestList();
            }
        });

        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull header's "last updated" label shows the current date and time in
                // abbreviated form.
                String label = DateUtils.formatDateTime(getHostActivity().getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                if ("system".equals(type)) {
                    // Resetting page to 0 and emptying the list makes the next request fetch page
                    // 1 again. The list is cleared, not nulled, so after a refresh an empty first
                    // page takes the load-more branch and shows a toast rather than the hint.
                    page = 0;
                    if (systemMessages != null) {
                        systemMessages.clear();
                        systemAdapter.notifyDataSetChanged();
                    }
                    requestList();
                } else {
                    page = 0;
                    if (customMessages != null) {
                        customMessages.clear();
                        customAdapter.notifyDataSetChanged();
                    }
                    requestList();
                }
                // The refresh header is closed after 500 ms, whether or not the reply has arrived.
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
        // Ends the analytics page timing that onResume starts under TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_detail_msg_list, null);
        ButterKnife.bind(this, rootView);

        // Arguments are read before initView and requestList because both depend on type; the
        // fragment is expected to come from newInstance, which always sets them.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        titleId = bundle.getString("title_id");
        initView();
        requestList();
        return rootView;
    }

    @Override
    public void networkSuccess(int request, Object object) {
        // The reply is parsed by type; a type other than "custom" or "system" leaves it unused.
        if (request == 702) {
            if ("custom".equals(type)) {
                MessageCustomResult messageCustomResult = JsonUtils.fromJsonSafe(object.toString(), MessageCustomResult.class);
                handleCustomData(messageCustomResult.getData());
            } else if ("system".equals(type)) {
                MessageDetailResult messageDetailResult = JsonUtils.fromJsonSafe(object.toString(), MessageDetailResult.class);
                handleSystemData(messageDetailResult.getData());
            }
        }
    }

    @Override
    public void networkFailure(int request, Object object) {
        // Undoes the advance made in requestList so the failed page is requested again next time.
        if (request == 702) page--;
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
