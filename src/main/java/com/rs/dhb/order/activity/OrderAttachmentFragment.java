/*
 * Shows the attachments of an order in a pull-to-refresh list and lets the user delete, open or
 * download each one; when no order id is given, it works against a shipment id instead.
 * onCreateView reads the arguments, registers a broadcast receiver and calls initData. initData
 * either hides the add area (when fromSource is set) or starts a load. Replies come back through
 * networkSuccess by request code: 2071 feeds showAttachments, and 2069 (a delete) triggers a
 * reload. Adding an attachment is handed to the host activity, along with the number of slots
 * left.
 */
package com.rs.dhb.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.order.model.AttachmentData;
import com.rs.dhb.order.model.AttachmentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.DocumentReaderUtils;
import com.zenvidex.dhbplugin.util.DownloadUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import rs.dhb.manager.Utils.AttachmentSorter;
import rs.dhb.manager.Utils.DialogUtils;
import rs.dhb.manager.adapter.OrderAttachmentAdapter;
import rs.dhb.manager.order.activity.MOrderDetailActivity;
import rs.dhb.manager.view.DHBDialog;

/**
 * As a RequestCallback, it gets each network reply in networkSuccess or networkFailure, tagged
 * with the integer code passed to doPostWithHandleError.
 */
public class OrderAttachmentFragment extends Fragment implements RequestCallback {
    private final static String TAG = "OrderAttachmentFragment";
    /**
     * Status from the arguments; initData hides the add area when it equals the received-status
     * literal.
     */
    private String status;

    @BindView(com.rs.hongfubaicao.com.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.extra_file_add)
    Button addV;
    /**
     * Passed to the host's onValueSet when an image attachment is opened.
     */
    public static final int REQUEST_OPEN_ATTACHMENT = 910;
    @BindView(R.id.extra_file_tips)
    TextView tipsV;
    /**
     * Backing list whose indexes match adapter positions in the item click handler; it stays null
     * until showAttachments runs or the add button is clicked.
     */
    private List<AttachmentData> attachments;

    private OrderAttachmentAdapter attachmentAdapter = new OrderAttachmentAdapter();
    /**
     * Download directory; a file's local path is this plus the last URL segment, and the open and
     * download buttons check that path.
     */
    private String storagePath;
    public static final int REQUEST_ADD_ATTACHMENT = 9091;
    /**
     * When true, the add area is hidden and initData loads nothing.
     */
    private boolean fromSource;
    private boolean loaded;
    private String orderId;
    @BindView(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    private String shipsId;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Registered in onCreateView and unregistered in onDestroy, so it only reacts while the
     * fragment exists.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.upload.ok")) {
                if (StringUtils.isEmpty(orderId)) {
                    // Without an order id, the reload after an upload goes to the shipment
                    // endpoint.
                    loadShipsAttachments(shipsId);
                } else {
                    loadAttachments();
                }

            } else if (intent.getAction().equals("com.files.download")) {
                String file = intent.getStringExtra("download_url");
                if (!StringUtils.isEmpty(file)) {
                    IntentUtils.showToast(getActivity(), "下载成功");
                    // Redraws the rows after a download broadcast that carries a URL.
                    attachmentAdapter.notifyDataSetChanged();
                }

            } else if (intent.getAction().equals("com.files.downloadFail")) {
                IntentUtils.showToast(getActivity(), "下载失败，请重新下载！");
            }
        }
    };

    /**
     * Posts deleteOrderFile under code 2069; on success networkSuccess reloads the list, on
     * failure networkFailure shows a toast.
     */
    private void deleteAttachment(String id) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.mskey);
        val.put("id", id);
        Map<String, String> map = new HashMap<>();
        map.put("c", "OrderManager");
        map.put("a", "deleteOrderFile");
        map.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, url, 2069, map);
    }

    /**
     * 创建fragment，传入bundle保存创建fragment时候需要的信息
     */
    public static OrderAttachmentFragment newInstance(String orderId, Map<String, Object> order, boolean fromSource) {
        // The order id takes precedence; the order map is read only when orderId is null, and
        // requireNonNull throws NullPointerException if its id or status is missing.
        OrderAttachmentFragment orderAttachmentFragment = new OrderAttachmentFragment();
        Bundle args = new Bundle();
        if (orderId != null) {
            args.putString("orderId", orderId);
        } else {
            if (order != null) {
                args.putString("shipsId", Objects.requireNonNull(order.get("id")).toString());
                args.putString("status", Objects.requireNonNull(order.get("status")).toString());
                if (order.get("exs") != null) {
                    args.putSerializable("exs", (Serializable) order.get("exs"));
                }
            }
        }
        args.putBoolean("from", fromSource);
        orderAttachmentFragment.setArguments(args);
        return orderAttachmentFragment;
    }

    /**
     * Counts attachments whose collaborator id is null or empty; for example, 3 such entries among
     * 7 gives 3. It needs attachments to be non-null.
     */
    private int countUncollaboratedAttachments() {
        int i = 0;
        for (AttachmentData attachment : attachments) {
            if (TextUtils.isEmpty(attachment.getCollaborator_id())) {
                i++;
            }
        }
        return i;
    }

    private void showAttachments(List<AttachmentData> attachments) {
        // Because && binds tighter than ||, the first branch runs for a non-empty new list or
        // whenever the old list was non-empty. For example, an empty reply after 2 items replaces
        // the list with an empty one but keeps the "has files" texts.
        if (attachments != null && attachments.size() > 0 || !ListUtils.isNullOrEmpty(this.attachments)) {
            this.attachments = attachments != null ? attachments : new ArrayList<>();
            tipsV.setText(getString(R.string.ruowufa_idy));
            addV.setText(getString(R.string.xinzengfu_bht));
            // Five attachments without a collaborator is the cap; at 5 or more the add button is
            // greyed and disabled.
            if (countUncollaboratedAttachments() >= 5) {
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
                addV.setEnabled(false);
            } else {
                addV.setBackgroundResource(R.drawable.btn_rect_gray);
                addV.setEnabled(true);
            }
        } else {
            addV.setEnabled(true);
            addV.setBackgroundResource(R.drawable.btn_rect_gray);
            this.attachments = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        attachmentAdapter.setShowDelete(false);
        rv.setAdapter(attachmentAdapter);
        attachmentAdapter.setNewData(attachments);
        // The listener is reinstalled on every call and always reads this.attachments, which is
        // the list just passed in whenever it was non-null.
        attachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttachmentData data = OrderAttachmentFragment.this.attachments.get(position);
                String mUrl = data.getFull_url();
                // Takes the text after the last "/"; for ".../x/b.pdf" that is "b.pdf", and with
                // no "/" it is the whole URL.
                String subUrl = mUrl.substring(mUrl.lastIndexOf("/") + 1);//网络url中的文件名
                String mOldName = data.getOld_name();
                // Takes the text after the last "."; for "report.docx" that is "docx", and a name
                // with no dot yields the whole name.
                String fileSuffix = mOldName.substring(mOldName.lastIndexOf(".") + 1);
                String url = storagePath + subUrl;
                switch (view.getId()) {
                    case R.id.btnDelete:
                        DialogUtils.createButtonsDialog(getContext(), new DHBDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(DHBDialog dhbDialog, View v, Object o) {
                                dhbDialog.dismiss();
                                deleteAttachment(data.getResource_id() + "");
                            }

                            @Override
                            public void onNegativeClick(DHBDialog dhbDialog, View v, Object o) {
                                dhbDialog.dismiss();
                            }
                        }, "删除后无法恢复，确定删除？",
                                getString(R.string.confirm),
                                getString(R.string.cancel)).show();
                        break;
                    case R.id.btnOpen:
                        // Images go to the host activity by URL, which requires it to be an
                        // OrderDetailActivity; other types open only from a local copy that
                        // already exists.
                        if (FileHelper.isImageType(fileSuffix)) {
                            ((OrderDetailActivity) getActivity()).onValueSet(REQUEST_OPEN_ATTACHMENT, 0, data.getFull_url());
                        } else {
                            if (!new File(url).exists()) {
                                IntentUtils.showToast(getActivity(), "请先下载");
                                return;
                            }
                            DocumentReaderUtils.INSTANCE.openFile(getActivity(), url);
                        }
                        break;
                    case R.id.btnDownload:
                        // An existing local copy is opened directly; otherwise a download starts,
                        // and its outcome arrives later through the download broadcasts.
                        if (new File(url).exists()) {
                            FileHelper.openFile(url);
                        } else {
                            IntentUtils.showToast(getActivity(), "开始下载");
                            FileHelper.downloadFile(getContext(), data.getFull_url(), false);
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh always calls loadAttachments, which only issues a request when an order
        // id is present.
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setEnableLoadmore(false);//是否启用加载更多功能
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadAttachments();
            }
        });
    }


    /**
     * Requests the order's main attachments under code 2071; with an empty order id it shows a
     * toast and sends nothing.
     */
    private void loadAttachments() {
        if (StringUtils.isEmpty(orderId)) {
            IntentUtils.showToast(getContext(), getString(R.string.dingdanbian_ssj));
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("orders_id", orderId);
        val.put("type", "main");
        Map<String, String> map = new HashMap<>();
        map.put("c", "Order");
        map.put("a", "getAttachs");
        map.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, url, 2071, map);
    }

    /**
     * Requests a shipment's attachments under code 501, and returns silently for an empty id.
     */
    private void loadShipsAttachments(String id) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("ships_id", id);
        Map<String, String> map = new HashMap<>();
        map.put("c", "DingHuo");
        map.put("a", "iss_GetShipsAttachment");
        map.put("val", JsonUtils.mapToJsonObjectString(val));
        ZenviDexNet.doPostWithHandleError(this, url, 501, map);
    }

    private void initData() {
        if (fromSource) {
            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
            return;
        }
        // Without an order id, the list is rendered only if attachments is already set; on first
        // creation it is still null, so nothing is shown here.
        if (orderId == null) {
            if (attachments != null) {
                showAttachments(null);
            }
        } else {
            loadAttachments();
        }
        // Only a non-null status matching the literal hides the add area; null or any other value
        // shows it.
        if ("已收货".equals(status)) {
            addLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
        }
        addV.setVisibility(View.VISIBLE);
        addV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is created first so that the count below cannot hit null. The host
                // receives REQUEST_ADD_ATTACHMENT, index 0 for an order or -1 for a shipment, and
                // the remaining slot count with the target id; for example, 2 uncollaborated files
                // send "3".
                if (attachments == null) {
                    attachments = new ArrayList<>();
                }
                ((IndexedCallback) getActivity()).onValueSet(REQUEST_ADD_ATTACHMENT, orderId != null ? 0 : -1, new String[]{(5 - countUncollaboratedAttachments()) + "", orderId == null ? shipsId : orderId});
            }
        });
        // Checked last, so it overrides the status-based visibility set above.
        if (MOrderDetailActivity.isForeground) {
            addLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkFailure(int requestCode, Object error) {
        // Every failure stops the refresh animation, but only a failed delete gets a toast.
        refreshLayout.finishRefreshing();
        switch (requestCode) {
            case 2069:
                IntentUtils.showToastMessage("删除失败");
                break;
        }
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 2069:
                // After a delete, it reloads from whichever endpoint matches the id this fragment
                // was created with.
                if (StringUtils.isEmpty(orderId)) {
                    loadShipsAttachments(shipsId);
                } else {
                    loadAttachments();
                }
                break;
            case 2071:
                // The result may be null when parsing fails; an empty list is then shown.
                AttachmentResult attachmentResult = JsonUtils.fromJsonSafe(result.toString(),
                        AttachmentResult.class);
                // A missing result or missing data falls back to showAttachments(null); present
                // data is sorted before display.
                if (attachmentResult != null && attachmentResult.getData() != null) {
                    showAttachments(AttachmentSorter.INSTANCE.sortAttachments(attachmentResult.getData()));
                } else {
                    showAttachments(null);
                }
                // Stops the refresh spinner only after the list has been rebuilt.
                refreshLayout.finishRefreshing();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params from a container are not applied.
        View view = inflater.inflate(R.layout.fgm_m_attachment, null);
        // Binding must come before initData, which touches the bound views.
        ButterKnife.bind(this, view);
        orderId = getArguments().getString("orderId");
        fromSource = getArguments().getBoolean("from", false);
        shipsId = getArguments().getString("shipsId");
        status = getArguments().getString("status");
        // Resolved once per view creation from the application context.
        storagePath = DownloadUtils.getDownloadPath(DhbApplication.getAppContext());
        IntentFilter filter = new IntentFilter("com.files.download");
        filter.addAction("com.upload.ok");
        filter.addAction("com.files.downloadFail");
        // Registered on the fragment's context, which must be the same context used to unregister
        // in onDestroy.
        getContext().registerReceiver(downloadReceiver, filter);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, pairing with the registration in
        // onCreateView.
        getContext().unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page span begun in onResume, keyed by TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page span that onPause ends.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Hands permission refusals from the network layer to the shared tip helper.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }
}
