/*
 * Lets the user attach documents or images to an order and upload them. A choice dialog routes to
 * a document picker, the gallery or the camera. Each chosen file becomes a row in the attachment
 * list, marked in progress, and is handed to the shared uploader, whose callback marks the row
 * done or failed. submitAttachments turns the rows into three parallel JSON arrays and posts them
 * with the order id. The fragment is also a network callback: results for request 9527 count
 * finished uploads against uploadTotal, then either close the screen with a broadcast or offer a
 * retry dialog whose buttons return through dialogCallback.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.base.app.DhbApplication;
import com.rs.dhb.callback.ResponseCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.order.adapter.OrderAddAttachmentAdapter;
import com.rs.dhb.oss.FileItem;
import com.rs.dhb.oss.OssUploader;
import com.rs.dhb.storage.FileHelper2;
import com.rs.dhb.tools.net.ZenviDexNet;
import com.rs.dhb.upload.UploadItem;
import com.rs.dhb.utils.BitmapFileSaver;
import com.rs.dhb.utils.picture.CompressEngineProvider;
import com.rs.dhb.utils.picture.ImageEngineProvider;
import com.rs.dhb.utils.picture.MediaPathResolver;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.zenvidex.dhbplugin.toast.ToastHelper;
import com.zenvidex.dhbplugin.file.FileHelper;
import com.zenvidex.dhbplugin.date.DateUtil;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.PermissionHelper2;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.umeng.analytics.MobclickAgent;

import app.picture.permission.PictureSelectionPermissionExt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderUpdateFragment extends Fragment implements RequestCallback {

    private static final String TAG = "OrderUpdateFragment";
    private static final String PAGE_NAME = "OrderExtraFileFragment";
    /**
     * onActivityResult acts only on this request code; the document picker's result arrives under
     * it.
     */
    private static final int REQUEST_PICK_FILE = 100;
    private static final int REQUEST_CAPTURE_IMAGE = 1458;
    public static final int UPLOAD_REQUEST_CODE = 909;

    @BindView(com.rs.hongfubaicao.com.R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btnAddFile)
    Button btnAddFile;

    /**
     * How many more attachments may be added: 5 minus the count given to newInstance. For example,
     * a count of 2 leaves 3.
     */
    private int maxAttachments;
    private int currentIndex;
    /**
     * uploadTotal is fixed from pendingBitmaps' size when the progress dialog opens. uploadDone
     * counts request-9527 callbacks, success or failure, and goes back to 0 whenever a retry
     * dialog is shown.
     */
    private int uploadTotal;
    private int uploadDone;
    private String orderId;
    /**
     * Defaults to "business_orders"; setBusinessType replaces it.
     */
    private String businessType = "business_orders";

    /**
     * Add buttons from addAttachButton, in left-to-right order; their count sets the next button's
     * offset.
     */
    private List<Button> attachButtons = new ArrayList<>();
    private File tempFile;
    /**
     * Work still outstanding for the batch. Its size fixes uploadTotal, and a non-empty map after
     * the last callback brings up the retry prompt.
     */
    private Map<Integer, Bitmap> pendingBitmaps = new HashMap<>();
    private PictureChoiseDialog pictureDialog;
    private File cameraFile;
    private ConfirmDialog retryDialog;
    /**
     * One shared uploader instance, used by both uploadFile and uploadUri.
     */
    private OssUploader ossUploader = OssUploader.INSTANCE;
    /**
     * Holds one UploadItem per chosen file. It is both the visible list and the only source
     * submitAttachments reads.
     */
    private OrderAddAttachmentAdapter attachmentAdapter = new OrderAddAttachmentAdapter();

    /**
     * Handles the retry dialog. Type 1 reopens the progress dialog and resets uploadTotal. Type 2
     * closes the dialog, shows a cancellation toast and leaves the screen.
     */
    private ResponseCallback dialogCallback = new ResponseCallback() {
        @Override
        public void callBack(int type, Object data) {
            switch (type) {
                case 1:
                    showUploadProgress();
                    break;
                case 2:
                    retryDialog.dismiss();
                    ToastHelper.showToast(getActivity(), getString(R.string.quxiaofu_c3q));
                    finishUpload();
                    break;
            }
        }
    };

    /**
     * count is the number of attachments the order already has, and orderId the order to attach
     * to. onCreateView reads both from the arguments, so the fragment must be built here.
     */
    public static OrderUpdateFragment newInstance(int count, String orderId) {

        OrderUpdateFragment fragment = new OrderUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        bundle.putString("order_id", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_od_update_file, null);
        ButterKnife.bind(this, v);
        maxAttachments = 5 - getArguments().getInt("count");
        orderId = getArguments().getString("order_id");
        // Works out the first add button's placement; the button goes into attachButtons, not into
        // the inflated view.
        addAttachButton(false);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(attachmentAdapter);
        // The add button opens the source dialog, and the user's choice there decides which picker
        // runs.
        btnAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoiseDialog();
            }
        });
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics tool times this page under
        // PAGE_NAME.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * Builds a square add button and places it in a row. Each existing button moves the left
     * margin by one button width plus one 29dip gap. For example, with two buttons the margin is
     * 30 + 2×29 + 2×110 = 308dip. With isAddFirst the button goes to index 0 at the 30dip margin
     * instead.
     */
    private void addAttachButton(boolean isAddFirst) {
        int buttonSize = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int firstLeftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int firstTopMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int leftMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        int topMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);

        if (attachButtons.size() > 0) {
            firstLeftMargin += leftMargin * attachButtons.size() + buttonSize * attachButtons.size();
        }
        Button btn = new Button(getContext());
        btn.setBackgroundResource(R.drawable.add);
        btn.setTag("F");
        // The id is the current minutes and seconds as a number, so 12:07:45 gives "0745", which
        // parses to 745. Buttons made within the same second share an id.
        int no = Integer.parseInt(DateUtil.formatNow("mmss"));
        btn.setId(no);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(buttonSize,
                buttonSize);
        if (isAddFirst) {
            // A front button uses the 30dip top-margin value, which equals the first button's left
            // margin.
            rlp.leftMargin = firstTopMargin;
        } else {
            rlp.leftMargin = firstLeftMargin;
        }
        rlp.topMargin = topMargin;
        btn.setLayoutParams(rlp);
        if (isAddFirst) {
            attachButtons.add(0, btn);
        } else {
            attachButtons.add(btn);
        }
    }

    /**
     * 选择文件
     */
    private void openFilePicker() {
        Intent intent;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            // setType carries the pipe-joined list. EXTRA_MIME_TYPES gives pickers that honour it
            // the same six types one by one: Word, PDF, images and Excel.
            intent.setType("image/*|application/pdf|application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|application/vnd.ms-excel|application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",// doc
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",// docx
                    "application/pdf",// pdf
                    "image/*",// 图片
                    "application/vnd.ms-excel",// xls
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" // xlsx
            });
            // Restricts choices to content that can be opened as a stream, so the returned Uri can
            // be read by the uploader.
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        // The result comes back in onActivityResult under REQUEST_PICK_FILE.
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    private void dismissPictureDialog() {
        if (pictureDialog != null) {
            pictureDialog.dismiss();
        }
    }

    /**
     * Starts the system camera, which writes its photo to cameraFile through a provider Uri.
     * Nothing happens when no storage card is available.
     */
    private void openCamera3() {
        if (FileHelper.isSdCardAvailable()) {
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);

            Uri uri = FileHelper2.getUriForFile(getContext(), cameraFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
        }
    }

    /**
     * 将图片保存为文件后上传
     */
    private void compressAndUpload(Bitmap bitmap) {
        // Closes the source dialog before saving, then uploads the saved file. A save error is
        // ignored, so no row is added.
        dismissPictureDialog();
        BitmapFileSaver.INSTANCE.saveBitmap(bitmap, new BitmapFileSaver.SaveCallback() {
            @Override
            public void onSuccess(@NonNull File file) {
                uploadFile(file);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }
        });
    }

    /**
     * Only the first selected item is used. With an empty result the path stays empty, and
     * uploadFile still receives a File for it.
     */
    private void onPictureSelected(ArrayList<LocalMedia> result) {
        String path = "";
        if (result.size() > 0) {
            path = MediaPathResolver.getPath(result.get(0));
        }
        dismissPictureDialog();
        uploadFile(new File(path));
    }

    /**
     * 封装参数并提交
     */
    private void submitAttachments() {
        // Three parallel lists filled in adapter order, so index i in each describes the same
        // attachment.
        List<String> systemNames = new ArrayList<>();
        List<String> systemFileNames = new ArrayList<>();
        List<String> originalFileNames = new ArrayList<>();
        List<UploadItem> list = attachmentAdapter.getData();
        for (UploadItem item : list) {
            systemNames.add(item.getOssDomain());
            systemFileNames.add(item.getOssPath());
            originalFileNames.add(item.getFileName());
        }
        String url = C.BaseUrl;
        Map<String, String> map = new HashMap<>();
        map.put("skey", AppUtils.skey);
        map.put("content_id", orderId);
        // Each list is sent as a JSON array string inside the val object.
        map.put("file_path", JsonUtils.toJsonText(systemNames));
        map.put("file_name", JsonUtils.toJsonText(systemFileNames));
        map.put("old_name", JsonUtils.toJsonText(originalFileNames));
        map.put("type", "main");

        Map<String, String> parame = new HashMap<>();
        // c and a select the Order saveAttach action on the base URL, and the whole payload
        // travels as one JSON string in val.
        parame.put("c", "Order");
        parame.put("a", "saveAttach");
        parame.put("val", JsonUtils.mapToJsonObjectString(map));
        // Request id 2070. The success and failure bodies are empty, so the screen gets no
        // outcome; only a permission denial is shown.
        ZenviDexNet.doPostWithHandleError(this, new RequestCallback() {
            @Override
            public void networkFailure(int requestId, Object errorObj) {

            }

            @Override
            public void networkSuccess(int requestId, Object resultObj) {

            }

            @Override
            public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
                // Here this is the anonymous callback, not the fragment.
                PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
            }
        }, url, 2070, parame);

    }

    /**
     * Pops this fragment off the back stack and broadcasts com.upload.ok for any receiver. It
     * needs an attached fragment, because getActivity() and getFragmentManager() are used.
     */
    private void finishUpload() {
        getFragmentManager().popBackStack();
        getActivity().sendBroadcast(new Intent("com.upload.ok"));
    }

    /**
     * 打开图片选择（拍照或相册）
     */
    private void openPictureSelector(boolean isCaptureImage) {

        // Camera and gallery share this listener, so both results go through onPictureSelected.
        // Cancel does nothing.
        OnResultCallbackListener listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                onPictureSelected(result);
            }

            @Override
            public void onCancel() {
// 取消
            }
        };

        if (isCaptureImage) {
            // Camera mode takes one image and passes it through the sandbox and compress engines,
            // with the camera permission policy applied before launch.
            PictureSelectionPermissionExt.applyPermissionPolicyToCamera(PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCompressEngine(CompressEngineProvider.getCompressEngine()))
                    .forResult(listener);
        } else {
            // Gallery mode allows a single still image with GIFs excluded, preview on and click
            // sounds off.
            PictureSelectionPermissionExt.applyPermissionPolicy(PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(ImageEngineProvider.getImageEngine())
                    .setSandboxFileEngine(CompressEngineProvider.getSandboxFileEngine())
                    .setCompressEngine(CompressEngineProvider.getCompressEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isPreviewImage(true)
                    .isGif(false)
                    .isOpenClickSound(false))
                    .forResult(listener);
        }
    }

    private void showChoiseDialog() {
        // The dialog reports the id of the tapped button. btnChooseFile opens the document picker,
        // pic_choise_btn_tk the gallery and pic_choise_btn_xj the camera.
        pictureDialog = new PictureChoiseDialog(getContext(), R.style.Translucent_NoTitle, new ResponseCallback() {
            @Override
            public void callBack(int resoultCode, Object data) {
                switch (resoultCode) {
                    case R.id.btnChooseFile://选择文件了
                        openFilePicker();
                        break;
                    case R.id.pic_choise_btn_tk: {
                        openPictureSelector(false);
                    }
                    break;
                    case R.id.pic_choise_btn_xj:
                        openPictureSelector(true);
                        break;
                }
            }
        });
        pictureDialog.setWindowAnimation(R.style.dialog_up_anim);
        pictureDialog.show();
    }

    private void showUploadProgress() {
        // The batch size is taken when progress starts; later callbacks compare uploadDone against
        // it.
        uploadTotal = pendingBitmaps.size();
        com.zenvidex.dhbplugin.view.LoadingDialog.show(getActivity(), "");
    }

    /**
     * Adds a row with status 1 at once, then uploads. On success the row gets status 2 and the
     * first URL, domain and name from the result lists; on failure it gets status 3. The adapter
     * is refreshed after each change.
     */
    private void uploadUri(Uri uri) {
        String uriPath = "URI PATH==" + uri.getPath();
        // The display name is resolved through the content resolver, because a content Uri's path
        // need not hold a file name.
        String fileRealName = FileHelper.getFileRealName(DhbApplication.getAppContext(), uri);
        String realNameMsg = "fileRealName ==" + fileRealName;
        FileItem item = new FileItem();
        item.setUri(uri);
        UploadItem uploadItem = new UploadItem(item, fileRealName, 1);
        attachmentAdapter.addData(uploadItem);
        ossUploader.uploadFile(item, new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(@NonNull List<String> systemFileName, @NonNull List<String> url, @NonNull List<String> domain, @NonNull List<String> originalFileName) {
                // 上传成功
                uploadItem.setUploadStatus(2);
                uploadItem.setOssUrl(url.get(0));
                // The upload's originalFileName becomes ossPath, which submitAttachments sends as
                // file_name.
                uploadItem.setOssPath(originalFileName.get(0));
                uploadItem.setOssDomain(domain.get(0));
                attachmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUploadFailure(String message) {
                // 上传失败
                String msg = "onOSSUploadFail==" + message;
                uploadItem.setUploadStatus(3);
                attachmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same flow as uploadUri for a local file, with the row named after the file's own name.
     */
    private void uploadFile(File file) {
        FileItem item = new FileItem();
        item.setPath(file.getAbsolutePath());
        UploadItem uploadItem = new UploadItem(item, file.getName(), 1);
        attachmentAdapter.addData(uploadItem);
        ossUploader.uploadFile(item, new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(@NonNull List<String> systemFileName, @NonNull List<String> url, @NonNull List<String> domain, @NonNull List<String> originalFileName) {
                String msg = "onOSSUploadSuccess==" + url.toString();
                // 上传成功
                uploadItem.setUploadStatus(2);
                uploadItem.setOssUrl(url.get(0));
                uploadItem.setOssPath(originalFileName.get(0));
                uploadItem.setOssDomain(domain.get(0));
                attachmentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUploadFailure(String message) {
                // 上传失败
                String msg = "onOSSUploadFail==" + message;
                uploadItem.setUploadStatus(3);
                attachmentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void networkFailure(int requestId, Object errorObj) {
        // Only request 9527 counts toward the batch. A failure still counts as done, so the batch
        // can reach its total.
        if (requestId == 9527) {
            uploadDone++;
            com.zenvidex.dhbplugin.view.LoadingDialog.dismiss();
            // When the last callback arrives and items remain, the counter resets and a retry is
            // offered. For example, with uploadTotal 3 and one failure, the prompt appears on the
            // third callback.
            if (uploadDone == uploadTotal && !pendingBitmaps.isEmpty()) {
                uploadDone = 0;
                com.zenvidex.dhbplugin.view.LoadingDialog.dismiss();
                retryDialog = new ConfirmDialog(getActivity(),
                        R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm),
                        "图片上传失败，是否重新上传?", null);
                retryDialog.show();
            }
        }
    }

    @Override
    public void networkSuccess(int requestId, Object resultObj) {
        if (requestId == 9527) {
            uploadDone++;
            // The result is a two-element array holding the path and the server response text.
            String[] array = (String[]) resultObj;
            // [path, result]
            String path = array[0];
            if (JsonUtils.isSuccess(array[1])) {
                pendingBitmaps.remove(path);
                // The screen closes only when this success is the batch's last callback.
                if (uploadDone == uploadTotal) {
                    com.zenvidex.dhbplugin.view.LoadingDialog.dismiss();
                    ToastHelper.showToast(getActivity(), getString(R.string.fujianshang_t6t));
                    finishUpload();
                }
            } else {
                // A rejected upload prompts only once all callbacks are in and items remain, as on
                // the failure path.
                if (uploadDone == uploadTotal && !pendingBitmaps.isEmpty()) {
                    uploadDone = 0;
                    retryDialog = new ConfirmDialog(getActivity(),
                            R.style.Translucent_NoTitle, dialogCallback, getString(R.string.tishi_yvm),
                            "图片上传失败，是否重新上传?", null);
                    retryDialog.show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码为成功时
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_FILE) {
            uploadUri(data.getData());
            return;
        }
    }

    @Override
    public void permissionDenied(JSONObject resultObj, int requestType, String ptype, String notauthTip) {
        // Shows the permission-denied tip for requests that used the fragment itself as the
        // callback.
        PermissionHelper2.showPermissionDeniedTip(this, resultObj, requestType, ptype, notauthTip);
    }

}
