package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.adapter.OrderAddAttachmentAdapter;
import com.rs.dhb.oss.AttachmentFileTypes;
import com.rs.dhb.oss.FileItem;
import com.rs.dhb.oss.OssUploader;
import com.rs.dhb.oss.UploadStatus;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.upload.UploadItem;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.util.IntentUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.picture.permission.PictureSelectionPermissionExt;

/**
 * Adds attachments to a buyer's order (extras "order_id", "allowUploadCount" = free slots): each
 * picked file is uploaded to OSS at once; save (enabled when all are uploaded) records them with
 * Order/saveAttach and broadcasts "com.upload.ok".
 */
public class OrderUploadAttachmentActivity extends DHBActivity {
    private static final int REQUEST_CHOOSE_FILE = 100;

    private final OrderAddAttachmentAdapter adapter = new OrderAddAttachmentAdapter();
    private String orderId;
    private int allowUploadCount;
    private View btnSave;
    private PictureChoiseDialog choiseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_upload_attachment);
        orderId = getIntent().getStringExtra("order_id");
        allowUploadCount = getIntent().getIntExtra("allowUploadCount", 5);
        btnSave = findViewById(R.id.btnSave);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        findViewById(R.id.order_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.btnAddFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getData().size() < allowUploadCount) showChoiseDialog();
                else IntentUtils.showToastMessage("最多上传5个附件，你已经上传5个");
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.imgViewDelete) {
                    adapter.remove(position);
                    refreshSaveBtn();
                } else if (view.getId() == R.id.tvReupload) {
                    UploadItem item = adapter.getData().get(position);
                    item.setUploadStatus(UploadStatus.STATUS_UPLOADING);
                    adapter.notifyDataSetChanged();
                    upload(item);
                }
            }
        });
        refreshSaveBtn();
    }

    private void refreshSaveBtn() {
        boolean allDone = !adapter.getData().isEmpty();
        for (UploadItem item : adapter.getData())
            if (item.getUploadStatus() != UploadStatus.STATUS_SUCCESS) allDone = false;
        btnSave.setEnabled(allDone);
    }

    private void showChoiseDialog() {
        choiseDialog = new PictureChoiseDialog(this, R.style.Translucent_NoTitle, new ResponseCallback() {
            @Override
            public void callBack(int id, Object data) {
                if (id == R.id.btnChooseFile) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, REQUEST_CHOOSE_FILE);
                } else if (id == R.id.pic_choise_btn_tk || id == R.id.pic_choise_btn_xj) {
                    selectPicture(id == R.id.pic_choise_btn_xj);
                }
            }
        });
        choiseDialog.setShowChooseFile(true);
        choiseDialog.setWindowAnimation(R.style.dialog_up_anim);
        choiseDialog.show();
    }

    private void selectPicture(boolean camera) {
        OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (choiseDialog != null) choiseDialog.dismiss();
                if (result.isEmpty()) return;
                File file = new File(MediaPathResolver.getPath(result.get(0)));
                FileItem item = new FileItem();
                item.setPath(file.getAbsolutePath());
                add(new UploadItem(item, file.getName(), UploadStatus.STATUS_UPLOADING));
            }

            @Override
            public void onCancel() {
            }
        };
        if (camera) {
            PictureSelectionPermissionExt.applyPermissionPolicyToCamera(PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCompressEngine(CompressEngineProvider.getCompressEngine()))
                    .forResult(listener);
        } else {
            PictureSelectionPermissionExt.applyPermissionPolicy(PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineProvider.getImageEngine())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCompressEngine(CompressEngineProvider.getCompressEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isGif(false))
                    .forResult(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOOSE_FILE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        if (choiseDialog != null) choiseDialog.dismiss();
        Uri uri = data.getData();
        String name = FileHelper.getFileRealName(DhbApplication.getAppContext(), uri);
        if (!AttachmentFileTypes.INSTANCE.isAllowedExtension(name)) {
            IntentUtils.showToastMessage("格式不支持，支持格式：PDF、DOC、DOCX、XLS、XLSX、TXT、JPG、JPEG、PNG、RAR、ZIP、PFX");
            return;
        }
        FileItem item = new FileItem();
        item.setUri(uri);
        add(new UploadItem(item, name, UploadStatus.STATUS_UPLOADING));
    }

    private void add(UploadItem item) {
        adapter.addData(item);
        refreshSaveBtn();
        upload(item);
    }

    private void upload(final UploadItem item) {
        OssUploader.INSTANCE.uploadFile(item.getOssFileItem(), new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(@NonNull List<String> objectKeys, @NonNull List<String> urls, @NonNull List<String> ossPaths, @NonNull List<String> ossFileNames) {
                item.setUploadStatus(UploadStatus.STATUS_SUCCESS);
                item.setOssUrl(urls.get(0));
                item.setOssPath(ossFileNames.get(0));
                item.setOssDomain(ossPaths.get(0));
                adapter.notifyDataSetChanged();
                refreshSaveBtn();
            }

            @Override
            public void onUploadFailure(String msg) {
                item.setUploadStatus(UploadStatus.STATUS_FAILED);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void save() {
        List<String> paths = new ArrayList<>(), names = new ArrayList<>(), oldNames = new ArrayList<>();
        for (UploadItem item : adapter.getData()) {
            paths.add(item.getOssDomain());
            names.add(item.getOssPath());
            oldNames.add(item.getFileName());
        }
        Map<String, Object> val = new HashMap<>();
        val.put("skey", AppUtils.skey);
        val.put("content_id", orderId);
        val.put("file_path", paths);
        val.put("file_name", names);
        val.put("old_name", oldNames);
        val.put("type", "main");
        Map<String, Object> params = new HashMap<>();
        params.put("c", "Order");
        params.put("a", "saveAttach");
        params.put("val", val);
        ZenviDexNet.doPostWithHandleError(this, new RequestCallback() {
            @Override
            public void networkSuccess(int requestType, Object resultObj) {
                IntentUtils.showToastMessage("保存成功");
                sendBroadcast(new Intent("com.upload.ok"));
                finish();
            }

            @Override
            public void networkFailure(int requestType, Object result) {
            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }
        }, C.BaseUrl, 2070, params);
    }
}
