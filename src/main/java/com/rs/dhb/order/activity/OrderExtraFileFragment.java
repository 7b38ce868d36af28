/*
 * Shows the attachments of an order, a return or a shipment in a list, and lets the user add,
 * download and open them. newInstance packs the ids into the fragment arguments. onCreateView
 * reads them back, registers a broadcast receiver, and calls initData, which either asks the
 * server for the list or uses the list passed in. Server replies come back through networkSuccess,
 * keyed by the request type numbers passed to ZenviDexNet, and feed showExtraFiles. showExtraFiles
 * fills the shared extraFiles list and installs a fresh FileAdapter over it. Adding a file and
 * opening an image are handed to the host activity through IndexedCallback, so that activity must
 * implement it.
 */
package com.rs.dhb.order.activity;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.IndexedCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rs.dhb.order.model.ShipsAttachmentResult;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.utils.DocumentReaderUtils;
import com.rs.dhb.view.SkinTextView;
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

/**
 * Acts as the RequestCallback for its own network calls, so every reply for this fragment arrives
 * in networkSuccess, networkFailure or permissionDenied.
 */
public class OrderExtraFileFragment extends Fragment implements RequestCallback {
    private static final String TAG = "OrderExtraFileFragment";
    /**
     * Passed as the first argument of IndexedCallback.onValueSet when the add button is tapped.
     * The host activity tells the add-file action apart from the open-file action by this value.
     */
    public static final int REQUEST_ADD_FILE = 909;
    /**
     * Passed to the host activity when an image attachment is opened, together with the file's
     * remote path.
     */
    public static final int REQUEST_OPEN_FILE = 910;
    @BindView(R.id.extra_file_item)
    ListView pullLV;
    @BindView(R.id.extra_file_tips)
    TextView tipsV;
    @BindView(R.id.extra_file_add)
    SkinTextView addV;
    @BindView(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    /**
     * Inflated once in onCreateView and returned as the fragment's view; the ButterKnife fields
     * above are bound against it.
     */
    View rootView;
    /**
     * The single list the adapter reads from. It starts as the "exs" argument, if there is one,
     * and is replaced by server results or by an empty list in showExtraFiles. It can be null
     * until initData or a server reply sets it.
     */
    private List<ExtraFileResult.EXtraFile> extraFiles;
    private FileAdapter adapter;
    /**
     * Taken from the "from" argument. When true, the id in orderId is treated as a return id and
     * the add controls are hidden.
     */
    private boolean fromOrderList;
    private String orderId;
    private String shipsId;
    private String status;
    /**
     * Taken in onCreateView from DownloadUtils. Local file paths are built by plain string joining
     * with this value, so it has to end in whatever separator those paths need.
     */
    private String downloadDir;
    /**
     * Listens for three actions, all registered in onCreateView: upload done, download done and
     * download failed.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After an upload, the list is fetched again. With no orderId, the shipment list is
            // reloaded. Otherwise the order list is reloaded, and this also happens when the id
            // came in as a return id.
            if (intent.getAction().equals("com.upload.ok")) {
                if (StringUtils.isEmpty(orderId)) {
                    loadShipsAttachments(shipsId);
                } else {
                    loadOrderAttachments();
                }
            } else if (intent.getAction().equals("com.files.download")) {
                String downloadUrl = intent.getStringExtra("download_url");
                // The toast and the list refresh happen only when the broadcast carries a
                // non-empty download_url. The refresh lets each row check again whether its local
                // file now exists.
                if (!StringUtils.isEmpty(downloadUrl)) {
                    IntentUtils.showToast(getActivity(), "下载成功");
                    // adapter is assigned only in showExtraFiles, so it is null until a list has
                    // been shown.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (intent.getAction().equals("com.files.downloadFail")) {
                IntentUtils.showToast(getActivity(), "下载失败，请重新下载！");
            }
        }
    };

    /**
     * The cast is unchecked. Whatever was stored under "exs" is assumed to be a list of EXtraFile,
     * and the method returns null when no such argument was set.
     */
    private List<ExtraFileResult.EXtraFile> getExtraFilesArg() {
        return (List<ExtraFileResult.EXtraFile>) getArguments().getSerializable("exs");
    }

    /**
     * Exactly one id source is stored. A non-null orderId wins, and shipsInfo is then ignored
     * entirely. With shipsInfo, its "id" and "status" entries are required: requireNonNull throws
     * if either is missing. If both are null, only the "from" flag is stored.
     */
    public static OrderExtraFileFragment newInstance(String orderId, Map<String, Object> shipsInfo, boolean fromOrderList) {
        OrderExtraFileFragment f = new OrderExtraFileFragment();
        Bundle args = new Bundle();
        if (orderId != null) {
            args.putString("orderId", orderId);
        } else if (shipsInfo != null) {
            args.putString("shipsId", Objects.requireNonNull(shipsInfo.get("id")).toString());
            args.putString("status", Objects.requireNonNull(shipsInfo.get("status")).toString());
            // A preloaded attachment list from the shipment map is kept only when present, and it
            // must be Serializable to go into the Bundle.
            if (shipsInfo.get("exs") != null) {
                args.putSerializable("exs", (Serializable) shipsInfo.get("exs"));
            }
        }
        args.putBoolean("from", fromOrderList);
        f.setArguments(args);
        return f;
    }

    /**
     * Fills extraFiles from a server reply or from what is already loaded, sets the tip and
     * add-button state, and replaces the adapter. Passing null means "use the current extraFiles".
     */
    private void showExtraFiles(ExtraFileResult.ExtraFileData fileData) {
        // Because && binds tighter than ||, this branch runs when fileData has a non-empty list,
        // or when extraFiles already has items, whatever fileData holds.
        if (fileData != null && fileData.getList().size() > 0 || !ListUtils.isEmpty(extraFiles)) {
            // The server list replaces extraFiles only when no "exs" argument list was given. A
            // list passed in by newInstance therefore stays in place even after a server reply.
            if (fileData != null && ListUtils.isEmpty(getExtraFilesArg())) {
                // When the argument list is empty and fileData is present, this reads fileData.
                extraFiles = fileData.getList();
            }
            tipsV.setText(getString(R.string.ruowufa_idy));
            addV.setText(getString(R.string.xinzengfu_bht));
            // Only a count of exactly 5 greys out and disables the add button; any other count
            // re-enables it.
            if (extraFiles.size() == 5) {
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
                addV.setEnabled(false);
            } else {
                addV.setBackgroundResource(R.drawable.btn_rect_gray);
                addV.setEnabled(true);
            }
        } else {
            // With nothing to show, extraFiles becomes an empty list, so the adapter built next
            // reports zero rows instead of failing on null.
            addV.setEnabled(true);
            addV.setBackgroundResource(R.drawable.btn_rect_gray);
            extraFiles = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        }
        // A new adapter is set on each call rather than the old one being notified. Later
        // notifyDataSetChanged calls from the receiver act on this latest instance.
        adapter = new FileAdapter();
        pullLV.setAdapter(adapter);
    }

    /**
     * Needs orderId. Without it, a toast is shown and no request or loading dialog starts.
     */
    private void loadOrderAttachments() {
        if (StringUtils.isEmpty(orderId)) {
            IntentUtils.showToast(getContext(), getString(R.string.dingdanbian_ssj));
            return;
        } else {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        }
        // The request is a POST to the base URL. "c" and "a" select the server action, and "val"
        // carries the skey and id as a JSON string.
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppUtils.skey);
        data.put("orders_id", orderId);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "getOrderAttachment");
        param.put("val", JsonUtils.mapToJsonObjectString(data));
        // Request type 550 is the key that networkSuccess switches on to route this reply into
        // showExtraFiles.
        ZenviDexNet.doPostWithHandleError(this, url, 550, param);
    }

    /**
     * Same request shape as loadOrderAttachments, but it sends the id as "returns_id" to a
     * different action and is routed back under type 905.
     */
    private void loadReturnAttachments() {
        if (StringUtils.isEmpty(orderId)) {
            IntentUtils.showToast(getContext(), getString(R.string.tuidanbian_lu1));
            return;
        } else {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        }
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppUtils.skey);
        data.put("returns_id", orderId);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "getReturnAttachment");
        param.put("val", JsonUtils.mapToJsonObjectString(data));
        ZenviDexNet.doPostWithHandleError(this, url, 905, param);
    }

    /**
     * Silently does nothing for an empty shipment id, with no toast. The reply comes back under
     * type 501.
     */
    private void loadShipsAttachments(String shipsId) {
        if (StringUtils.isEmpty(shipsId)) {
            return;
        } else {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        }
        String url = C.BaseUrl;
        Map<String, String> data = new HashMap<>();
        data.put("skey", AppUtils.skey);
        data.put("ships_id", shipsId);
        Map<String, String> param = new HashMap<>();
        param.put("c", "DingHuo");
        param.put("a", "iss_GetShipsAttachment");
        param.put("val", JsonUtils.mapToJsonObjectString(data));
        ZenviDexNet.doPostWithHandleError(this, url, 501, param);
    }

    /**
     * Decides the data source once, after the arguments are read. Return mode fetches from the
     * server and hides the add controls. Shipment mode shows the preloaded list. Order mode
     * fetches the order list.
     */
    private void initData() {
        if (fromOrderList) {
            loadReturnAttachments();
            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
        } else {
            if (orderId == null) {
                // In shipment mode, only a preloaded "exs" list is shown here. If there is none,
                // the list stays empty until an upload broadcast triggers loadShipsAttachments.
                if (extraFiles != null) {
                    showExtraFiles(null);
                }
                // For a shipment whose status equals this exact text, the add controls are hidden,
                // so no new file can be attached.
                if ("已收货".equals(status)) {
                    addLayout.setVisibility(View.GONE);
                }
            } else {
                loadOrderAttachments();
            }

            addV.setVisibility(View.VISIBLE);
            addV.setSkinTextColor(R.color.skin_logo);
            // The host activity receives REQUEST_ADD_FILE, 0 for an order or -1 for a shipment,
            // and an array of the current file count and the order or shipment id. For example,
            // with 3 files on order "88", it gets {"3", "88"} and index 0.
            addV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (extraFiles == null) {
                        extraFiles = new ArrayList<>();
                    }
                    ((IndexedCallback) getActivity()).onValueSet(REQUEST_ADD_FILE, orderId != null ? 0 : -1, new String[]{String.valueOf(extraFiles.size()), orderId == null ? shipsId : orderId});
                }
            });
        }
    }

    /**
     * type is the request number given to doPostWithHandleError, so each case here must match one
     * of the three load methods.
     */
    @Override
    public void networkSuccess(int type, Object data) {
        switch (type) {
            case 550:
                ExtraFileResult eResult1 = JsonUtils.fromJson(data.toString(), ExtraFileResult.class);
                if (eResult1 != null) {
                    showExtraFiles(eResult1.getData());
                }
                break;
            case 501:
                if (data != null) {
                    ShipsAttachmentResult shipResult = JsonUtils.fromJson(data.toString(), ShipsAttachmentResult.class);
                    if (shipResult != null && shipResult.getData() != null) {
                        // The shipment reply's data is a map keyed by shipment id, and only this
                        // fragment's shipsId entry is taken. If that key is absent, extraFiles
                        // becomes null before showExtraFiles runs.
                        extraFiles = shipResult.getData().get(shipsId);
                        showExtraFiles(null);
                    }
                }
                break;
            case 905:
                ExtraFileResult eResult2 = JsonUtils.fromJson(data.toString(), ExtraFileResult.class);
                if (eResult2 != null) {
                    showExtraFiles(eResult2.getData());
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent is passed to inflate, so the layout's root layout parameters are not
        // applied from a container.
        rootView = inflater.inflate(R.layout.fgm_extra_file, null);
        ButterKnife.bind(this, rootView);
        // All state is read from the arguments here, before initData runs, so newInstance is the
        // expected way to create this fragment.
        orderId = getArguments().getString("orderId");
        fromOrderList = getArguments().getBoolean("from", false);
        shipsId = getArguments().getString("shipsId");
        status = getArguments().getString("status");
        if (getArguments().getSerializable("exs") != null) {
            extraFiles = getExtraFilesArg();
        }
        // The download directory is resolved through the application instance rather than the
        // fragment's context.
        downloadDir = DownloadUtils.getDownloadPath(DhbApplication.getInstance());
        IntentFilter filters = new IntentFilter("com.files.download");
        filters.addAction("com.upload.ok");
        filters.addAction("com.files.downloadFail");
        // Registered on each onCreateView but unregistered in onDestroy.
        getContext().registerReceiver(downloadReceiver, filters);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-view tracking: onResume starts the page under TAG and onPause ends it.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Failures are not reported here; the "WithHandleError" request variant is used for every
     * call.
     */
    @Override
    public void networkFailure(int type, Object exception) {

    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Permission refusals from the server are passed straight to PermissionHelper2, which
        // shows the tip for this fragment.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }


    /**
     * Reads the outer extraFiles directly, with no copy of its own, so any change to that field
     * shows up on the next refresh.
     */
    private class FileAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return extraFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return extraFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View mConvertview, ViewGroup parent) {
            // Rows are recycled through the view's tag. The holder is created only when a new row
            // is inflated and is reused afterwards.
            ViewHolder viewHolder = null;
            if (mConvertview == null) {
                mConvertview = LayoutInflater.from(getContext()).inflate(R.layout.extra_file_lv_layout_order, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) mConvertview.findViewById(R.id.extra_file_name);
                viewHolder.downloadBtn = (Button) mConvertview.findViewById(R.id.btnDownload);
                viewHolder.openBtn = (Button) mConvertview.findViewById(R.id.btnOpen);
                viewHolder.lineView = (TextView) mConvertview.findViewById(R.id.extra_file_line);
                mConvertview.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) mConvertview.getTag();
            }
            final ExtraFileResult.EXtraFile extraFile = extraFiles.get(position);
            viewHolder.nameView.setText(extraFile.getOld_name());
            // The local file name is the last path segment of the remote path, and the type comes
            // from the original name. For example, file_path "up/x/a1.pdf" and old_name "r.v2.pdf"
            // give remoteFile "a1.pdf", extension "pdf", and localPath downloadDir + "a1.pdf".
            // With no "/" or ".", lastIndexOf returns -1 and substring(0) keeps the whole string.
            final int spIndex = extraFile.getFile_path().lastIndexOf("/");
            final int spIndex2 = extraFile.getOld_name().lastIndexOf(".");
            final String remoteFile = extraFile.getFile_path().substring(spIndex + 1);
            final String extension = extraFile.getOld_name().substring(spIndex2 + 1);
            final String localPath = downloadDir + remoteFile;
            // The divider is hidden only under the last row, so no line trails below the list.
            if (position == extraFiles.size() - 1) {
                viewHolder.lineView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }
            viewHolder.downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A file already at localPath is opened directly. Otherwise a download of the
                    // remote path starts. Existence is checked on each tap, so a row keeps no
                    // download state of its own.
                    File fs = new File(localPath);
                    if (fs.exists()) {
                        FileHelper.openFile(localPath);
                    } else {
                        IntentUtils.showToast(getActivity(), "开始下载");
                        FileHelper.downloadFile(getContext(), extraFile.getFile_path(), false);
                    }
                }
            });
            viewHolder.openBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Images are shown by the host activity from the remote path and need no
                    // download. Other types open only from the local copy.
                    if (FileHelper.isImageType(extension)) {
                        ((IndexedCallback) getActivity()).onValueSet(REQUEST_OPEN_FILE, 0, extraFile.getFile_path());
                    } else {
                        File fs = new File(localPath);
                        if (fs.exists()) {
                            DocumentReaderUtils.INSTANCE.openFile(getActivity(), localPath);
                        } else {
                            IntentUtils.showToast(getActivity(), "请先下载");
                        }
                    }
                }
            });
            return mConvertview;
        }

        class ViewHolder {
            TextView nameView;
            Button downloadBtn;
            Button openBtn;
            TextView lineView;
        }
    }
}
