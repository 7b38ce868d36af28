/*
 * Shows the message-center list fetched from the server, one row per category with its unread
 * count, and routes a tapped row to the matching detail screen or to the chat screen.
 * requestMessageList posts with result code 700 on create, on each resume and on pull to refresh.
 * networkSuccess parses the reply and passes it to bindMessageList, which refills messageItems,
 * sets icons and counts, and updates the adapter. The chat row needs an IM login: without one,
 * requestImAccount posts with code 460, the returned account goes to IMHelper.bindIMService, and
 * the session opens once the callback reports login status 1.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.netease.nimlib.sdk.StatusCode;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.adapter.WholeMessageAdapter;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.goods.model.ChatInfoResult;
import com.rs.ipc.IMLoginInfoCallback;
import com.rs.dhb.message.model.IMLoginInfo;
import com.rs.dhb.message.model.MessageListResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.IMHelper;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.number.NumberUtils;
import com.zenvidex.dhbplugin.util.BroadcastUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MessageFragment extends DHBFragment implements RequestCallback {

    public static final int REQUEST_CODE_MSG = 103;

    /**
     * Created on the first bind with a reference to messageItems, so later binds refill that same
     * list and only call notify.
     */
    private WholeMessageAdapter adapter;

    @BindView(R.id.msg_list)
    PullToRefreshListView msgListV;

    /**
     * Null until the first reply arrives; after that the same list instance is kept and only its
     * contents are replaced.
     */
    private List<MessageListResult.MessageListItem> messageItems;
    View rootView;
    private static final String PAGE_NAME = "MessageFragment";

    private void bindMessageList(MessageListResult.MessageListData data) {
        // Both the click listener and the refresh listener are installed again on every reply,
        // replacing the previous ones.
        msgListV.setOnItemClickListener(new MessageItemClickListener());
        // Refilling in place keeps the adapter's list reference valid. The first reply's list is
        // adopted as is.
        if (messageItems != null) {
            messageItems.clear();
            messageItems.addAll(data.getMsgArray());
        } else {
            messageItems = data.getMsgArray();
        }
        int count = 0;
        for (int i = 0; i < messageItems.size(); i++) {
            MessageListResult.MessageListItem item = messageItems.get(i);
            // Rows whose title_value matches none of the known keys keep the custom-message icon.
            int iconRes=R.drawable.message_icon_zdy;
            switch (item.getTitle_value()) {
                case "system":
                    iconRes=R.drawable.message_icon_xtgg;
                    break;
                case "activity":
                    iconRes=R.drawable.home_hot;
                    break;
                case "order":
                    iconRes=R.drawable.message_icon_xx;
                    break;
                case "message":
                    iconRes=R.drawable.message_icon_lyzx;
                    break;
                case "im":
                    iconRes=R.drawable.message_icon_zxkf;
                    // The chat row's count is replaced with the IM unread total only while logged
                    // in; otherwise the server's count stays.
                    updateItemCount(item, IMHelper.getUnreadCount());
                    break;
            }

            // Counts are strings parsed as doubles and then truncated, so "3" and "2.5" add 3 and
            // 2, a total of 5.
            count += NumberUtils.parseDouble(item.getCount()).intValue();
            item.setIconId(iconRes);
        }
        //更新底部消息条数
        if (count == 0) {
            Intent intent = new Intent();
            intent.putExtra("visible", false);
            BroadcastUtils.sendBroadcast(getContext(), null, "com.home.msg.budget");
        }

        msgListV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getHostActivity()
                                .getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 显示上次刷新时间
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                // Clearing first empties the list on screen while the new request runs. The
                // spinner closes after 500 ms whether or not the reply has arrived.
                if (messageItems != null) {

                    messageItems.clear();
                    adapter.notifyDataSetChanged();
                }
                requestMessageList();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        msgListV.onRefreshComplete();
                    }
                }, 500);

            }
        });

        if (adapter == null) {
            adapter = new WholeMessageAdapter(getContext().getApplicationContext(), this.messageItems);
            msgListV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private class MessageItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions reported by the list are one past the messageItems index, so position 1
            // maps to the first item.
            MessageListResult.MessageListItem item = messageItems.get(position - 1);
            Intent it;
            switch (item.getTitle_value()) {
                //系统公告
                case "system":
                    // System notices and custom rows share DetailMessageActivity, and the "a"
                    // extra tells it which kind this is. Custom rows also pass their title_value
                    // as title_id.
                    it = new Intent(getHostActivity(), DetailMessageActivity.class);
                    it.putExtra("a", "system");
                    it.putExtra("title", getString(R.string.xitonggonggao_cfp));
                    AppUtils.startActivityWithAnim(it, getHostActivity());
                    break;
                //订单消息
                case "order":
                    it = new Intent(getHostActivity(), OrderMessageActivity.class);
                    AppUtils.startActivityWithAnim(it, getHostActivity());
                    break;
                //留言咨询
                case "message":
                    it = new Intent(getHostActivity(), FadeBackMessageActivity.class);
                    AppUtils.startActivityWithAnim(it, getHostActivity());
                    break;
                case "activity":
                    it = new Intent(getHostActivity(), ActivityMessageActivity.class);
                    AppUtils.startActivityWithAnim(it, getHostActivity());
                    break;
                //在线客服
                case "im":
                    // Without an active IM login, the account is fetched first and the session
                    // opens from the login callback; otherwise the session opens at once.
                    if (IMHelper.getLoginStatus() != StatusCode.LOGINED) {
                        requestImAccount();
                    } else {
                        openImSession();
                    }

                    break;
                //其他，不需要定制
                default:
                    it = new Intent(getHostActivity(), DetailMessageActivity.class);
                    it.putExtra("a", "custom");
                    it.putExtra("title_id", item.getTitle_value());
                    it.putExtra("title", item.getTitle());
                    AppUtils.startActivityWithAnim(it, getHostActivity());
                    break;

            }
        }
    }

    /**
     * Zeroes the count of the first chat row found, which takes effect only while logged in (see
     * updateItemCount). It then asks for storage permission, and the permission callback starts
     * IMSessionActivity with client 0, the client layout.
     */
    private void openImSession() {
        //更新“im”类型item收到的未读消息数为0
        if (!ListUtils.isNullOrEmpty(messageItems)) {
            for (MessageListResult.MessageListItem item : messageItems) {
                if (item.getTitle_value().equals("im")) {
                    updateItemCount(item, 0);
                    break;
                }
            }
        }
        requestStoragePermission(granted -> {
            Intent sIt = new Intent(getHostActivity(), IMSessionActivity.class);
            sIt.putExtra("client", 0);
            AppUtils.startActivityWithAnim(sIt, getHostActivity());
        });
    }

    /**
     * Leaves the count untouched when IM is not logged in, so the value from the server is shown
     * instead.
     */
    private void updateItemCount(MessageListResult.MessageListItem item, int unreadCount) {
        if (IMHelper.getLoginStatus() == StatusCode.LOGINED) {
            // 显示未读消息数量
            item.setCount(String.valueOf(unreadCount));
        }
    }

    /**
     * Parameters are nested: skey goes into a JSON string under "val", while "c" and "a" select
     * the server action. The reply returns to networkSuccess under code 700.
     */
    private void requestMessageList() {
        String s = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppUtils.skey);
        Map<String, String> value = new HashMap<String, String>();
        value.put("c", "DingHuo");
        value.put("a", "msgShowList");
        value.put("val", JsonUtils.mapToJsonObjectString(val));

        ZenviDexNet.doPostWithHandleError(MessageFragment.this, s, 700, value);

    }

    /**
     * Shows a loading dialog and asks the server for this user's IM account, sending android as
     * the source. The reply arrives under code 460.
     */
    public void requestImAccount() {
        LoadingDialog.show(getContext(), "加载中...");
        String BaseUrl = C.BaseUrl;
        Map<String, String> val = new HashMap<String, String>();
        val.put("skey", AppUtils.skey);
        val.put("from", "android");
        Map<String, String> value = new HashMap<String, String>();
        value.put("c", "Index");
        value.put("a", "getIMaccount");
        value.put("appname", "IM");
        value.put("val", JsonUtils.mapToJsonObjectString(val));

        ZenviDexNet.doPostWithHandleError(MessageFragment.this, BaseUrl, 460, value);

    }

    @Override
    public void networkSuccess(int what, Object object) {
        switch (what) {
            case 700:
                // A reply that fails to parse is ignored, and an exception thrown while binding is
                // only printed.
                MessageListResult messageResult = JsonUtils.fromJsonSafe(object.toString(), MessageListResult.class);
                if (messageResult != null) {
                    try {
                        bindMessageList(messageResult.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 460:
                ChatInfoResult chatInfoResult = JsonUtils.fromJsonSafe(object.toString(), ChatInfoResult.class);
                if (chatInfoResult != null && chatInfoResult.data != null) {
                    // Passes the returned account and password to the IM service. Only a reported
                    // loginStatus of 1 opens the session; other statuses do nothing here.
                    IMHelper.bindIMService(getContext(), chatInfoResult.data.im_account, chatInfoResult.data.im_password, new IMLoginInfoCallback.Stub() {
                        @Override
                        public void onLoginInfo(IMLoginInfo loginInfo) throws RemoteException {
                            if (loginInfo.loginStatus == 1) {
                                openImSession();
                            }
                        }

                        @Override
                        public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

                        }
                    });
                }
                break;

            default:
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is requested right after binding, so msgListV is bound before any reply can
        // reach bindMessageList.
        rootView = inflater.inflate(R.layout.fgm_msg, null);
        ButterKnife.bind(this, rootView);
        requestMessageList();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void networkFailure(int what, Object object) {
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Hands the server's permission refusal to PermissionHelper2, which shows the tip.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics page start and end are paired under PAGE_NAME.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        // Reloads the list each time the page comes back into view.
        requestMessageList();

    }
}
