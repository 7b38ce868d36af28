/*
 * Shows the message thread of one order and lets the user post to it. When the view is created,
 * loadMessages requests the history with code 706, and networkSuccess appends each parsed entry to
 * the messages list before attaching a new adapter. Sending posts the text with code 707 and at
 * once appends a local copy to the same list, without waiting for the reply. The send area is
 * hidden when the detail activity's isForeground flag is set.
 */
package rs.dhb.manager.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.config.C;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zenvidex.dhbplugin.crypto.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.adapter.CommentMessageAdapter;
import rs.dhb.manager.order.model.MCommentMessageModel;

/**
 * 订单评论页面
 */
@SuppressLint({"NewApi", "ValidFragment"})
public class MOrderCommentNewFragment extends DHBFragment implements RequestCallback, View.OnClickListener {

    @BindView(R.id.lv_chat)
    ListView lvChat;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.lay_edit)
    RelativeLayout sendLayout;
    // Created either by the first history load or by the first local send. When it is null,
    // sendMessage builds it instead of notifying it.
    private CommentMessageAdapter adapter;
    // Shared by the history load and local sends. The adapter is built over this same list, so
    // appending here and notifying shows new rows.
    private List<MCommentMessageModel> messages = new ArrayList<>();

    private String pendingMessage;
    private String pendingType;
    private String pendingTag;

    private String orderId;

    // Fragments built with the no-argument constructor keep orderId null, and loadMessages then
    // sends no request.
    public MOrderCommentNewFragment(String orderId) {
        super();
        this.orderId = orderId;
    }

    public MOrderCommentNewFragment() {
        super();
    }

    // Empty text is ignored. Otherwise the text is submitted and a local entry is added with the
    // current time and the operator name "admin".
    private void sendMessage(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            submitMessage(msg);
            MCommentMessageModel message = new MCommentMessageModel();
            message.setRemark(msg);
            message.setCreate_date(DateUtil.formatNow("yyyy-MM-dd HH:mm"));
            message.setOperation_name("admin");
            messages.add(message);
            if (adapter == null) {
                adapter = new CommentMessageAdapter(getContext(), messages);
                lvChat.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Jumps to the last row after 500 ms, once the list has laid out the new entry.
            lvChat.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   lvChat.requestFocusFromTouch();
                                   lvChat.setSelection(adapter.getCount() - 1);

                               }
                           },
                    500);
        }
    }

    private void loadMessages() {
        // Request code 706. The loading dialog is dismissed in either callback.
        if (orderId != null) {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            String api = C.BaseUrl;
            Map<String, String> param = new HashMap<>();
            param.put("skey", AppUtils.skey);
            param.put("orders_id", orderId);
            Map<String, String> params = new HashMap<>();
            params.put("c", "OrderManager");
            params.put("a", "ordersMessage");
            params.put("val", JsonUtils.mapToJsonObjectString(param));
            ZenviDexNet.doPostWithHandleError(this, api, 706, params);
        }
    }

    // Request code 707. Its success only closes the dialog and does not reload the list.
    private void submitMessage(String msg) {
        LoadingDialog.show(getContext(), getString(R.string.tijiaozhong_u7e));
        String api = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppUtils.skey);
        param.put("remark", msg);
        param.put("orders_id", orderId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "ordersMessageAdd");
        params.put("val", JsonUtils.mapToJsonObjectString(param));
        ZenviDexNet.doPostWithHandleError(this, api, 707, params);
    }

    private void initView() {
        // In normal transcript mode the list scrolls to new rows only when the bottom is already
        // in view.
        lvChat.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        // 事件监听
        btnSend.setOnClickListener(this);
        if (MOrderDetailActivity.isForeground) {
            sendLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkFailure(int req, Object params) {
        // 网络出错
        switch (req) {
            case 706:
                LoadingDialog.dismiss();
                break;
            case 707:
                LoadingDialog.dismiss();
                break;
        }
    }

    @Override
    public void networkSuccess(int req, Object params) {
        // 网络请求成功
        switch (req) {
            case 706:
                LoadingDialog.dismiss();
                try {
                    // Expects data.message to be an array. Any JSON error is printed and leaves
                    // the list unchanged.
                    JSONObject obj = new JSONObject(params.toString())
                            .getJSONObject("data");
                    JSONArray array = obj.getJSONArray("message");
                    for (int i = 0; i < array.length(); i++) {
                        MCommentMessageModel message = JsonUtils.fromJsonSafe(
                                array.get(i).toString(), MCommentMessageModel.class);
                        // Entries are appended to what is already held, so a second load would add
                        // the history again.
                        messages.add(message);
                    }
                    // A new adapter is attached each time, then the list moves to the last entry.
                    if (messages != null && messages.size() > 0) {
                        adapter = new CommentMessageAdapter(getContext(), messages);
                        lvChat.setAdapter(adapter);
                        lvChat.smoothScrollToPosition(messages.size());
                        lvChat.setSelection(messages.size() - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 707:
                LoadingDialog.dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_order_comment_new, null);
        ButterKnife.bind(this, view);
        initView();
        loadMessages();
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 发送按钮
            case R.id.btn_send:
                // Blank input shows a prompt. Otherwise the text is sent and the box is cleared.
                String msg = edtMessage.getText().toString();
                if (!StringUtils.isEmpty(msg)) {
                    sendMessage(msg);
                    edtMessage.setText("");
                } else {
                    IntentUtils.showToast(getContext(), getString(R.string.qingshuru_thn));
                }
            default:
                break;
        }
    }

    /**
     * 权限授权通知
     */
    @Override
    public void permissionDenied(JSONObject permissions, int requestCode, String errMsg, String permissionsName) {
        PermissionHelper2.showPermissionDeniedTip(this, permissions, requestCode, errMsg, permissionsName);
    }
}
