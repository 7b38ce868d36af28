/*
 * Shows and manages the attachment list for one order, one return or one shipment inside
 * MOrderDetailActivity. newInstance packs the mode into the fragment arguments. onCreateView reads
 * them, registers a broadcast receiver and calls initData, which either shows files passed in or
 * posts a request. Each response comes back to networkSuccess by its request code. showExtraFiles
 * settles exFileList and rebuilds ExtraFileAdapter, whose rows download, open or delete files.
 * Adding files and viewing images are handed to the activity's fragmentCallback, and upload,
 * download and delete results lead to a reload or a list redraw.
 */
package rs.dhb.manager.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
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

/**
 * 订单附件
 */
public class MOrderExtraFileFragment extends Fragment implements RequestCallback {
    private static final String TAG = "OrderExtraFileFragment";
    /**
     * Action codes passed to the host activity's fragmentCallback: the first by the add button,
     * the second when a row opens an image.
     */
    public static final int REQUEST_ADD_FILE = 909;
    public static final int REQUEST_OPEN_FILE = 910;

    @BindView(R.id.extra_file_item)
    ListView pullLV;
    @BindView(R.id.extra_file_add)
    Button addV;
    @BindView(R.id.extra_file_tips)
    TextView tipsV;
    @BindView(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    @BindView(R.id.extra_layout)
    RelativeLayout layout;
    private ExtraFileAdapter adapter;
    /**
     * Rows shown by the adapter. The list comes from the exs argument, from a response, or from
     * the empty branch of showExtraFiles, and it is null until one of these sets it.
     */
    private List<ExtraFileResult.EXtraFile> exFileList;
    private String orderId; //为空则当做发货单处理
    private String shipsId;
    private boolean from; // 为true时加载退单附件
    private String downloadDir; // 下载目录
    private boolean isUnicom;
    /**
     * Set only in shipment mode; initData hides the add area when it equals the literal checked
     * there.
     */
    private String status;//发货单状态

    /**
     * Posts a delete for one attachment by its resource id under request code 2069. networkSuccess
     * then reloads the list for the current mode, and networkFailure shows a toast.
     */
    private void deleteOrderFile(String fileId) {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> touchToMap = new HashMap<>();
        touchToMap.put("skey", AppUtils.skey);
        touchToMap.put("id", fileId);
        String ist = C.BaseUrl;
        Map<String, String> ishttp = new HashMap<>();
        ishttp.put("c", "OrderManager");
        ishttp.put("a", "deleteOrderFile");
        ishttp.put("val", JsonUtils.mapToJsonObjectString(touchToMap));
        ZenviDexNet.doPostWithHandleError(this, ist, 2069, ishttp);
    }

    /**
     * Returns the list newInstance stored under "exs", or null when none was given; the cast is
     * unchecked, so the stored object must be a list of EXtraFile.
     */
    private List<ExtraFileResult.EXtraFile> getExFileArgument() {
        return (List<ExtraFileResult.EXtraFile>) getArguments().getSerializable("exs");
    }


    public MOrderExtraFileFragment() {
    }


    /**
     * A non-null orderId selects order or return mode, and shipsData is then ignored. Otherwise
     * shipsData supplies the ship id, the status and optional preloaded files, and
     * Objects.requireNonNull throws NullPointerException if id or status is missing. from and
     * isUnicom are stored in both cases.
     */
    public static MOrderExtraFileFragment newInstance(String orderId, Map<String, Object> shipsData, boolean from, boolean isUnicom) {
        MOrderExtraFileFragment fragment = new MOrderExtraFileFragment();
        Bundle args = new Bundle();
        if (orderId != null) {
            args.putString("orderId", orderId);
        } else {
            if (shipsData != null) {
                args.putString("shipsId", Objects.requireNonNull(shipsData.get("id")).toString());
                args.putString("status", Objects.requireNonNull(shipsData.get("status")).toString());
                if (shipsData.get("exs") != null) {
                    args.putSerializable("exs", (Serializable) shipsData.get("exs"));
                }
            }
        }
        args.putBoolean("from", from);
        args.putBoolean("is_unicom", isUnicom);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * data is the parsed response, or null when exFileList was already set. A preloaded exs list
     * wins over response data: with 2 files passed in and 3 returned, the 2 are kept. With exactly
     * 5 files the add button is greyed and disabled, and with 4 it stays enabled. When nothing is
     * available the list becomes a new empty one, so the adapter never counts a null list.
     */
    private void showExtraFiles(ExtraFileResult.ExtraFileData data) {
        if ((data != null && data.getList().size() > 0)
                || !ListUtils.isNullOrEmpty(exFileList)) {
            // 没有入参附件时使用接口返回的数据
            if (data != null && ListUtils.isNullOrEmpty(getExFileArgument())) {
                exFileList = data.getList();
            }

            tipsV.setText(getString(R.string.ruowufa_idy));
            addV.setText(getString(R.string.xinzengfu_bht));
            if (exFileList.size() == 5) {
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
                addV.setEnabled(false);
            } else {
                addV.setBackgroundResource(R.drawable.btn_rect_gray);
                addV.setEnabled(true);
            }


        } else {
            addV.setEnabled(true);
            addV.setBackgroundResource(R.drawable.btn_rect_gray);
            exFileList = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        }

        // A new adapter is set on each call rather than notifying the old one, so the rows read
        // the current exFileList.
        adapter = new ExtraFileAdapter();
        pullLV.setAdapter(adapter);
    }

    /**
     * Reads exFileList directly, so any reassignment of that field must be followed by a new
     * adapter or a notify.
     */
    private class ExtraFileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return exFileList.size();
        }

        @Override
        public Object getItem(int position) {
            return exFileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            // Row views are cached in a ViewHolder on the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.extra_file_lv_layout_manage, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.extra_file_name);
                viewHolder.lineView = (TextView) convertView.findViewById(R.id.extra_file_line);
                viewHolder.downloadBtn = (Button) convertView.findViewById(R.id.btnDownload);
                viewHolder.openBtn = (Button) convertView.findViewById(R.id.btnOpen);
                viewHolder.deleteBtn = (Button) convertView.findViewById(R.id.btnDelete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ExtraFileResult.EXtraFile file = exFileList.get(position);

            viewHolder.nameView.setText(file.getOld_name());
            // Both splits use lastIndexOf, so a missing separator gives -1 and substring(0) keeps
            // the whole string. Path "a/b/c.pdf" yields "c.pdf", old name "report.pdf" yields type
            // "pdf", and a name without a dot is used whole as the type.
            int index = file.getFile_path().lastIndexOf("/");
            int index2 = file.getOld_name().lastIndexOf(".");
            final String serverName = file.getFile_path().substring(index + 1);
            final String extraType = file.getOld_name().substring(index2 + 1);
            // The local copy is looked up by the server file name appended directly to
            // downloadDir, not by the original name.
            final String fullPath = downloadDir + serverName;

            // The divider is hidden on the last row only.
            if (position == exFileList.size() - 1) {
                viewHolder.lineView.setVisibility(View.INVISIBLE);
            } else
                viewHolder.lineView.setVisibility(View.VISIBLE);
            // An existing local copy is opened. Otherwise a download starts, and the
            // com.files.download broadcast later redraws the list.
            viewHolder.downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file1 = new File(fullPath);
                    if (file1.exists()) {
                        FileHelper.openFile(fullPath);
                    } else {
                        IntentUtils.showToast(getActivity(), "开始下载");
                        FileHelper.downloadFile(getContext(), file.getFile_path(), false);
                    }
                }
            });

            viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrderFile(file.getResource_id());
                }
            });

            // Images go to the host activity with their remote path and need no download; other
            // types open only from the local copy.
            viewHolder.openBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FileHelper.isImageType(extraType)) {
                        // The cast assumes the host activity is MOrderDetailActivity.
                        MOrderDetailActivity mOrderDetailActivity = (MOrderDetailActivity) getActivity();
                        mOrderDetailActivity.fragmentCallback.onAction(REQUEST_OPEN_FILE,
                                0, file.getFile_path());
                    } else {
                        File file1 = new File(fullPath);
                        if (!file1.exists()) {
                            IntentUtils.showToast(getActivity(), "请先下载");
                            return;
                        }
                        DocumentReaderUtils.openFile(getActivity(), fullPath);

                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView lineView;
            Button downloadBtn;
            Button openBtn;
            Button deleteBtn;
        }
    }

    /**
     * 订单附加资料
     */
    private void loadOrderAttachments() {
        // An empty orderId shows a toast and sends nothing.
        if (StringUtils.isEmpty(orderId)) {
            IntentUtils.showToast(getContext(), getString(R.string.dingdanbian_ssj));
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> touchToMap = new HashMap<>();
        touchToMap.put("skey", AppUtils.skey);
        touchToMap.put("orders_id", orderId);
        String ist = C.BaseUrl;
        Map<String, String> ishttp = new HashMap<>();
        ishttp.put("c", "OrderManager");
        ishttp.put("a", "getOrderAttachment");
        ishttp.put("val", JsonUtils.mapToJsonObjectString(touchToMap));
        // The answer comes back under code 550 and goes through showExtraFiles.
        ZenviDexNet.doPostWithHandleError(this, ist, 550, ishttp);
    }

    /**
     * Same request shape as loadOrderAttachments, but keyed by returns_id and answered under code
     * 905; in this mode orderId holds the return id.
     */
    private void loadReturnAttachments() {
        if (StringUtils.isEmpty(orderId)) {
            IntentUtils.showToast(getContext(), getString(R.string.tuidanbian_lu1));
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> touchToMap = new HashMap<>();
        touchToMap.put("skey", AppUtils.skey);
        touchToMap.put("returns_id", orderId);
        String ist = C.BaseUrl;
        Map<String, String> ishttp = new HashMap<>();
        ishttp.put("c", "DingHuo");
        ishttp.put("a", "getReturnAttachment");
        ishttp.put("val", JsonUtils.mapToJsonObjectString(touchToMap));
        ZenviDexNet.doPostWithHandleError(this, ist, 905, ishttp);
    }

    /**
     * 发货单的附加资料
     */
    private void loadShipsAttachments(String shipId) {
        // An empty id returns with no toast, unlike the order and return loaders.
        if (StringUtils.isEmpty(shipId)) {
            return;
        }
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        Map<String, String> touchToMap = new HashMap<>();
        touchToMap.put("skey", AppUtils.skey);
        touchToMap.put("ships_id", shipId);
        String ist = C.BaseUrl;
        Map<String, String> ishttp = new HashMap<>();
        ishttp.put("c", "DingHuo");
        ishttp.put("a", "iss_GetShipsAttachment");
        ishttp.put("val", JsonUtils.mapToJsonObjectString(touchToMap));
        // The answer comes back under code 501, where the response map is read by this shipment's
        // id.
        ZenviDexNet.doPostWithHandleError(this, ist, 501, ishttp);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so the receiver stays live until the
        // fragment itself is destroyed, not only while its view exists.
        getContext().unregisterReceiver(fileReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing starts on resume and ends on pause, so each visible period is
        // counted.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    private BroadcastReceiver fileReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An upload result reloads shipment attachments when orderId is empty and order
            // attachments otherwise.
            if (intent.getAction().equals("com.upload.ok")) {
                if (StringUtils.isEmpty(orderId)) {
                    loadShipsAttachments(shipsId);
                } else {
                    loadOrderAttachments();
                }
            }
            // 监听下载文件的广播
            else if (intent.getAction().equals("com.files.download")) {
                // A download counts as successful only when download_url is non-empty.
                final String p = intent.getStringExtra("download_url");
                if (!StringUtils.isEmpty(p)) {
                    IntentUtils.showToast(getActivity(), "下载成功");
                    // Rows are redrawn so that the download button finds the new local file and
                    // opens it; before any list is shown there is no adapter yet.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (intent.getAction().equals("com.files.downloadFail")) {
                IntentUtils.showToast(getActivity(), "下载失败，请重新下载！");
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound first, because initData and showExtraFiles write to them.
        View view = inflater.inflate(R.layout.fgm_m_extra_file, null);
        ButterKnife.bind(this, view);
        isUnicom = getArguments().getBoolean("is_unicom", false);
        orderId = getArguments().getString("orderId");
        from = getArguments().getBoolean("from", false);

        shipsId = getArguments().getString("shipsId");
        status = getArguments().getString("status");
        // Preloaded files appear only in shipment mode, since newInstance stores exs only when
        // orderId is null.
        if (getArguments().getSerializable("exs") != null) {
            // 存在附件入参，使用过传过来的数据
            exFileList = getExFileArgument();
        }

        // downloadDir must be set before any row is drawn, because getView builds local paths from
        // it.
        downloadDir = DownloadUtils.getDownloadPath(DhbApplication.getAppContext());
        IntentFilter fi = new IntentFilter("com.files.download");
        fi.addAction("com.upload.ok");
        fi.addAction("com.files.downloadFail");
        // Registered on the fragment's context for all three actions; onDestroy unregisters it.
        getContext().registerReceiver(fileReceiver, fi);
        initData();

        return view;
    }

    private void initData() {
        // Return mode loads and shows files but keeps the add area hidden.
        if (from) {
            loadReturnAttachments();
            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
        } else {

            // In shipment mode no request is sent here. Without passed-in files the list has no
            // adapter until an upload broadcast or a delete reloads it.
            if (orderId == null) {
                // 发货单
                if (exFileList != null) {
                    showExtraFiles(null);
                }

            } else {
                loadOrderAttachments();
            }

            // status is null in order mode, so there only isUnicom decides.
            if (!"已收货".equals(status) && !isUnicom) {
                addLayout.setVisibility(View.VISIBLE);
            } else {
                addLayout.setVisibility(View.GONE);
            }


            addV.setVisibility(View.VISIBLE);
            addV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MOrderDetailActivity mOrderDetailActivity = (MOrderDetailActivity) getActivity();

                    // The count sent below is then 0 instead of failing when nothing has loaded
                    // yet.
                    if (exFileList == null) {
                        exFileList = new ArrayList<>();
                    }
                    if (mOrderDetailActivity != null) {
                        // The second argument tells the activity the mode, 0 for an order and -1
                        // for a shipment. The array carries the current file count and the id of
                        // the order or shipment.
                        mOrderDetailActivity.fragmentCallback.onAction(REQUEST_ADD_FILE,
                                orderId != null ? 0 : -1,
                                new String[]{String.valueOf(exFileList.size()),
                                        orderId == null ? shipsId : orderId
                                });
                    }
                }
            });
        }
        // Checked last, so the foreground flag overrides every visibility set above.
        if (MOrderDetailActivity.isForeground) {
            addLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void permissionDenied(JSONObject mJson, int requestCode, String error, String info) {
        PermissionHelper2.showPermissionDeniedTip(this, mJson, requestCode, error, info);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        // Each request code maps to one loader: 550 orders, 905 returns, 501 shipments and 2069
        // deletion. A null parse result leaves the list as it was.
        switch (requestCode) {
            case 550: {
                // 获取附件列表
                ExtraFileResult ext = JsonUtils.fromJsonSafe(obj.toString(), ExtraFileResult.class);

                if (ext != null) {
                    showExtraFiles(ext.getData());
                }
                break;
            }
            case 905: {
                ExtraFileResult ext = JsonUtils.fromJsonSafe(obj.toString(), ExtraFileResult.class);

                if (ext != null) {
                    showExtraFiles(ext.getData());
                }
                break;
            }
            case 501: {
                if (obj != null) {

                    ShipsAttachmentResult ext = JsonUtils.fromJsonSafe(obj.toString(), ShipsAttachmentResult.class);

                    if (ext != null && ext.getData() != null) {
                        // The data is a map keyed by shipment id. If this id is absent, exFileList
                        // becomes null and showExtraFiles(null) takes its empty branch.
                        exFileList = ext.getData().get(shipsId);
                        showExtraFiles(null);
                    }
                }
                break;
            }
            case 2069: {
                // The reload repeats the mode choice: an empty orderId means shipment, then from
                // means return, and otherwise order.
                if (StringUtils.isEmpty(orderId)) {
                    loadShipsAttachments(shipsId);
                } else if (from) {
                    loadReturnAttachments();
                } else {
                    loadOrderAttachments();
                }
                break;
            }
            default:
                break;

        }

    }

    @Override
    public void networkFailure(int requestCode, Object obj) {
        // Only a failed delete is reported; other failures do nothing here.
        switch (requestCode) {
            case 2069: {
                IntentUtils.showToastMessage("删除失败");
                break;
            }
        }
    }
}
