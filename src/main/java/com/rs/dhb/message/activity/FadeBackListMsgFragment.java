/*
 * Shows a paged list of feedback message threads and loads more as the user scrolls. The host can
 * pass in a first page of messages, which the first call to loadNextPage only displays; later
 * calls post a request for the next page of 10. Each successful response is added to the shared
 * messages list, and the adapter is built once around that list and only notified after that.
 * Pull-to-refresh empties the list and resets the page counter so loading starts again from page
 * 1.
 */
package com.rs.dhb.message.activity;

import android.annotation.SuppressLint;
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
import com.rs.dhb.base.adapter.FadeBackAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.message.model.MessageFadeResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.view.SkinTextView;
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

@SuppressLint({"NewApi" ,"ValidFragment"})
public class FadeBackListMsgFragment extends DHBFragment implements RequestCallback{
    // Host callback used by the new-message button; only the two-argument constructor sets it.
    private IndexedCallback listener;
    // Backing list for the adapter, which is built with this same reference, so adding or clearing
    // here shows after notifyDataSetChanged.
    private List<MessageFadeResult.MessageFades> messages;
    private BaseAdapter adapter;
    @BindView(R.id.fadeback_msg_list)
    PullToRefreshListView listV;
    @BindView(R.id.fadeback_msg_new_btn)
    SkinTextView cNewMsgBtn;


    // Constructor the framework uses when it recreates the fragment; listener and messages both
    // start as null.
    public FadeBackListMsgFragment() {
    }

    public FadeBackListMsgFragment(IndexedCallback listener, List<MessageFadeResult.MessageFades> messages) {
        this.listener = listener;
        this.messages = messages;
    }

    View rootView;
    private static final String TAG = "FadeBackListMsgFragment";

    private int pageSize = 10;
    // Number of the last page requested or shown; 0 means nothing has been loaded since creation
    // or the last refresh.
    private int page = 0;

    // A missing or empty page shows a toast and leaves the list and adapter as they are, so
    // scrolling past the last page only shows the toast.
    private void appendMessages(MessageFadeResult.MessageFadeData data){
        if(data.getMsgPost() == null || data.getMsgPost().size() == 0){
            IntentUtils.showToast(getContext().getApplicationContext(),getString(R.string.meiyoushu_iln));
            return;
        }
        // With no list yet, the response's own list becomes the backing list that initData hands
        // to the adapter.
        if(messages == null){
            messages = data.getMsgPost();
        }else{
            messages.addAll(data.getMsgPost());
        }
        initData();
    }
    private void loadNextPage(){
        // When the host already supplied page 1, the first call only shows it and records page 1,
        // so the next call asks for page 2. Example: the host passes 10 items, page goes 0 to 1
        // with no request, and reaching the last row then sends page 2.
        if(messages != null && messages.size() != 0 && page == 0){
            page = 1;
            initData();
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppUtils.skey);
        params.put("step", String.valueOf(pageSize));
        // The pre-increment makes the first request ask for page 1. For example, page 0 goes to
        // page 1 and page 1 goes to page 2. A failed request steps the counter back.
        params.put("page", String.valueOf(++page));

        // The outer map names the controller and action; the paging values travel as a JSON string
        // under "val".
        Map<String, String> p = new HashMap<>();
        p.put("c", "DingHuo");
        p.put("a", "msgPostList");
        p.put("val", JsonUtils.mapToJsonObjectString(params));
        // The reply arrives in networkSuccess or networkFailure tagged with RESULT_MSG_FADE_LIST.
        ZenviDexNet.doPostWithHandleError(this, url,RESULT_MSG_FADE_LIST,p);
    }
    // The adapter is created only once, around the current messages reference. Later updates only
    // notify it, so that reference must not be replaced once the adapter exists.
    private void initData(){
        if(adapter == null){
            adapter = new FadeBackAdapter(getContext().getApplicationContext(),messages);
            listV.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void networkSuccess(int requestType, Object obj) {
        if(requestType == RESULT_MSG_FADE_LIST){
            // A response that does not parse into a result adds nothing, and the page counter
            // stays advanced.
            MessageFadeResult mfr = JsonUtils.fromJsonSafe(obj.toString(),MessageFadeResult.class);
            if(mfr != null) appendMessages(mfr.getData());
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initView, which sets listeners on the bound views, and before
        // loadNextPage, which can reach the list through initData.
        rootView = inflater.inflate(R.layout.fgm_fadebackl_msg_list,null);
        ButterKnife.bind(this,rootView);
        initView();
        loadNextPage();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FadeBackListMsgFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FadeBackListMsgFragment");
    }

    private void initView(){
        cNewMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An index other than 100 makes the host activity push the new-message fragment on
                // top of this list.
                // A fragment the system recreated has no listener: it takes the host's.
                if (listener == null) {
                    listener = ((FadeBackMessageActivity) getHostActivity()).listener;
                }
                listener.onValueSet(0,0,0);
            }
        });

        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Hides the unread badge on the tapped row at once, before the detail screen
                // opens.
                TextView unreadV = (TextView)view.findViewById(R.id.fdbk_msg_num);
                if(unreadV.getVisibility() == View.VISIBLE){
                    unreadV.setVisibility(View.GONE);
                }
                Intent intent = new Intent(getHostActivity(),FadebackDetailActivity.class);
                // The list reports positions one higher than the message index, so the first
                // message row arrives as position 1 and maps to messages.get(0).
                intent.putExtra("post_title_id",messages.get(i - 1).getPost_title_id());
                intent.putExtra("title",getString(R.string.liuyanzixun_djw));
                AppUtils.startActivityWithAnim(intent, getHostActivity());
            }
        });

        listV.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the last row asks for the next page, or shows a host-supplied first
                // page on the first call.
                loadNextPage();
            }
        });

        listV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(
                        getHostActivity()
                                .getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // With page at 0 and the list emptied, loadNextPage skips its first-page shortcut
                // and requests page 1 (0 is pre-incremented to 1).
                page = 0;
                if (messages != null) {
                    // Cleared in place because the adapter holds this same list object.
                    messages.clear();
                    adapter.notifyDataSetChanged();
                }
                loadNextPage();
                // Ends the pull animation after 500 ms, whether or not the request has answered.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listV.onRefreshComplete();
                    }
                }, 500);
            }
        });


    }

    // Tag that matches this fragment's list replies in the callbacks.
    private final static int RESULT_MSG_FADE_LIST = 704;
    @Override
    public void networkFailure(int requestType, Object obj) {
        if(requestType == RESULT_MSG_FADE_LIST) page--;
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
