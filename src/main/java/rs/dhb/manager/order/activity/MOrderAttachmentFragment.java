/*
 * Shows the attachments of one order, or of one shipment, in a list with open, download and delete
 * actions. It also lets the user ask the host activity to add more files. newInstance stores
 * either an order id or a shipment id in the arguments, and onCreateView reads them back before it
 * runs initData. Each request goes out through the network helper with a numeric code.
 * networkSuccess and networkFailure switch on that code, so a successful delete or a finished
 * upload leads to a reload. Every load result goes through showAttachments, which stores the list
 * in a field and sets the add button from how many of the attachments belong to this company.
 */
package rs.dhb.manager.order.activity;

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
import com.rs.dhb.order.model.AttachmentData;
import com.rs.dhb.order.model.AttachmentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.DocumentReaderUtils;
import com.zenvidex.dhbplugin.util.DownloadUtils;
import com.zenvidex.dhbplugin.collection.ListUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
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
import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.view.DHBDialog;

/**
 * 订单附件管理
 */
public class MOrderAttachmentFragment extends Fragment implements RequestCallback {
    /**
     * Used as the page name for the analytics calls in onResume and onPause, so the two calls are
     * always paired under the same key.
     */
    private static final String TAG = "MOrderAttachmentFragment";
    @BindView(com.rs.hongfubaicao.com.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.extra_file_add)
    Button addV;
    @BindView(R.id.extra_file_tips)
    TextView tipsV;
    @BindView(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    private String orderId;
    /**
     * A single adapter instance is created with the fragment and reused by every showAttachments
     * call, which only swaps its data.
     */
    private OrderAttachmentAdapter adapter = new OrderAttachmentAdapter();
    /**
     * Local download folder. A file counts as downloaded when this prefix joined with the last URL
     * segment exists on disk.
     */
    private String storagePath;

    /**
     * Stays null until showAttachments runs or the add button is clicked. The row click handler
     * indexes into this field, not into the adapter's data.
     */
    private List<AttachmentData> attachments;
    private String status;
    private String shipsId;
    /**
     * Read from the "from" argument. When true, initData hides the add area and sends no load
     * request at all.
     */
    private boolean fromFlag;
    /**
     * Picks affiliate mode. Loads then send the union company id with type "affiliate", deletes
     * send a company id, and ownership is counted by collaborator id.
     */
    private boolean isUnicom;
    /**
     * Registered in onCreateView for three actions and unregistered in onDestroy. The action
     * string alone decides which branch runs.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After an upload, the list reloads by shipment when there is no order id, and by
            // order otherwise.
            if (intent.getAction().equals("com.upload.ok")) {
                //上传成功
                if (StringUtils.isEmpty(orderId)) {
                    loadShipsAttachments(shipsId);
                } else {
                    loadAttachments();
                }
            } else if (intent.getAction().equals("com.files.download")) {
                // 下载成功
                String fileUrl = intent.getStringExtra("download_url");
                if (!StringUtils.isEmpty(fileUrl)) {
                    IntentUtils.showToast(getActivity(), "下载成功");
                    // Redraws the rows so they can reflect the file that now exists in the
                    // download folder. A broadcast without a URL is ignored.
                    adapter.notifyDataSetChanged();
                }
            } else if (intent.getAction().equals("com.files.downloadFail")) {
                IntentUtils.showToast(getActivity(), "下载失败，请重新下载！");
            }
        }
    };


    /**
     * Request code passed to the host activity's callback when the add button is clicked.
     * REQUEST_OPEN_ATTACHMENT below is used the same way for image preview.
     */
    public static final int REQUEST_ADD_ATTACHMENT = 9091;

    /**
     * 打开 附件
     */
    public static final int REQUEST_OPEN_ATTACHMENT = 910;

    /**
     * 删除附件
     *
     * @param id 附件id
     */
    private void deleteAttachment(String id, String companyId) {
        // Sends request code 2069. On success networkSuccess reloads the list, and on failure
        // networkFailure shows a toast.
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String api = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppUtils.skey);
        param.put("id", id);
        // The company id is sent only in affiliate mode. Otherwise the request carries just the
        // session key and the attachment id.
        if (isUnicom) {
            param.put("company_id", companyId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("c", "OrderManager");
        params.put("a", "deleteOrderFile");
        params.put("val", JsonUtils.mapToJsonObjectString(param));
        ZenviDexNet.doPostWithHandleError(this, api, 2069, params);
    }

    /**
     * An order id takes priority, and when it is non-null the ship map is ignored. requireNonNull
     * throws if the map lacks "id" or "status". "exs" is stored only when present and must be
     * Serializable, otherwise the cast fails.
     */
    public static MOrderAttachmentFragment newInstance(String orderId, Map<String, Object> ship, boolean isFromRefundOrder, boolean isUnicom) {
        MOrderAttachmentFragment fragment = new MOrderAttachmentFragment();
        Bundle args = new Bundle();
        if (orderId != null) {
            args.putString("orderId", orderId);
        } else if (null != ship) {
            args.putString("shipsId", Objects.requireNonNull(ship.get("id")).toString());
            args.putString("status", Objects.requireNonNull(ship.get("status")).toString());
            if (ship.get("exs") != null) {
                args.putSerializable("exs", (Serializable) ship.get("exs"));
            }
        }
        // Both flags are written in every case, so onCreateView can read them without checking for
        // the keys.
        args.putBoolean("from", isFromRefundOrder);
        args.putBoolean("is_unicom", isUnicom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counts the attachments that belong to this company and so count toward the limit of five. In
     * affiliate mode, those are entries whose collaborator id equals the current company id.
     * Otherwise, those are entries with an empty collaborator id. Example: three matching entries
     * out of seven give 3. Requires the attachments field to be non-null.
     */
    private int countOwnAttachments() {
        int count = 0;
        if (isUnicom) {
            for (AttachmentData attachment : attachments) {
                if (!TextUtils.isEmpty(attachment.getCollaborator_id())
                        && attachment.getCollaborator_id().equals(MHomeActivity.systemInfo.getCompany_id())) {
                    count++;
                }
            }
        } else {
            for (AttachmentData attachment : attachments) {
                if (TextUtils.isEmpty(attachment.getCollaborator_id())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Each call also replaces the row click listener and the refresh listener, so only the latest
     * registration is active.
     */
    private void showAttachments(List<AttachmentData> attachments) {
        // The empty branch applies only when the new list is empty and no list was held before. An
        // empty result after an earlier non-empty one falls through to the else branch, which
        // stores the empty list.
        if ((attachments == null || attachments.size() <= 0) && ListUtils.isNullOrEmpty(this.attachments)) {
            addV.setEnabled(true);
            addV.setBackgroundResource(R.drawable.btn_rect_gray);
            this.attachments = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        } else {
            // A null argument is stored as an empty list, so countOwnAttachments and the click
            // handler never see null here.
            this.attachments = attachments != null ? attachments : new ArrayList<>();
            tipsV.setText(getString(R.string.ruowufa_idy));
            addV.setText(getString(R.string.xinzengfu_bht));
            int count = countOwnAttachments();
            // With five or more own attachments the button is greyed and disabled. Example: a
            // count of 4 leaves it enabled, and the add click then passes 5 − 4 = 1 as the slots
            // left.
            if (count >= 5) {
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
                addV.setEnabled(false);
            } else {
                addV.setBackgroundResource(R.drawable.btn_rect_gray);
                addV.setEnabled(true);
            }
        }
        adapter.setUnion(isUnicom);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setNewData(attachments);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            final AttachmentData attachment = this.attachments.get(position);
            // The local name is the text after the last "/" in the URL, and the extension is the
            // text after the last "." in the original name. For "a/b/x1.pdf" and "report.v2.docx"
            // that gives "x1.pdf" and "docx". A name with no dot yields the whole name, because
            // lastIndexOf returns −1.
            int pos = attachment.getFull_url().lastIndexOf("/");
            int leng = attachment.getOld_name().lastIndexOf(".");
            String opName = attachment.getFull_url().substring(pos + 1);
            String extName = attachment.getOld_name().substring(leng + 1);
            String filePath = storagePath + opName;

            switch (view.getId()) {
                case R.id.btnOpen:
                    // Images are sent to the host activity for preview and need no download. Other
                    // types open only from the local copy.
                    if (FileHelper.isImageType(extName)) {
                        // 查看图片
                        MOrderDetailActivity act = (MOrderDetailActivity) getActivity();
                        act.fragmentCallback.startForResult(REQUEST_OPEN_ATTACHMENT, 0,
                                attachment.getFull_url());
                    } else {
                        if (new File(filePath).exists()) {
                            DocumentReaderUtils.openFile(getActivity(), filePath);
                        } else {
                            IntentUtils.showToast(getActivity(), "请先下载");
                        }
                    }
                    break;
                case R.id.btnDelete:
                    DialogUtils
                            .createButtonsDialog(getContext(), new DHBDialog.ButtonClickListener() {
                                        @Override
                                        public void onNegativeClick(DHBDialog dialog, View button, Object obj) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onPositiveClick(DHBDialog dialog, View button, Object obj) {
                                            dialog.dismiss();
                                            // Deletes by resource id, always passing the union
                                            // company id, which deleteAttachment forwards only in
                                            // affiliate mode.
                                            deleteAttachment("" + attachment.getResource_id(), MHomeActivity.systemInfo.getCompany_union_id());
                                        }
                                    }, "删除后无法恢复，确定删除？", getString(R.string.confirm),
                                    getString(R.string.cancel)).show();

                    break;
                case R.id.btnDownload:
                    File file_exist = new File(filePath);
                    // An existing local copy is reported rather than downloaded again. The return
                    // leaves the handler before the download toast.
                    if (file_exist.exists()) {
                        FileHelper.notifyFileExists(filePath);
                        return;
                    }

                    IntentUtils.showToast(getActivity(), "开始下载");
                    FileHelper.downloadFile(getContext(), attachment.getFull_url(),
                            false);
                    break;
            }
        });

        // Pull-to-refresh only, with load-more switched off. A refresh always reloads by order id,
        // so in shipment mode loadAttachments just shows its empty-id toast.
        refreshLayout.setHeaderView(new SinaRefreshView(getContext()));
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loadAttachments();
            }
        });
    }

    /**
     * 加载附件
     */
    private void loadAttachments() {
        // Shows a toast and returns when there is no order id, so a pull-to-refresh in shipment
        // mode sends nothing.
        if (StringUtils.isEmpty(orderId)) {
            IntentUtils.showToast(getContext(), getString(R.string.dingdanbian_ssj));
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String api = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppUtils.skey);
        param.put("orders_id", orderId);
        // Defaults to "main". Affiliate mode switches it to "affiliate" and adds the union company
        // id.
        String type = "main";
        if (isUnicom) {
            param.put("company_id", MHomeActivity.systemInfo.getCompany_union_id());
            type = "affiliate";
        }
        param.put("type", type);
        Map<String, String> params = new HashMap<>();
        params.put("c", "Order");
        params.put("a", "getAttachs");
        params.put("val", JsonUtils.mapToJsonObjectString(param));
        // Request code 2071. Its result is parsed, sorted and shown in networkSuccess.
        ZenviDexNet.doPostWithHandleError(this, api, 2071, params);
    }

    /**
     * 加载发货单的附件
     */
    private void loadShipsAttachments(String shipsId) {
        // Returns quietly when there is no shipment id. The request uses code 501.
        if (StringUtils.isEmpty(shipsId)) {
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String api = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppUtils.skey);
        param.put("ships_id", shipsId);
        Map<String, String> params = new HashMap<>();
        params.put("c", "DingHuo");
        params.put("a", "iss_GetShipsAttachment");
        params.put("val", JsonUtils.mapToJsonObjectString(param));
        ZenviDexNet.doPostWithHandleError(this, api, 501, params);
    }

    /**
     * Runs once from onCreateView, after the arguments have been read into the fields.
     */
    private void initData() {
        if (fromFlag) {
            // 不能新增附件
            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
        } else {
            // Without an order id nothing is requested here. The list is shown only when a list is
            // already held.
            if (null == orderId) {
                if (null != attachments) {
                    showAttachments(null);
                }
            } else {
                loadAttachments();
            }

            // The add area is hidden for this one status literal and shown for any other status,
            // including null.
            if ("已收货".equals(status)) {
                // 隐藏添加按钮
                addLayout.setVisibility(View.GONE);
            } else {
                addLayout.setVisibility(View.VISIBLE);
            }
            addV.setVisibility(View.VISIBLE);
            addV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MOrderDetailActivity act = (MOrderDetailActivity) getActivity();
                    if (attachments == null) {
                        attachments = new ArrayList<>();
                    }
                    if (null != act) {
                        // The second argument is −1 for a shipment and 0 for an order. The payload
                        // holds the slots left under the limit of five and the shipment or order
                        // id.
                        act.fragmentCallback.startForResult(REQUEST_ADD_ATTACHMENT, null == orderId ? -1 : 0,
                                new String[]{String.valueOf(5 - countOwnAttachments()),
                                        null == orderId ? shipsId : orderId});
                    }
                }
            });
        }
        // This check runs last, so it hides the add area even when the branches above made it
        // visible.
        if (MOrderDetailActivity.isForeground) {
            addLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void networkFailure(int req, Object params) {
        // 网络出错
        refreshLayout.finishRefreshing();
        switch (req) {
            case 2069:
                IntentUtils.showToastMessage("删除失败");
                break;
        }
    }


    @Override
    public void networkSuccess(int req, Object params) {
        // 网络请求成功
        switch (req) {
            case 2069:
                // 删除成功就刷新列表
                if (StringUtils.isEmpty(orderId)) {
                    loadShipsAttachments(shipsId);
                } else {
                    loadAttachments();
                }
                break;
            case 2071:
                // A result that fails to parse shows nothing new. A result with null data is shown
                // as an empty list.
                AttachmentResult result = JsonUtils.fromJsonSafe(params.toString(), AttachmentResult.class);
                if (result != null) {
                    if (result.getData() != null) {
                        List<AttachmentData> data = AttachmentSorter.INSTANCE.sortAttachments(result.getData());
                        showAttachments(data);
                    } else {
                        showAttachments(null);
                    }
                }
                // The refresh stops whichever branch ran, including when parsing gave null.
                refreshLayout.finishRefreshing();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_attachment, null);
        ButterKnife.bind(this, view);
        // The arguments must exist, and newInstance always sets them. Missing keys fall back to
        // false or null.
        isUnicom = getArguments().getBoolean("is_unicom", false);
        orderId = getArguments().getString("orderId");
        fromFlag = getArguments().getBoolean("from", false);
        shipsId = getArguments().getString("shipsId");
        status = getArguments().getString("status");
        storagePath = DownloadUtils.getDownloadPath(DhbApplication.getAppContext());
        IntentFilter filter = new IntentFilter(
                "com.files.download");
        filter.addAction("com.upload.ok");
        filter.addAction("com.files.downloadFail");
        // Registered before initData so that broadcasts arriving during the first load are
        // handled. It must stay paired with the unregister in onDestroy.
        getContext().registerReceiver(receiver, filter);
        initData();
        return view;

    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * 权限授权通知
     */
    @Override
    public void permissionDenied(JSONObject permissions, int requestCode, String errMsg, String permissionsName) {
        // Hands the denied-permission details to the shared helper, which shows the tip for this
        // fragment.
        PermissionHelper2.showPermissionDeniedTip(this, permissions, requestCode, errMsg, permissionsName);
    }
}
